/*
 * Every call builds a separate Compose boolean state that starts out false.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ChangePassShowNewState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
