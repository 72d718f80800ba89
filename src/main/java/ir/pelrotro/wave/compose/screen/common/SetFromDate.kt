/*
 * Callback that forwards the start date, possibly null, to the screen view model.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SetFromDate(private val viewModel: ReceivesScreenVM) : (String?) -> Unit {
    override fun invoke(it: String?) {
        viewModel.updateFromDate(it)
    }
}
