/*
 * Passes the bottom sheet's list of integers unchanged to the view model's setCustomer, and an
 * empty list goes through as it is.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

internal class BottomSheetCustomerAction(
        private val screenVM: MoeenReportVM
): Function1<List<Int>, Unit> {
    override fun invoke(it: List<Int>) {
        screenVM.setCustomer(it)
    }
}
