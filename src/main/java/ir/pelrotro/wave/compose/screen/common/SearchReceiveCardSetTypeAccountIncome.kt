/*
 * Parameterless callback that sets the receives view model's account type filter to the fixed
 * string "income".
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SearchReceiveCardSetTypeAccountIncome(
    private val viewModel: ReceivesScreenVM,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateTypeAccount("income")
    }
}
