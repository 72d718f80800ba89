/*
 * Callback that writes the chosen end date string, or null for none, into the view model's toDate
 * state.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

private class ToDateHandler(
    private val screenVM: InvoiceProfitVM
) : Function1<String?, Unit> {
    override fun invoke(s: String?) {
        @Suppress("UNCHECKED_CAST")
        screenVM.toDate.value = s
    }
}
