/*
 * When invoked, sets the shared isShowDialog state to true, which shows the dialog.
 */
package ir.pelrotro.wave.compose.page.estefta

import androidx.compose.runtime.MutableState

internal class ShowDialogAction(private val isShowDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShowDialog.value = true
    }

}
