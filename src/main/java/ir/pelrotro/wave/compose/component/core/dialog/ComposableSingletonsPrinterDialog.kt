/*
 * Supplies two icons and a text label as ready-made composable lambdas. The icons use fixed
 * content descriptions written inline, so screen readers announce them the same way whatever the
 * device locale. The label reads its text from resources.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * The content description is a literal rather than a string resource, so it is not translated.
 */
val printerApprovedIcon: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.sentryTag("<anonymous>"),
        imageVector = Icons.Rounded.Check,
        contentDescription = "تایید",
    )
}

val printerPrintIcon: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.sentryTag("<anonymous>"),
        imageVector = Icons.Rounded.Print,
        contentDescription = "print",
    )
}

/**
 * W300 draws the label at a lighter weight than the default text.
 */
val printerReadItLabel: @Composable () -> Unit = {
    Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        fontWeight = FontWeight.W300,
        text = stringResource(R.string.read_it),
    )
}
