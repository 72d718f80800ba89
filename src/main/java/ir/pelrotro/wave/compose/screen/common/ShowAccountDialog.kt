/*
 * Action that sets the screen view model's account dialog flag to shown.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class ShowAccountDialog(private val viewModel: ReceivesScreenVM) : () -> Unit {
    override fun invoke() {
        viewModel.updateShowDialogAccount(true)
    }
}
