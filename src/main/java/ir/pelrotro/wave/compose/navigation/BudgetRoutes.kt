package ir.pelrotro.wave.compose.navigation

/**
 * Base route names; destinations that take arguments append a query string to these.
 */
object BudgetRoutes {
    const val AddBudget = "AddBudget"
    const val EditBudget = "EditBudget"
    const val AllBudget = "AllBudget"
    const val BudgetDetails = "BudgetDetails"
}
