/*
 * Callback that passes the chosen Long value, possibly null, unchanged to
 * OtherReportVM.setProducts.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM

private class SetProductsHandler(private val screenVM: OtherReportVM) : Function1<Long?, Unit> {
    public override fun invoke(s: Long?) {
        screenVM.setProducts(s)
    }
}
