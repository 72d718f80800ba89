/*
 * Always hides the signature dialog first; unless clearOnly is set, it suspends for 500 ms and
 * then shows it again.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun updateSignatureDialogAfterDelay(
    clearOnly: Boolean,
    showSignatureDialog: MutableState<Boolean>
) {
    showSignatureDialog.value = false
    if (!clearOnly) {
        delay(500)
        showSignatureDialog.value = true
    }
}
