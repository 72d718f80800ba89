/*
 * Holds three ready-made composable lambdas for a detail-screen top bar: a star icon driven by a
 * boolean, a close icon, and an error-coloured delete label. Each lambda is built once as a
 * property of a singleton object, so callers reuse the same instance. All three tag their element
 * with the same sentry modifier.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component.detailScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

internal object ComposableSingletonsTopBar {
    /**
     * True shows the filled star and false the outlined one, but the content description is the
     * same literal in both states.
     */
    val starIconLambda: @Composable (Boolean) -> Unit = { starred: Boolean, ->
        val starredVal = starred
        Icon(
            imageVector = if (starredVal) Icons.Rounded.Star else Icons.Rounded.StarOutline,
            contentDescription = "نشان دار",
            modifier  = Modifier.sentryTag("<anonymous>")
        )
    }
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = "بازگشت",
            modifier  = Modifier.sentryTag("<anonymous>")
        )
    }
    /**
     * The RowScope receiver means this lambda can only be passed where row-scoped content is
     * expected. Unlike the hardcoded descriptions above, its text comes from a string resource.
     */
    val deleteTextLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.delete),
            modifier  = Modifier.sentryTag("<anonymous>"),
            color = MaterialTheme.colorScheme.error
        )
    }
}
