/*
 * Holds four shared composable lambdas that take a selected flag and draw a rounded done icon only
 * when the flag is true, and nothing otherwise. They come in two pairs that differ only in
 * padding. Within each pair, the primary and secondary lambdas have identical bodies.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

object `ComposableSingletons$WaveRadioButtonKt` {
    internal val paddedDoneIconPrimary: @Composable() ((Boolean) -> Unit) = { selected: Boolean ->
        if (selected) {
            // The two padding calls stack: the top gets 2 dp, each horizontal side gets 2 dp, and
            // the bottom gets none. A null description marks the icon as decorative for
            // accessibility services.
            Icon(Icons.Rounded.Done, null, modifier = Modifier.sentryTag("<anonymous>").padding(top = 2.dp).padding(horizontal = 2.dp))
        }
    }

    internal val paddedDoneIconSecondary: @Composable() ((Boolean) -> Unit) = { selected: Boolean ->
        if (selected) {
            Icon(Icons.Rounded.Done, null, modifier = Modifier.sentryTag("<anonymous>").padding(top = 2.dp).padding(horizontal = 2.dp))
        }
    }

    internal val doneIconPrimary: @Composable() ((Boolean) -> Unit) = { selected: Boolean ->
        if (selected) {
            // Same as the padded version, but the icon sits at its default size with no extra
            // space around it.
            Icon(Icons.Rounded.Done, null, modifier = Modifier.sentryTag("<anonymous>"))
        }
    }

    internal val doneIconSecondary: @Composable() ((Boolean) -> Unit) = { selected: Boolean ->
        if (selected) {
            Icon(Icons.Rounded.Done, null, modifier = Modifier.sentryTag("<anonymous>"))
        }
    }
}
