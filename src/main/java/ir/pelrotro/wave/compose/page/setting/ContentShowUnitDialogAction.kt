/*
 * Sets the held showUnitDialog state to true, and a repeated call leaves it true.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

class ContentShowUnitDialogAction(
    private val showUnitDialog: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        showUnitDialog.value = true
    }
}
