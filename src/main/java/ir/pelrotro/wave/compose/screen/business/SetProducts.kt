/*
 * Passes the received Long list straight through to screenVm.setProducts, adding nothing itself.
 */
package ir.pelrotro.wave.compose.screen.business

class SetProducts(private val screenVm: BuyAndSellReportVM) : (List<Long>) -> Unit {
    override fun invoke(it: List<Long>) = screenVm.setProducts(it)
}
