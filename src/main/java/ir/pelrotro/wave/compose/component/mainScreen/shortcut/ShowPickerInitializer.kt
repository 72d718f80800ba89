package ir.pelrotro.wave.compose.component.mainScreen.shortcut

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates a new Compose state set to false on each call, so every caller gets its own independent
 * flag.
 */
private object ShowPickerInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
