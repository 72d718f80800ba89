/*
 * A no-argument callback that sets the shared open flag to true; the close action and item clicks
 * set it back to false.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState

/** Opens the target category dropdown menu. */
internal class ChangeCatOpenMenuAction(private val isOpenApplyDropMenu: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() { isOpenApplyDropMenu.value = true }
}
