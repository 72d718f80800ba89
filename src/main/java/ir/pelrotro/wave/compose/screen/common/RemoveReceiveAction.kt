/*
 * Delete action that passes the bound item's receive, without its card and category, to the screen
 * view model for removal.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class RemoveReceiveAction(
    val screenVM: ReceivesScreenVM,
    private val rcvItem: ReceiveWithCardAndCat,
) : () -> Unit {
    override fun invoke() {
        screenVM.removeReceive(rcvItem.receive)
    }
}
