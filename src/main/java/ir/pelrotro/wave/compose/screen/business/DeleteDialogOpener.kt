/*
 * Sets the view model flag that shows the delete confirmation dialog; DismissDeleteDialog clears
 * it.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM

class DeleteDialogOpener(private val screenVM: EditEntryExitProductVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowDeleteDialog.value = true
    }
}
