/*
 * No-argument callback that sets screenVm's orderBy value to the string "old".
 */
package ir.pelrotro.wave.compose.screen.business

class SetOrderByOldItem(private val screenVm: BuyAndSellReportVM) : () -> Unit {
    override fun invoke() {
        screenVm.orderBy.value = "old"
    }
}
