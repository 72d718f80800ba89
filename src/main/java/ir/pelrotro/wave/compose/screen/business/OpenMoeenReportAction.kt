/*
 * Opens MoeenReport with a customer id fixed at construction; a null id becomes the text null.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

internal class OpenMoeenReportAction(
    private val navController: NavController,
    private val customerId: Long?
) : () -> Unit {
    override fun invoke() {
        navController.navigate("MoeenReport?customer=$customerId")
    }
}
