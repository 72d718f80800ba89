/*
 * Callback that stores the chosen start date string, or null to clear it, in the view model's
 * fromDate state.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

private class FromDateHandler(
    private val screenVM: InvoiceProfitVM
) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        @Suppress("UNCHECKED_CAST")
        screenVM.fromDate.value = s
    }
}
