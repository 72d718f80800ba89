/*
 * Sets the held showChangeHintDialog state to true, and calling it twice changes nothing more.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

class ContentShowChangeHintAction(
    private val showChangeHintDialog: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        showChangeHintDialog.value = true
    }
}
