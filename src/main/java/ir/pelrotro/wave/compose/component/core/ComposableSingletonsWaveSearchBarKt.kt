/*
 * Holds two shared composable lambdas for a search field: a rounded search icon with a fixed
 * Persian content description, and a one-line placeholder text.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

object `ComposableSingletons$WaveSearchBarKt` {
    internal val `lambda$_1602800241`: @Composable() (() -> Unit) = { ->
        Icon(Icons.Rounded.Search, contentDescription = "جستجو", modifier = Modifier.sentryTag("<anonymous>"))
    }

    internal val `lambda$426539692`: @Composable() (() -> Unit) = { ->
        Text(
            stringResource(R.string.search) + " ...",
            modifier = Modifier
                .sentryTag("<anonymous>")
                .fillMaxWidth(),
            maxLines = 1
        )
    }
}
