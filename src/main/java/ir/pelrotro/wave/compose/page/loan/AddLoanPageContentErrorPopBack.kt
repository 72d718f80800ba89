/*
 * Error callback that ignores the Throwable, including a null one, and simply pops the navigation
 * back stack.
 */
package ir.pelrotro.wave.compose.page.loan

import androidx.navigation.NavController

     internal class AddLoanPageContentErrorPopBack(private val navController: NavController) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
            navController.popBackStack()
        }
    }
