/*
 * Provides a composable slot that draws the rounded Sms Material icon, whose accessibility
 * description is a fixed escaped-Unicode string rather than plain ASCII text.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val smsSettingsIcon: @Composable () -> Unit = {
  Icon(
    Icons.Rounded.Sms,
    contentDescription = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u067e\u06cc\u0627\u0645\u06a9"
  )
}
