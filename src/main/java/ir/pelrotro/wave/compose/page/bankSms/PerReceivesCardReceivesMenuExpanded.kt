/*
 * Factory that returns a new MutableState<Boolean> starting at false, so each call gives an
 * independent state.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PerReceivesCardReceivesMenuExpanded: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
