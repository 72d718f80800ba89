/*
 * Callable that sets the shared apply-menu flag to true, the counterpart of CloseApplyDropMenu.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState

class OpenApplyDropMenu(private val isOpenApplyDropMenu: MutableState<Boolean>):()->Unit{
    override fun invoke() {
        isOpenApplyDropMenu.value = true
    }
}
