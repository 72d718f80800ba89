/*
 * Navigates the given NavController to the route string AllTransactionCategory when invoked, which
 * must be a route in its graph.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.navigation.NavController

class ContentNavigateAllTransactionCategory(
    private val navController: NavController,
): () -> Unit {
    override fun invoke() {
        navController.navigate("AllTransactionCategory")
    }
}
