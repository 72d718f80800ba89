/*
 * Navigates to the edit screen for one receive, building the route from that receive's id when
 * invoked.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.navigation.NavController

import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

class EditReceiveAction(
    private val navController: NavController,
    private val rcvItem: ReceiveWithCardAndCat,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(route = "EditReceiveById/${rcvItem.receive.id}")
    }
}
