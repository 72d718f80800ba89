/*
 * Callable that sets the shared showMenu state to true, so composables reading it recompose.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState

class SetShowMenuTrue(val showMenu: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showMenu.value = true
    }
}
