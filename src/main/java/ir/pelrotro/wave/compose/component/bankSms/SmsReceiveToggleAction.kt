/*
 * Handles the SMS receive switch. The permission dialog shows only while the switch is turned on,
 * the setting stores the new value, and the checked state is then read back from the setting.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.Other.Setting

internal class SmsReceiveToggleAction(
    private val isShowPermissionDialog: MutableState<Boolean>,
    private val setting: Setting,
    private val isCheckedActiveDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        isShowPermissionDialog.value = isChecked
        setting.activeSmsReceive = isChecked
        isCheckedActiveDialog.value = setting.activeSmsReceive
    }
}
