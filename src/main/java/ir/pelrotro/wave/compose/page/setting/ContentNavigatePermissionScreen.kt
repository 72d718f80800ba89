/*
 * Pushes the PermissionScreen route onto the NavController's back stack, and that name must be a
 * route in its graph.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.navigation.NavController

class ContentNavigatePermissionScreen(
    private val navController: NavController,
): () -> Unit {
    override fun invoke() {
        navController.navigate("PermissionScreen")
    }
}
