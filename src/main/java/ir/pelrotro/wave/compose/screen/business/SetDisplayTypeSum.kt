/*
 * No-argument callback that sets screenVm's displayType value to the string "sum".
 */
package ir.pelrotro.wave.compose.screen.business

class SetDisplayTypeSum(private val screenVm: BuyAndSellReportVM) : () -> Unit {
    override fun invoke() {
        screenVm.displayType.value = "sum"
    }
}
