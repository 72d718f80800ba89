/*
 * Holds a stored lambda that shows a fixed Persian label marking the SMS sample field as optional.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The leading space in the text is kept as written and is rendered.
 */
internal object SmsSampleOptionalLabel {
    val lambda: @Composable () -> Unit = {
        Text(text = " نمونه پیامک:(اختیاری)")
    }
}
