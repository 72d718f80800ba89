/*
 * Keeps two composable lambdas in one object for list content. One emits the Footer as a lazy list
 * item. The other draws a 24 dp note icon tinted with the theme's secondary color.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$ReportListKt` {
    /**
     * Runs in LazyItemScope, so it fits only where a lazy list item's content is expected.
     */
    internal val `lambda$_733359939`: @Composable LazyItemScope.() -> Unit = {
        Footer()
    }

    /**
     * The tint reads the current MaterialTheme, so the color follows the surrounding theme.
     */
    internal val `lambda$145208302`: @Composable (String) -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.Note,
            contentDescription = "note",
            tint = MaterialTheme.colorScheme.secondary,
            modifier = Modifier.size(24.dp)
        )
    }
}
