/*
 * Draws a fixed Persian heading whose size and weight come from the current theme's typography.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Heading text styled titleSmall, with no receiver scope required.
 */
@Composable
internal fun ShowSmsBanksTitle() {
    Text("نمایش پیامک بانک‌های", style = MaterialTheme.typography.titleSmall)
}
