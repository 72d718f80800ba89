/*
 * Pops the back stack on every call; the throwable is never read, so null and non-null errors are
 * handled alike.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import androidx.navigation.NavController

internal class RemoveDialogErrorHandler(
    private val navController: NavController
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        navController.popBackStack()
    }
}
