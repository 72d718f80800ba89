package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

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
