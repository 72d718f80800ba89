package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

/**
 * Click handler that filters receives to the check payment type only.
 */
class SearchReceiveCardSetTypePaymentCheck(
    private val viewModel: ReceivesScreenVM,
) : () -> Unit {
    override fun invoke() {
        viewModel.typePayment.setIntValue(Receive.CHECK)
    }
}
