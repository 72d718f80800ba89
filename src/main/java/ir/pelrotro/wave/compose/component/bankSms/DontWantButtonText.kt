package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Uses the theme's error color so this choice stands apart from the onSurface button labels.
 */
internal object DontWantButtonText {
    val lambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "تمایلی ندارم",
            color = MaterialTheme.colorScheme.error
        )
    }
}
