/*
 * Provides fixed label text whose size and weight come from the current MaterialTheme typography
 * rather than from set values.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for the action that saves the SMS, in the titleSmall style; it requires a RowScope
 * receiver.
 */
@Composable
internal fun RowScope.SubmitSmsLabel() {
    Text("ثبت پیامک", style = MaterialTheme.typography.titleSmall)
}
