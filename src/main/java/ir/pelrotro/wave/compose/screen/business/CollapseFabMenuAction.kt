/*
 * Closes the menu by setting the shared expanded state to false, and does nothing else.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState

internal class CollapseFabMenuAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
