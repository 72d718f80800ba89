package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.business.Receive

/**
 * Click handler that filters receives to the combined check-and-naghd payment type.
 */
class SearchReceiveCardSetTypePaymentCheckAndNaghd(
    private val viewModel: ReceivesScreenVM,
) : () -> Unit {
    override fun invoke() {
        viewModel.typePayment.setIntValue(Receive.CHECKandNAGHD)
    }
}
