/*
 * Dismiss handler that closes the dropdown by setting the shared open flag to false.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState

internal class CloseDropMenu(
    private val isOpenApplyDropMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isOpenApplyDropMenu.value = false
    }
}
