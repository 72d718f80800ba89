/*
 * Toggles the biometric flag in the view model, then mirrors the resulting value into the Setting
 * object.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

class ContentBiometricToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
): () -> Unit {
    override fun invoke() {
        settingVM.activeBiometric.value = !settingVM.activeBiometric.value
        // This copy runs after the flip, so both hold the same value, for example false becoming
        // true in each.
        oldSetting.activeBiometric = settingVM.activeBiometric.value
    }
}
