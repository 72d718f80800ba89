/*
 * Renders the receive at one index of a lazy list and wires its callbacks to navigation and view
 * models. Choosing the spent-cheque status navigates to a separate page by receive id. Any other
 * status is written into the receive and saved through the page view model. Removal goes through
 * the screen view model.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent.all.ReceiveItem

internal class ReceiveItemContent(
    private val items: List<*>,
    private val screenVM: ReceivesScreenVM,
    private val navController: NavController,
    private val pageVM: ReceivesPageVM,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Items are untyped, so any element that is not a ReceiveWithCardAndCat throws
        // ClassCastException here.
        val cat = items[i] as ReceiveWithCardAndCat
        ReceiveItem(
            with(scope) { Modifier.animateItem() },
            cat,
            customerRepository = screenVM.customerRepository,
            onStatusChanged = { newStatus ->
                // A spent cheque needs its own page instead of a plain status update
                if (newStatus == Receive.STATUS_KHARJ_SHODE) {
                    navController.navigate("SpendCheque/${cat.receive.id}")
                    // Skips the in-place status assignment and update below.
                    return@ReceiveItem
                }
                cat.receive.status = newStatus
                pageVM.updateReceive(cat)
            },
            onRemove = {
                screenVM.removeReceive(cat.receive)
            },
            onEditClick = { navController.navigate("EditReceiveById/${cat.receive.id}") },
        )
    }
}
