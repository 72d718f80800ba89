/*
 * Callback that copies each received Boolean into screenVm's isOnlyReturnProducts value.
 */
package ir.pelrotro.wave.compose.screen.business

class SetOnlyReturnProducts(private val screenVm: BuyAndSellReportVM) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        screenVm.isOnlyReturnProducts.value = it
    }
}
