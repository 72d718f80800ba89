/*
 * Callback that forwards each description text change to the screen view model's
 * updateDescription.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SetDescription(
    private val viewModel: ReceivesScreenVM
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.updateDescription(it)
    }
}
