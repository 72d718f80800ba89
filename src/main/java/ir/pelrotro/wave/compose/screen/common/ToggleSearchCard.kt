/*
 * Action that flips the search card flag, reading the current value at click time.
 */
package ir.pelrotro.wave.compose.screen.common

import ir.pelrotro.wave.compose.screen.common.recivesScreen.ReceivesScreenVM

class ToggleSearchCard(
    val screenVM: ReceivesScreenVM,
) : () -> Unit {
    override fun invoke() {
        screenVM.updateShowSearchCard(!screenVM.uiState.value.showSearchCard)
    }
}
