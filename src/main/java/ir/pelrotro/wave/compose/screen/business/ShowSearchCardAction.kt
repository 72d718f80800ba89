/*
 * Callback that sets isShowSearchCard to true on the PeriodProfitVM at each call.
 */
package ir.pelrotro.wave.compose.screen.business

class ShowSearchCardAction(private val screenVM: PeriodProfitVM) :
    Function0<Unit> {
    override fun invoke() {
        screenVM.isShowSearchCard.value = true
    }

}
