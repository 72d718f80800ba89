/*
 * Holds a stored lambda with a fixed Persian message. The message tells the user to grant the SMS
 * access or to turn the feature off in the app settings.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/**
 * fillMaxWidth gives the text the dialog's full width; without it, TextAlign.Right has no spare
 * room and the right-to-left message would not hug the right edge.
 */
internal object SmsPermissionMessage {
    /**
     * No maxLines is set, so the long message wraps over as many lines as it needs.
     */
    val lambda: @Composable () -> Unit = {
        Text(
            text = "برای دریافت پیامک های بانکی باید دسترسی لازم رو به برنامه بدید یا این امکان را از تنظیمات برنامه غیرفعال کنید",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Right
        )
    }
}
