/*
 * Flips the tax switch in the view model and saves the new state into the factor preferences.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

internal class ActiveTaxToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    override fun invoke() {
        settingVM.activeTax.value = !settingVM.activeTax.value
        val updatedPrefs = oldSetting.factorPrefs
        // This runs after the flip, so slot 1 stores the new value: on becomes 1 and off becomes
        // 0.
        updatedPrefs[1] = if (settingVM.activeTax.value) 1 else 0
        oldSetting.putFactorPrefs(updatedPrefs)
    }
}
