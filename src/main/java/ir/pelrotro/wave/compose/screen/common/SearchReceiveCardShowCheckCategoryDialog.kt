/*
 * Parameterless callback that opens the check category dialog by passing true to the receives view
 * model.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class SearchReceiveCardShowCheckCategoryDialog(
    private val viewModel: ReceivesScreenVM,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateShowCheckCategoryDialog(true)
    }
}
