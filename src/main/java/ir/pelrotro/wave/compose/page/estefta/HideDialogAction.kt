/*
 * When invoked, sets the shared isShowDialog state to false, which hides the dialog.
 */
package ir.pelrotro.wave.compose.page.estefta

import androidx.compose.runtime.MutableState

internal class HideDialogAction(private val isShowDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShowDialog.value = false
    }

}
