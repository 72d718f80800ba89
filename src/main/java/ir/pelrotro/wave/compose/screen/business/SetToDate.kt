/*
 * Callback that stores the received string, unparsed, in screenVm's toDate value.
 */
package ir.pelrotro.wave.compose.screen.business

class SetToDate(private val screenVm: BuyAndSellReportVM) : (String) -> Unit {
    override fun invoke(it: String) {
        screenVm.toDate.value = it
    }
}
