/*
 * Provides a composable title slot that shows a fixed escaped-Unicode string in font weight W300
 * and takes all other styling from the surrounding defaults.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val smsSettingsTitle: @Composable () -> Unit = {
  Text(
    "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u067e\u06cc\u0627\u0645\u06a9 \u0628\u0627\u0646\u06a9\u200c\u0647\u0627",
    fontWeight = FontWeight.W300
  )
}
