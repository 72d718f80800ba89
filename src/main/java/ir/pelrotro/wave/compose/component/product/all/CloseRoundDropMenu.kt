/*
 * Callable that writes false into the given round-menu flag, and readers of that state recompose.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState

class CloseRoundDropMenu(private val isOpenDropMenu: MutableState<Boolean>):()->Unit{
    override fun invoke() {
        isOpenDropMenu.value = false
    }
}
