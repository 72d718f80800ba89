/*
 * Provides ready-made composable lambdas for the SMS settings dialogs (icons, titles, field labels
 * and button texts) that callers pass into slot parameters. Each lambda is built once in an
 * object-level val, so every composition reuses the same instance. Every element tags its Modifier
 * with sentryTag("<anonymous>") so Sentry's Compose integration can label these unnamed pieces.
 * Texts are resolved through stringResource when the lambda composes, so they follow the current
 * resources, and colors and type styles come from the caller's MaterialTheme.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.Dangerous
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * Holds only read-only vals with no shared mutable state, so any number of dialogs can use these
 * lambdas at the same time.
 */
object ComposableSingletonsSmsSettingDialogKt {
    /**
     * The content description is a literal string rather than a resource, so it stays the same in
     * every locale.
     */
    internal val smsSettingsIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Sms, contentDescription = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u067e\u06cc\u0627\u0645\u06a9", modifier = Modifier.sentryTag("<anonymous>")) }

    /**
     * W300 gives this title a lighter weight than the titleSmall headings below.
     */
    internal val smsSettingsTitle: @Composable () -> Unit = { Text(text = stringResource(id = R.string.bank_sms_settings), modifier = Modifier.sentryTag("<anonymous>"), fontWeight = FontWeight.W300) }

    internal val addButtonIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.AddCircle, contentDescription = "refresh", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val refreshIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Refresh, contentDescription = "refresh", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val feedbackIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Feedback, contentDescription = "refresh", modifier = Modifier.sentryTag("<anonymous>")) }

    /**
     * The RowScope receiver matches a button's content slot, and the error color sets this label
     * apart from the neutral onSurface used by noButtonText.
     */
    internal val yesButtonText: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.yes), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.error) }

    internal val noButtonText: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.no), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.onSurface) }

    internal val dangerIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Dangerous, contentDescription = "danger", modifier = Modifier.sentryTag("<anonymous>")) }

    /**
     * The warning, tip and help titles all use titleSmall, so the dialog headings look alike.
     */
    internal val warningTitle: @Composable () -> Unit = { Text(text = stringResource(id = R.string.warning), modifier = Modifier.sentryTag("<anonymous>"), style = MaterialTheme.typography.titleSmall) }

    internal val registerButtonText: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.register), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.onSurface) }

    internal val addCircleIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.AddCircle, contentDescription = "add_circle", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val smsNumberRequiredLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.bank_sms_number_required), modifier = Modifier.sentryTag("<anonymous>")) }

    internal val smsSampleOptionalLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.received_sms_sample_optional), modifier = Modifier.sentryTag("<anonymous>")) }

    internal val okButtonText: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.ok), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.onSurface) }

    /**
     * Uses the error color, as yesButtonText does, to mark this choice apart from the onSurface
     * buttons.
     */
    internal val dontWantButtonText: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.dont_want), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.error) }

    internal val permissionIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.WorkspacePremium, contentDescription = "permission", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val tipTitle: @Composable () -> Unit = { Text(text = stringResource(id = R.string.tip), modifier = Modifier.sentryTag("<anonymous>"), style = MaterialTheme.typography.titleSmall) }

    /**
     * then appends fillMaxWidth after the Sentry tag so the Text spans the full width.
     * TextAlign.Right only moves the text when the Text is that wide, and because Right is
     * absolute it stays on the right edge in left-to-right layouts too.
     */
    internal val smsPermissionMessage: @Composable () -> Unit = { Text(text = stringResource(id = R.string.permission_needed_or_disable), modifier = Modifier.sentryTag("<anonymous>").then(other = Modifier.fillMaxWidth()), textAlign = TextAlign.Right) }

    /**
     * A no-op slot for parameters that require a composable but should show nothing.
     */
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * Uses the primary color, unlike the other button labels, which use onSurface or error.
     */
    internal val readButtonText: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.read_it), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.primary) }

    internal val helpIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Help, contentDescription = "help", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val helpTitle: @Composable () -> Unit = { Text(text = stringResource(id = R.string.description), modifier = Modifier.sentryTag("<anonymous>"), style = MaterialTheme.typography.titleSmall) }
}
