/*
 * No-argument callback that pops the back stack; its body is the same as AddLoanPagePopBack.
 */
package ir.pelrotro.wave.compose.page.loan

import androidx.navigation.NavController

internal class AddLoanPageFabPopBack(private val navController: NavController) : () -> Unit {
    override fun invoke(): Unit {
                        navController.popBackStack()
                    }

}
