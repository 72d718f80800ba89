/*
 * Callback that stores the received string, unparsed, in screenVm's fromDate value.
 */
package ir.pelrotro.wave.compose.screen.business

class SetFromDate(private val screenVm: BuyAndSellReportVM) : (String) -> Unit {
    override fun invoke(it: String) {
        screenVm.fromDate.value = it
    }
}
