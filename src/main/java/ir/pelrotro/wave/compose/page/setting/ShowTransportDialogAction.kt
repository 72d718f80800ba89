/*
 * Opens the transport dialog by setting the shared flag to true, and repeated calls leave it true.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState

internal class ShowTransportDialogAction(private val showTransportDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showTransportDialog.value = true
    }
}
