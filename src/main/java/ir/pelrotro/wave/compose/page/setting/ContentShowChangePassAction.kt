/*
 * Sets the held showChangePassDialog state to true, and calling it twice changes nothing more.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

class ContentShowChangePassAction(
    private val showChangePassDialog: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        showChangePassDialog.value = true
    }
}
