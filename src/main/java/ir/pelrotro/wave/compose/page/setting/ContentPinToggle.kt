package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.datastore.SettingVM

class ContentPinToggle(
    private val oldSetting: Setting,
    private val settingVM: SettingVM,
    private val showOffPassDialog: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        // With pass "0000" the pin screen is toggled directly; otherwise the password is asked first
        if (oldSetting.pass == "0000"){
            // The view model is flipped first so the next line copies the new value, not the old
            // one.
            settingVM.activePinScreen.value = !settingVM.activePinScreen.value
            oldSetting.activePinScreen = settingVM.activePinScreen.value
        }else{
            // The pin flag is left unchanged here; only the dialog is opened.
            showOffPassDialog.value = true
        }
    }
}
