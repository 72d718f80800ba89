/*
 * Sets the held showAlarmDialog state to true, and a repeated call leaves it true.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

class ContentShowAlarmDialogAction(
    private val showAlarmDialog: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        showAlarmDialog.value = true
    }
}
