/*
 * Flips the transport cost switch in the view model and saves the new state into the factor
 * preferences.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

internal class ActiveTransportCostToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
) : () -> Unit {
    override fun invoke() {
        settingVM.activeTransportCost.value = !settingVM.activeTransportCost.value
        val updatedPrefs = oldSetting.factorPrefs
        // This runs after the flip, so slot 0 stores the new value: on becomes 1 and off becomes
        // 0.
        updatedPrefs[0] = if (settingVM.activeTransportCost.value) 1 else 0
        oldSetting.putFactorPrefs(updatedPrefs)
    }
}
