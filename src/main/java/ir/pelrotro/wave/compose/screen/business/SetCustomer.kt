/*
 * Forwards the received Int list unchanged to screenVm.setCustomer, adding nothing itself.
 */
package ir.pelrotro.wave.compose.screen.business

class SetCustomer(private val screenVm: BuyAndSellReportVM) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) {
        screenVm.setCustomer(it)
    }
}
