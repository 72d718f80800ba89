package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

class ContentDynamicColorToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
): () -> Unit {
    override fun invoke() {
        // Flip first, then mirror the new value into oldSetting so the two never diverge.
        settingVM.dynamicColor.value = !settingVM.dynamicColor.value
        oldSetting.dynamicColor = settingVM.dynamicColor.value
    }
}
