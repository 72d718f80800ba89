/*
 * A no-argument callback that sets the shared open flag to false, so the menu bound to that flag
 * hides.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState

/** Closes the target category dropdown menu. */
internal class ChangeCatCloseMenuAction(private val isOpenApplyDropMenu: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() { isOpenApplyDropMenu.value = false }
}
