/*
 * Writes the given mode number unchanged into the view model's int state and into the Setting
 * object.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

class ContentDarkModeChange(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
): (Int) -> Unit {
    override fun invoke(mode: Int) {
        settingVM.darkMode.intValue = mode
        oldSetting.darkMode = mode
    }
}
