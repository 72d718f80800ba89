package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Factory for the first-navigation flag remembered by AddBankSmsSheet. */
internal object FirstTimeStateFactory : () -> MutableState<Boolean> {
    /**
     * Starts true so the listener can recognise and skip its first destination callback.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
