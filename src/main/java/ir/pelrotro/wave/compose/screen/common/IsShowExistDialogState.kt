/*
 * Creates a new false-valued Compose state on each call, so every caller gets its own flag.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsShowExistDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
