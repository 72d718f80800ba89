/*
 * Holds the label and icon content for the add-card page as ready-made composable lambdas in one
 * internal object. Callers therefore pass the same instances into composable slots instead of
 * building new lambdas. Each entry tags its Text or Icon with sentryTag, and all of them use the
 * same "<anonymous>" tag. Labels are built from string resources at composition time, so they
 * follow the locale, while the two icon descriptions are fixed literals.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 Shared composable lambdas used by the add-card page.
 **/
internal object AddCardPageLambdas {
    /**
     * The trailing " *" marks the custom name as the one required field here; the other labels end
     * with ":" only. Each lambda is built once with the object, so every caller shares the same
     * instance.
     */
    val customNameLabelLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.custom_name) + ": *",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    }

    /**
     * The card number label, like the account number and initial balance labels below, is the
     * resource string plus ":" with no required marker.
     */
    val cardNumberLabelLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.card_number) + ":",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    }

    val accountNumberLabelLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.account_number) + ":",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    }

    /**
     * The Persian content description is a fixed literal, not a string resource, so it does not
     * follow the app's locale.
     */
    val helpIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Rounded.Help,
            contentDescription = "راهنما",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    }

    /**
     * The initial balance label is built the same way as the others, so changing the separator
     * means editing each lambda separately.
     */
    val initialBalanceLabelLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.initial_balance) + ":",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    }

    /**
     * The content description is hard-coded like the help icon's, so it stays the same in every
     * locale.
     */
    val doneIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Done,
            contentDescription = "ذخیره",
            modifier = Modifier.sentryTag("<anonymous>")
        )
    }
}
