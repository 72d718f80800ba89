/*
 * Shows the message from an add-number response as a long toast.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import android.widget.Toast
import ir.pelrotro.wave.compose.api.model.BankSmsAddNumberResponse

fun showResponseToast(context: Context, response: BankSmsAddNumberResponse) {
    Toast.makeText(context, response.msg, Toast.LENGTH_LONG).show()
}
