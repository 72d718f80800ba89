package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

class ContentDynamicColorToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
): () -> Unit {
    override fun invoke() {
        // SettingVM keeps no dynamic-colour state (the theme carries it), so the stored flag is
        // flipped directly.
        oldSetting.dynamicColor = !oldSetting.dynamicColor
    }
}
