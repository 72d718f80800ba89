/*
 * Factory that returns a new MutableState<Boolean> starting at false, that is, collapsed.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PloanCardExpanded: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
