/*
 * Callback that forwards the price-to text unchanged to the screen view model.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SetPriceTo(private val viewModel: ReceivesScreenVM) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updatePriceTo(it)
    }
}
