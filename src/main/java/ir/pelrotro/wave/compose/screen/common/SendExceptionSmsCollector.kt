/*
 * Collects nullable server replies from a flow and shows the msg of each non-null reply as a long
 * toast on the main thread. Null replies are skipped.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import android.widget.Toast
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class SendExceptionSmsCollector(private val context: Context) : FlowCollector<BankSmsAddNumberResponse?> {
    override suspend fun emit(value: BankSmsAddNumberResponse?) {
        if (value != null) {
            // Switches to Main because a Toast must be created on a thread with a Looper, which
            // here is the UI thread.
            withContext(Dispatchers.Main) { sendExceptionSms(context, value) }
        }
    }
}

/**
 * Shows the server's reply to the reported message as a long toast.
 */
private fun sendExceptionSms(context: Context, response: BankSmsAddNumberResponse) {
    Toast.makeText(context, response.msg, Toast.LENGTH_LONG).show()
}
