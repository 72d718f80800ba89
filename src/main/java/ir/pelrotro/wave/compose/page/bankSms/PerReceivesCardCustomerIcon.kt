/*
 * Composable lambda that shows the customer icon of a receive; picking a person has no effect
 * because the callback ignores it and no NavController is passed.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

class PerReceivesCardCustomerIcon(
    private val rcvWith: ReceiveWithCardAndCat
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CustomerIconWithPersonSelector(
            slctdCustomer = rcvWith.customer,
            onPersonSelect = PerReceivesCardNoOpLong,
            navController = null
        )
    }
}
