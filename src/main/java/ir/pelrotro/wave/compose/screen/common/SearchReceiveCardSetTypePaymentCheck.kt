package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.business.Receive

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
