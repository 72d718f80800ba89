/*
 * Flips the general discount switch in the view model and saves the new state into the factor
 * preferences.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

internal class ActiveGeneralDiscountToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    override fun invoke() {
        settingVM.activeGeneralDiscount.value = !settingVM.activeGeneralDiscount.value
        val updatedPrefs = oldSetting.factorPrefs
        // This runs after the flip, so slot 2 stores the new value: on becomes 1 and off becomes
        // 0.
        updatedPrefs[2] = if (settingVM.activeGeneralDiscount.value) 1 else 0
        oldSetting.putFactorPrefs(updatedPrefs)
    }
}
