/*
 * Each call returns a new, independent Compose state initialised to false.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object InitedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
    
}
