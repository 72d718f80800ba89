/*
 * Same effect as SetOrderByOldItem: sets screenVm's orderBy value to "old".
 */
package ir.pelrotro.wave.compose.screen.business

class SetOrderByOldOption(private val screenVm: BuyAndSellReportVM) : () -> Unit {
    override fun invoke() {
        screenVm.orderBy.value = "old"
    }
}
