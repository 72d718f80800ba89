/*
 * Clears the delete dialog flag without deleting anything, undoing what DeleteDialogOpener set.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM

class DismissDeleteDialog(private val screenVM: EditEntryExitProductVM) : () -> Unit {
    override fun invoke() {
        screenVM.isShowDeleteDialog.value = false
    }
}
