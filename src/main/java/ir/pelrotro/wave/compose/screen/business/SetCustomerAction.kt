/*
 * Forwards a list of customer ids to PeriodProfitVM.setCustomer when invoked as a callback.
 */
package ir.pelrotro.wave.compose.screen.business

class SetCustomerAction(private val screenVM: PeriodProfitVM) :
    Function1<List<Int>, Unit> {
    override fun invoke(customerIds: List<Int>) {
        screenVM.setCustomer(customerIds)
    }

}
