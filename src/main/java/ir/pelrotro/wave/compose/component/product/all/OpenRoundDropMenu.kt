/*
 * Callable that writes true into the round-menu flag, the counterpart of CloseRoundDropMenu.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState

class OpenRoundDropMenu(private val isOpenDropMenu: MutableState<Boolean>):()->Unit{
    override fun invoke() {
        isOpenDropMenu.value = true
    }
}
