/*
 * Supplies composable lambdas to be passed as slot content. The three AnimatedVisibilityScope
 * lambdas share one layout: a spacer the width of the standard button icon gap, then a small
 * localized label. The two receiver-less lambdas supply an add icon and a matching text. Every
 * element carries a Sentry tag modifier with the same fixed name.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * The AnimatedVisibilityScope receiver means this is meant as content that animates in and out.
 * The leading spacer keeps the label at ButtonDefaults.IconSpacing from whatever sits before it.
 */
val personalAffairsLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Spacer(
        modifier =
            Modifier
                .sentryTag("<anonymous>")
                .size(ButtonDefaults.IconSpacing),
    )
    Text(
        text = stringResource(id = R.string.personal_affairs),
        modifier = Modifier.sentryTag("<anonymous>"),
        style = MaterialTheme.typography.bodySmall,
    )
}
/**
 * Same layout as personalAffairsLambda; only the string resource differs.
 */
val shortcutLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Spacer(
        modifier =
            Modifier
                .sentryTag("<anonymous>")
                .size(ButtonDefaults.IconSpacing),
    )
    Text(
        text = stringResource(id = R.string.shortcut),
        modifier = Modifier.sentryTag("<anonymous>"),
        style = MaterialTheme.typography.bodySmall,
    )
}
/**
 * Same layout again, showing the business_affairs string.
 */
val businessAffairsLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Spacer(
        modifier =
            Modifier
                .sentryTag("<anonymous>")
                .size(ButtonDefaults.IconSpacing),
    )

    Text(
        text = stringResource(id = R.string.business_affairs),
        modifier = Modifier.sentryTag("<anonymous>"),
        style = MaterialTheme.typography.bodySmall,
    )
}
/**
 * The content description is a fixed literal, so unlike the texts here it is not read from
 * resources and does not follow the app locale.
 */
val newDocIconLambda: @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = "سند جدید",
        modifier = Modifier.sentryTag("<anonymous>"),
    )
}

/**
 * No style is given, so the text takes whatever text style the surrounding slot provides.
 */
val newDocTextLambda: @Composable (() -> Unit) = {
    Text(
        text = stringResource(id = R.string.new_doc),
        modifier = Modifier.sentryTag("<anonymous>"),
    )
}
