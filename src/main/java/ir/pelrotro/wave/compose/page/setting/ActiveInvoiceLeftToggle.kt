/*
 * Flips the invoice-left switch in the view model and saves the new state into the factor
 * preferences.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

internal class ActiveInvoiceLeftToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    override fun invoke() {
        settingVM.activeInvoiceLeft.value = !settingVM.activeInvoiceLeft.value
        val updatedPrefs = oldSetting.factorPrefs
        // This reads the value after the flip, so slot 3 stores 1 when the switch is now on and 0
        // when it is off.
        updatedPrefs[3] = if (settingVM.activeInvoiceLeft.value) 1 else 0
        oldSetting.putFactorPrefs(updatedPrefs)
    }
}
