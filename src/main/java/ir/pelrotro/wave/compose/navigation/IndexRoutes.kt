/*
 * Builds the full navigation graph by running each feature's registration function on the same
 * builder with the same controller, so every destination registered here shares that one
 * controller.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

fun NavGraphBuilder.indexRoutes(navController: NavHostController) {
    pLoanRoutes(navController)
    loanRoutes(navController)
    receiveRoutes(navController)
    noteRoutes(navController)
    budgetRoutes(navController)
    transactionRoutes(navController)
    reportRoutes(navController)
    invoiceRoutes(navController)
    cardRoutes(navController)
    settingRoutes(navController)
    customerRoutes(navController)
    otherRoutes(navController)
    productRoutes(navController)
}
