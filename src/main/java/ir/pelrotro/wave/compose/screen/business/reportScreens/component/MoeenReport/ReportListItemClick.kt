/*
 * Builds the click handler for a report row. In check mode a tap toggles that row's selection in
 * the view model; otherwise the tap calls goToItem with the row's invoice.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

@Composable
private fun onClick(
    screenVM: MoeenReportVM,
    index: Int,
    context: Context,
    navController: NavController,
    item: CustomerDetailInvoice,
): () -> Unit {
    // item, context and navController are not keys, so a change to them alone keeps the old
    // closure.
    return remember(index, screenVM.checkMode.value) {
        {
            if (screenVM.checkMode.value) {
                screenVM.onCheckedItemChange(index)
            } else {
                goToItem(context, navController, item, screenVM)
            }

        }
    }
}
