/*
 * Deletes the record through the view model. Once the view model calls back, it shows a
 * confirmation, leaves the screen and hides the dialog.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM

class DeleteConfirmAction(
    private val screenVM: EditEntryExitProductVM,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        screenVM.deleteThisInOut {
            GlobalScope.launch(Dispatchers.Main) {
                screenVM.showSnack("با موفقیت حذف شد")
                navController.popBackStack()
            }
            // This runs on the callback's thread right after the coroutine is scheduled, so the
            // dialog may close before the snack appears.
            screenVM.isShowDeleteDialog.value = false
        }
    }
}
