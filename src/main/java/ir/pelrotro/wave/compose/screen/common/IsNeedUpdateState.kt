/*
 * Returns a newly created Compose boolean state, false at first, on every call.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsNeedUpdateState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
