/*
 * A click handler that flips the shared showFilterMenu value, so repeated calls alternate between
 * true and false.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState

internal class ToggleFilterMenu(private val showFilterMenu: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        showFilterMenu.value = !showFilterMenu.value
    }
}
