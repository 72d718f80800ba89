/*
 * Singleton factory that returns a new MutableState initialised to false on every call, never a
 * shared instance.
 */
package ir.pelrotro.wave.compose.page.loan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AddLoanPageInitedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
