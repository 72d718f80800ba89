/*
 * Callback that writes the given date string into the PeriodProfitVM toDate state.
 */
package ir.pelrotro.wave.compose.screen.business

class SetToDateAction(private val screenVM: PeriodProfitVM) :
    Function1<String, Unit> {
    override fun invoke(date: String) {
        screenVM.toDate.value = date
    }

}
