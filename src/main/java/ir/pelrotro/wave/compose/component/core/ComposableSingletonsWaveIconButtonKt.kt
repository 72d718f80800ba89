/*
 * Holds a shared composable lambda, run inside an AnimatedContentScope, that draws a nullable
 * ImageVector as an icon with 6 dp of padding above and below, tagged with a fixed name for
 * Sentry's Compose instrumentation.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

object `ComposableSingletons$WaveIconButtonKt` {
    internal val animatedIcon: @Composable() (AnimatedContentScope.(ImageVector?) -> Unit) = { it: ImageVector? ->
        if (it != null) {
            Icon(
                modifier = Modifier.sentryTag("<anonymous>").padding(
                    top = 6.dp,
                    bottom = 6.dp
                ), imageVector = it, contentDescription = "بیشتر"
            )
        }
    }
}
