package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Factory for the not-yet-initialized flag remembered by AddBankSmsSheet. */
internal object InitedStateFactory : () -> MutableState<Boolean> {
    /**
     * Starts false, meaning initialization has not run yet for this sheet.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
