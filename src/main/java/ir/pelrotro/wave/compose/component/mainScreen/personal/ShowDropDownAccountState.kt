/*
 * Factory that returns a new MutableState starting at false on every call, used as the drop-down's
 * shown flag.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowDropDownAccountState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

}
