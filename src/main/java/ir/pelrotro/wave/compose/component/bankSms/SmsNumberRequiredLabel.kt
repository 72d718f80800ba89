/*
 * Wraps a default-styled Text in a stored lambda, for passing into a field's label slot.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label lambda for the required SMS number field; takes no receiver, so any slot accepts it.
 */
internal object SmsNumberRequiredLabel {
    val lambda: @Composable () -> Unit = {
        Text(text = "شماره پیامک:(الزامی)")
    }
}
