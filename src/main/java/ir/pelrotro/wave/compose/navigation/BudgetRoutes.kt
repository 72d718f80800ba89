package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.AddBudgetPage
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetScreen
import ir.pelrotro.wave.compose.screen.personal.budgetScreen.BudgetTransactionsScreen

/**
 * Base route names; destinations that take arguments append a query string to these.
 */
object BudgetRoutes {
    const val AddBudget = "AddBudget"
    const val EditBudget = "EditBudget"
    const val AllBudget = "AllBudget"
    const val BudgetDetails = "BudgetDetails"
}

/**
 * Registers the budget screens; the route strings match the ones the budget screens and the budget
 * widget navigate with.
 */
fun NavGraphBuilder.budgetRoutes(navController: NavHostController) {
    composable(BudgetRoutes.AllBudget) {
        BudgetScreen(navController)
    }
    // Same page as EditBudget but with no id, so it opens empty for a new budget.
    composable(BudgetRoutes.AddBudget) {
        AddBudgetPage(navController)
    }
    composable("${BudgetRoutes.EditBudget}/{id}") {
        // A missing or non-numeric id becomes null, which opens the page as a new budget.
        AddBudgetPage(navController, it.arguments?.getString("id")?.toLongOrNull())
    }
    composable("${BudgetRoutes.BudgetDetails}/{id}") {
        it.arguments?.getString("id")?.toLongOrNull()?.let { budgetId ->
            BudgetTransactionsScreen(navController, budgetId)
        }
    }
}
