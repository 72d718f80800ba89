/*
 * Forwards a selected visitor id, or null, to setVisitor, which clears the visitor or loads it
 * asynchronously.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

private class VisitorSelectionHandler(
    private val screenVM: InvoiceProfitVM
) : Function1<Int?, Unit> {
    override fun invoke(id: Int?) {
        @Suppress("UNCHECKED_CAST")
        (screenVM::setVisitor as Function1<Int?, Unit>)(id)
    }
}
