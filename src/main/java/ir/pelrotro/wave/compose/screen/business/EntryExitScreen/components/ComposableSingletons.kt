/*
 * Keeps two composable icon lambdas as stored values, so search chips can reuse the same leading
 * and trailing content instead of building new lambdas on each recomposition.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Tag
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.sentryTag

internal object ComposableSingletons {
    object SearchInputOutput {
        // Leading icon of the tag search chip
        internal val tagIcon: @Composable ()->Unit = @Composable {
            // The icon is sized to InputChipDefaults.AvatarSize so it fits the chip's avatar slot;
            // the Sentry tag comes first, chained with then.
            Icon(imageVector = Icons.Rounded.Tag, contentDescription = "tags", modifier = Modifier.sentryTag("<anonymous>").then(Modifier.size(InputChipDefaults.AvatarSize)))
        }

        // Trailing close icon of the search chip
        internal val closeIcon: @Composable ()->Unit = @Composable {
            // No size is set, so the icon keeps its default size.
            Icon(imageVector = Icons.Rounded.Close, contentDescription = "close", modifier = Modifier.sentryTag("<anonymous>"))
        }
    }
}
