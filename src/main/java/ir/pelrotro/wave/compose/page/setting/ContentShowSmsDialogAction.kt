/*
 * Sets the held showSmsDialog state to true, and a repeated call leaves it true.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

class ContentShowSmsDialogAction(
    private val showSmsDialog: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        showSmsDialog.value = true
    }
}
