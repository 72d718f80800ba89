/*
 * Each call creates a new MutableState<Boolean> that starts as false.
 */
package ir.pelrotro.wave.compose.page.card

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object InitedState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
