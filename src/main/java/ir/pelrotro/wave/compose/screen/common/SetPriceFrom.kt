/*
 * Callback that forwards the price-from text unchanged to the screen view model.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SetPriceFrom(private val viewModel: ReceivesScreenVM) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updatePriceFrom(it)
    }
}
