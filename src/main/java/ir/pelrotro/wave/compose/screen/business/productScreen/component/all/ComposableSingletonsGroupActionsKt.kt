/*
 * Keeps four composable lambdas as object fields. Each is built once by composableLambdaInstance
 * under a fixed integer key, so every read returns the same instance. Two of them draw the rounded
 * Done icon with the content description "done". The other two draw full-width text from string
 * resources. Every element's Modifier is tagged for Sentry with "<anonymous>".
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.R

internal object `ComposableSingletons$GroupActionsKt` {
    internal val `lambda$_580978186`: @Composable () -> Unit = composableLambdaInstance(-580978186, false) @Composable {
        Icon(
            Icons.Rounded.Done, "done", SentryModifier.sentryTag(Modifier, "<anonymous>")
        )
    } as @Composable () -> Unit

    /**
     * This lambda is a start-aligned label. fillMaxWidth gives the text the whole available width,
     * so TextAlign.Start has room to take effect.
     */
    internal val `lambda$499081139`: @Composable () -> Unit = composableLambdaInstance(499081139, false) @Composable {
        Text(
            stringResource(R.string.all_groups),
            SentryModifier.sentryTag(Modifier, "<anonymous>").then(Modifier.fillMaxWidth()),
            textAlign = TextAlign.Start
        )
    } as @Composable () -> Unit

    /**
     * Draws the same icon as the first field, kept under its own key.
     */
    internal val `lambda$_1792327116`: @Composable () -> Unit = composableLambdaInstance(-1792327116, false) @Composable {
        Icon(
            Icons.Rounded.Done, "done", SentryModifier.sentryTag(Modifier, "<anonymous>")
        )
    } as @Composable () -> Unit

    /**
     * This lambda is a centred titleMedium heading. It fills the width, so TextAlign.Center
     * centres it across that full width rather than within its own text bounds.
     */
    internal val `lambda$839410034`: @Composable () -> Unit = composableLambdaInstance(839410034, false) @Composable {
        Text(
            stringResource(R.string.change_group),
            SentryModifier.sentryTag(Modifier, "<anonymous>").then(Modifier.fillMaxWidth()),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
    } as @Composable () -> Unit
}
