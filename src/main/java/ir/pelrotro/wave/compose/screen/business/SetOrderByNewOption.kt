/*
 * Same effect as SetOrderByNewItem: sets screenVm's orderBy value to "new".
 */
package ir.pelrotro.wave.compose.screen.business

class SetOrderByNewOption(private val screenVm: BuyAndSellReportVM) : () -> Unit {
    override fun invoke() {
        screenVm.orderBy.value = "new"
    }
}
