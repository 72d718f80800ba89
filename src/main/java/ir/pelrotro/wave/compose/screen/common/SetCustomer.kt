/*
 * Callback that forwards a chosen customer id, possibly null, to the screen view model.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SetCustomer(private val viewModel: ReceivesScreenVM) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        viewModel.setCustomer(integer)
    }
}
