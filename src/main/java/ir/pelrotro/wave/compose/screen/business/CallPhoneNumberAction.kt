/*
 * Adapts callPhoneNumber to a (String) -> Unit callback, binding the context once so callers pass
 * only the number.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.callPhoneNumber

internal class CallPhoneNumberAction(private val context: Context) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        callPhoneNumber(context, phoneNumber)
    }
}
