/*
 * Click handler for one report row: in check mode it passes the row's index to
 * onCheckedItemChange, and otherwise it opens the row through goToItem with the context,
 * navigation controller and view model.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.goToItem

internal class ReportListItemOnClick(
        private val screenVM: MoeenReportVM,
        private val index: Int,
        private val context: Context,
        private val navController: NavController,
        private val item: CustomerDetailInvoice?
): Function0<Unit> {
    override fun invoke() {
        // checkMode is force-unwrapped, so a null value throws here before either branch is
        // chosen.
        if (screenVM.checkMode.value!!) screenVM.onCheckedItemChange(index) else goToItem(context, navController, item, screenVM)
    }
}
