/*
 * Holds the Persian "OK" button label as a stored RowScope composable lambda, drawn in the theme's
 * onSurface color.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Same shape as the other button label, so either can fill a Row-scoped slot.
 */
internal object OkButtonText {
    val lambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "باشه",
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
