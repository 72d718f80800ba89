/*
 * Callback that copies each received Boolean into screenVm's isContainInOutPrd value.
 */
package ir.pelrotro.wave.compose.screen.business

class SetContainInOutPrd(private val screenVm: BuyAndSellReportVM) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        screenVm.isContainInOutPrd.value = it
    }
}
