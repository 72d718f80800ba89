/*
 * No-argument callback that sets screenVm's orderBy value to the string "new".
 */
package ir.pelrotro.wave.compose.screen.business

class SetOrderByNewItem(private val screenVm: BuyAndSellReportVM) : () -> Unit {
    override fun invoke() {
        screenVm.orderBy.value = "new"
    }
}
