/*
 * Opens periodReport with a customer id fixed at construction; a null id becomes the text null.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.navigation.NavController

internal class OpenPeriodReportAction(
    private val navController: NavController,
    private val customerId: Long?
) : () -> Unit {
    override fun invoke() {
        navController.navigate("periodReport?customer=$customerId")
    }
}
