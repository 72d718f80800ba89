/*
 * Callback that copies each received Boolean into screenVm's isContainPreInvoice value.
 */
package ir.pelrotro.wave.compose.screen.business

class SetContainPreInvoice(private val screenVm: BuyAndSellReportVM) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        screenVm.isContainPreInvoice.value = it
    }
}
