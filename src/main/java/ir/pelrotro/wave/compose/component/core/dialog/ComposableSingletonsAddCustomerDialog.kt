/*
 * Four composable lambdas, each rendering one localized, right-aligned Text for use as a label in
 * a form. Each one resolves its string resource when it is composed, and all four carry the same
 * fixed Sentry tag.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * TextAlign.Right is absolute, so the label stays on the right even in a left-to-right layout,
 * unlike TextAlign.End.
 */
val subscriptionCodeLabel: @Composable () -> Unit = {
    Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(id = R.string.subscription_code),
        textAlign = TextAlign.Right,
    )
}

/**
 * Same shape as the label above; only the resource it reads differs.
 */
val personNameRequiredLabel: @Composable () -> Unit = {
    Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(id = R.string.person_name_required),
        textAlign = TextAlign.Right,
    )
}

val optionalPhoneLabel: @Composable () -> Unit = {
    Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(id = R.string.optional_phone),
        textAlign = TextAlign.Right,
    )
}

val optionalAddressLabel: @Composable () -> Unit = {
    Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(id = R.string.optional_address),
        textAlign = TextAlign.Right,
    )
}
