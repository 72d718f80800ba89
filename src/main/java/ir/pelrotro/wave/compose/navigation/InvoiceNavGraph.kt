/*
 * Registers the invoice list, add and edit destinations and turns their query-string arguments
 * into screen parameters, with defaults for missing or malformed values. The list and add routes
 * read flags in different encodings, and editing reuses the add screen, identified by an invoice
 * id.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceScreen
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.InvoiceScreen

/**
 * Each block runs when its route is opened and reads every argument as a string from the back
 * stack entry.
 */
fun NavGraphBuilder.invoiceRoutes(navController: NavController) {
    // Only the exact string "1" means sell; "true" or absence gives false.
    composable("${InvoiceRoutes.invoiceList}?customer={customer}&sell={sell}") { backStackEntry ->
        val customerId = backStackEntry.arguments?.getString("customer")?.toLongOrNull()
        val sell = backStackEntry.arguments?.getString("sell") == "1"
        // A customer that is missing or not a number reaches the screen as null.
        InvoiceScreen(customerID = customerId, sell = sell, navController = navController)
    }

    // Sell again uses "1", while readFromBasket uses "true", so callers must encode each
    // differently.
    composable(InvoiceRoutes.addInvoice + "?sell={sell}&customerId={customerId}&preInvoice={preInvoice}&readFromBasket={readFromBasket}") { backStackEntry ->
        val sell = backStackEntry.arguments?.getString("sell") == "1"
        // toBoolean is true only for "true" in any letter case, so "1", any other text or a
        // missing value gives false.
        val readFromBasket =
            backStackEntry.arguments?.getString("readFromBasket")?.toBoolean() ?: false
        // A missing or non-numeric preInvoice becomes 0.
        val preInvoice = backStackEntry.arguments?.getString("preInvoice")?.toIntOrNull() ?: 0
        // A missing or non-numeric customerId reaches the screen as null.
        val customerId = backStackEntry.arguments?.getString("customerId")?.toLongOrNull()

        // No invoice id is passed here, unlike the edit route below.
        AddInvoiceScreen(
            isSell = sell,
            isPreInvoice = preInvoice,
            customerId = customerId,
            navController = navController,
            readFromBasket = readFromBasket
        )
    }

    // Edit reuses AddInvoiceScreen; sell and customer are passed as null so they come from the
    // invoice itself.
    composable(InvoiceRoutes.editInvoice + "?invoiceId={invoiceId}&viewMode={viewMode}&readFromBasket={readFromBasket}") { backStackEntry ->
        val invoiceId = backStackEntry.arguments?.getString("invoiceId")?.toIntOrNull() ?: 0
        // viewMode follows the same case-insensitive "true" rule as readFromBasket.
        val viewMode = backStackEntry.arguments?.getString("viewMode")?.toBoolean() ?: false
        val readFromBasket =
            backStackEntry.arguments?.getString("readFromBasket")?.toBoolean() ?: false

        // id is 0 when invoiceId is missing or non-numeric.
        AddInvoiceScreen(
            id = invoiceId,
            isSell = null,
            customerId = null,
            navController = navController,
            readFromBasket = readFromBasket,
            isViewMode = viewMode
        )
    }
}
