package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Factory for the expanded flag remembered by InvoiceCard. */
internal object ExpandedStateFactory : () -> MutableState<Boolean> {
    /**
     * Starts false, so the InvoiceCard is collapsed on first composition.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
