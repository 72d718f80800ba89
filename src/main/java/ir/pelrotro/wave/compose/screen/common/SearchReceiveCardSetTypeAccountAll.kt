/*
 * Parameterless callback that sets the receives view model's account type filter to the fixed
 * string "all".
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SearchReceiveCardSetTypeAccountAll(
    private val viewModel: ReceivesScreenVM,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateTypeAccount("all")
    }
}
