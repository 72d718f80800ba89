/*
 * Returns a brand-new Compose boolean state set to false every time it is invoked.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ContentChangePassDialogState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
