/*
 * Adapts a nullable list of customer ids to the view model's setCustomer by casting the bound
 * reference to accept nullable elements.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

private class CustomerSelectionHandler(
    private val screenVM: InvoiceProfitVM
) : Function1<List<Int?>?, Unit> {
    override fun invoke(p1: List<Int?>?) {
        @Suppress("UNCHECKED_CAST")
        (screenVM::setCustomer as Function1<List<Int?>?, Unit>)(p1)
    }
}
