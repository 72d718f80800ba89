/*
 * Consumes SMS counts only to log negative ones; non-negative counts are dropped and nothing in
 * state changes.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

object SmsCountCollector : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (value < 0) {
            Log.d("BankSmsScreenVM", "unexpected sms count: $value")
        }
    }
}
