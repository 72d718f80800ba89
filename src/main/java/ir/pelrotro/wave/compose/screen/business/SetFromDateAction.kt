/*
 * Callback that writes the given date string into the PeriodProfitVM fromDate state.
 */
package ir.pelrotro.wave.compose.screen.business

class SetFromDateAction(private val screenVM: PeriodProfitVM) :
    Function1<String, Unit> {
    override fun invoke(date: String) {
        screenVM.fromDate.value = date
    }

}
