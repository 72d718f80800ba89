/*
 * Click handler that opens the dropdown by setting the shared open flag to true.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.MutableState

internal class OpenDropMenu(
    private val isOpenApplyDropMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isOpenApplyDropMenu.value = true
    }
}
