/*
 * Each call returns a new state holder that starts collapsed (false), so callers must keep the
 * result.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LoanMenuExpandedInit : () -> MutableState<Boolean> {
  operator override fun invoke(): MutableState<Boolean> = mutableStateOf<Boolean>(false)
}
