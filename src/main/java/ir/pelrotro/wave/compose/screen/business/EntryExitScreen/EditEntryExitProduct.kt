package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import android.content.Context

import androidx.navigation.NavController

import ir.pelrotro.wave.R

// Result code 0 means saved and leaves the screen; 1 and 2 mean no product was selected.
fun showBottomBarResult(
    it: Int,
    screenVM: EditEntryExitProductVM,
    context: Context,
    navController: NavController
) {
    // Any result code other than 0, 1 or 2 does nothing.
    when (it) {
        0 -> {
            screenVM.showSnack(context.resources.getString(R.string.information_saved_successfully))
            // The snackbar is requested before leaving, so the message goes out through the view
            // model rather than this screen.
            navController.popBackStack()

        }
        1 -> {
            screenVM.showSnack(context.resources.getString(R.string.no_product_selected))

        }
        // Gives the same message as code 1.
        2 -> {
            screenVM.showSnack(context.resources.getString(R.string.no_product_selected))

        }
    }
}

/**
 * Always leaves the screen after the delete message.
 */
fun showDeletedResult(screenVM: EditEntryExitProductVM,context: Context,navController: NavController) {
    screenVM.showSnack(context.resources.getString(R.string.deleted_successfully))
    navController.popBackStack()
}
