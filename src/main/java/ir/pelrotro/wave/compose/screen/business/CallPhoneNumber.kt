/*
 * Wraps callPhoneNumber as a function object bound to a Context, passing each customer phone
 * number straight through.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context

import ir.pelrotro.wave.compose.screen.business.customerScreen.component.callPhoneNumber

class CallPhoneNumber(val context: Context) : (String) -> Unit {
    override fun invoke(customerPhoneNumber: String) {
        callPhoneNumber(context, customerPhoneNumber)
    }
}
