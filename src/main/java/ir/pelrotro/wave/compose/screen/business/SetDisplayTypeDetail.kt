/*
 * No-argument callback that sets screenVm's displayType value to the string "detail".
 */
package ir.pelrotro.wave.compose.screen.business

class SetDisplayTypeDetail(private val screenVm: BuyAndSellReportVM) : () -> Unit {
    override fun invoke() {
        screenVm.displayType.value = "detail"
    }
}
