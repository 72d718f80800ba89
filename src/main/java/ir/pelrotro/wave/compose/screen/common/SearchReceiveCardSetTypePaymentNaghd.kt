/*
 * Parameterless callback that passes the value of BaseContract.RecevieType.NAGHD to the receives
 * view model's updateTypePayment, so it can be bound to a UI action.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SearchReceiveCardSetTypePaymentNaghd(
    private val viewModel: ReceivesScreenVM,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateTypePayment(BaseContract.RecevieType.NAGHD.value)
    }
}
