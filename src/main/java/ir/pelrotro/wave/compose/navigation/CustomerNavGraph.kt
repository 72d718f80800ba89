/*
 * Registers the customer screens under the CustomerRoutes names, three of them with optional query
 * arguments. Each destination reads its arguments as strings, converts them itself and falls back
 * to a default or null when a value is absent or unparsable.
 */
package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.infrastructure.BaseContract.CustomerTypes
import ir.pelrotro.wave.compose.infrastructure.BaseContract.PersonSelectMode
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerScreen
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreen
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreen

fun NavGraphBuilder.customerRoutes(navController: NavHostController) {
    composable(CustomerRoutes.AllCustomer) {
        AllCustomersScreen(
            navController,
            PersonSelectMode.NONE,
            CustomerTypes.ALL
        )
    }

    // Elvis binds tighter than ==, so a missing or non-numeric mode is compared as NONE's value; a
    // route such as CustomerSelector?mode=1 picks the entry whose value is 1.
    composable(CustomerRoutes.CustomerSelector + "?mode={mode}&type={type}") { backStackEntry ->
        val mode = PersonSelectMode.entries.first {
            it.value == backStackEntry.arguments?.getString("mode")?.toIntOrNull()
                ?: PersonSelectMode.NONE.value
        }
        val type = backStackEntry.arguments?.getString("type")
        AllCustomersScreen(
            navController,
            mode,
            CustomerTypes.entries.firstOrNull { it.toString() == type }
                ?: CustomerTypes.ALL
        )
    }

    composable(CustomerRoutes.CustomerDetail + "?customer={customer}") { backStackEntry ->
        val arg = backStackEntry.arguments?.getString("customer")?.toLongOrNull()
        CustomerDetailScreen(arg, navController)
    }

    // String?.toBoolean gives true only for the text true in any letter case, so an absent view
    // argument passes false.
    composable(CustomerRoutes.AddCustomer + "?view={view}&id={id}") { backStackEntry ->
        AddCustomerScreen(backStackEntry.arguments?.getString("id")?.toLongOrNull(),
            navController,
            view = backStackEntry.arguments?.getString("view")
                .toBoolean())
    }
}
