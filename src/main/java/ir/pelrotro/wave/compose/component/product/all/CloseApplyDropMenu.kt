/*
 * Callable that sets the shared apply-menu flag to false, so composables reading it recompose.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState

class CloseApplyDropMenu(private val isOpenApplyDropMenu: MutableState<Boolean>):()->Unit{
    override fun invoke() {
        isOpenApplyDropMenu.value = false
    }
}
