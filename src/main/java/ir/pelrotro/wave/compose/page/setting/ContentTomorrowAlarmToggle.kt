/*
 * Toggles the view model's activeTomorrowAlarm flag first, then stores that new value in the
 * Setting object.
 */
package ir.pelrotro.wave.compose.page.setting

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

class ContentTomorrowAlarmToggle(
    private val settingVM: SettingVM,
    private val oldSetting: Setting,
): () -> Unit {
    override fun invoke() {
        settingVM.activeTomorrowAlarm.value = !settingVM.activeTomorrowAlarm.value
        // Reading after the flip keeps both in step, so false in the view model becomes true in
        // each.
        oldSetting.activeTomorrowAlarm = settingVM.activeTomorrowAlarm.value
    }
}
