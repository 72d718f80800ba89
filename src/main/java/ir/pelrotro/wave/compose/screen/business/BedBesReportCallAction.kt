/*
 * Wraps callPhoneNumber as a (String?) -> Unit, binding the Context so callers pass only the
 * phone, which may be null.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.callPhoneNumber

class BedBesReportCallAction(
    private val context: Context
) : (String?) -> Unit {

    override fun invoke(phone: String?) {
        callPhoneNumber(
            context,
            phone
        )
    }
}
