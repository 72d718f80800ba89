/*
 * Builds a fresh Compose state set to false; repeated calls never share one instance.
 */
package ir.pelrotro.wave.compose.screen.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsShowHelpDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
