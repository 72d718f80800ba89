/*
 * Toggles the view model's activeHideSharj flag and copies the new value into the Setting object.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

class ContentHideSharjToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
): () -> Unit {
    override fun invoke() {
        settingVM.activeHideSharj.value = !settingVM.activeHideSharj.value
        // This reads the value back after the flip, so true becomes false in both places.
        oldSetting.activeHideSharj = settingVM.activeHideSharj.value
    }
}
