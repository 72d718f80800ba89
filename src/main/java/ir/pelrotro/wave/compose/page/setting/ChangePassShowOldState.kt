/*
 * Every call builds a separate Compose boolean state holding a single flag.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ChangePassShowOldState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // This one starts true, unlike the new and confirm show-states, which start false.
        return mutableStateOf(true)
    }
}
