/*
 * Callback object that forwards the chosen category string to the receives view model's
 * setCategorys method.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SearchReceiveCardSetCategory(
    private val viewModel: ReceivesScreenVM,
) : (String) -> Unit {
    override fun invoke(category: String) {
        viewModel.setCategorys(category)
    }
}
