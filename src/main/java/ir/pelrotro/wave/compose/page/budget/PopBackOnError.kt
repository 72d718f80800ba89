/*
 * Error callback that pops the back stack and ignores the received Throwable, which may be null.
 */
package ir.pelrotro.wave.compose.page.budget

import androidx.navigation.NavController

private class PopBackOnError(
    private val navController: NavController
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        navController.popBackStack()
    }
}
