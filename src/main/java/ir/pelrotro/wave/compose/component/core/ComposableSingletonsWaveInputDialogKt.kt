/*
 * Holds four shared composable lambdas for dialog slots. Two of them draw a rounded check icon
 * with a fixed Persian content description, and the other two draw nothing. None of them depend on
 * each other or need to be called in a set order.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

object `ComposableSingletons$WaveInputDialogKt` {
    /**
     * The body is empty, so any slot given this lambda shows no content.
     */
    internal val `lambda$_682510885`: @Composable() (() -> Unit) = { }

    internal val `lambda$_1108231438`: @Composable() (() -> Unit) = { ->
        Icon(Icons.Rounded.Check, contentDescription = "تایید", modifier = Modifier.sentryTag("<anonymous>"))
    }

    internal val `lambda$446104062`: @Composable() (() -> Unit) = { ->
    }

    internal val `lambda$_1883204203`: @Composable() (() -> Unit) = { ->
        Icon(Icons.Rounded.Check, contentDescription = "تایید", modifier = Modifier.sentryTag("<anonymous>"))
    }
}
