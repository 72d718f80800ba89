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
 * Each val is built once when the object is first used, so every read returns the same lambda
 * instance. Passing these as slot content avoids creating a fresh lambda on each recomposition.
 * None of them read outside state; any text that must change at runtime cannot live here.
 */
object ComposableSingletonsSmsSettingDialogKt {
    /**
     * Every node here carries the same "<anonymous>" Sentry tag, so these tags alone cannot tell
     * one node from another in Sentry data.
     */
    internal val `lambda$_987455168`: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Sms, contentDescription = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u067e\u06cc\u0627\u0645\u06a9", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val `lambda$_723758143`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.bank_sms_settings), modifier = Modifier.sentryTag("<anonymous>"), fontWeight = FontWeight.W300) }

    internal val `lambda$_2037833524`: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.AddCircle, contentDescription = "refresh", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val `lambda$803416181`: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Refresh, contentDescription = "refresh", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val `lambda$_164544748`: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Feedback, contentDescription = "refresh", modifier = Modifier.sentryTag("<anonymous>")) }

    /**
     * RowScope receivers mark content meant for Row-based slots. Such a lambda can only be invoked
     * inside a RowScope, not in a plain () -> Unit slot. The error colour marks this choice as the
     * risky one.
     */
    internal val `lambda$80726973`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.yes), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.error) }

    internal val `lambda$100268095`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.no), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.onSurface) }

    internal val `lambda$_1252794941`: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Dangerous, contentDescription = "danger", modifier = Modifier.sentryTag("<anonymous>")) }

    /**
     * titleSmall is shared by the warning, tip and description headings, so changing one changes
     * how they line up visually.
     */
    internal val `lambda$_1243024380`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.warning), modifier = Modifier.sentryTag("<anonymous>"), style = MaterialTheme.typography.titleSmall) }

    internal val `lambda$_1153727737`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.register), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.onSurface) }

    internal val `lambda$_1551299647`: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.AddCircle, contentDescription = "add_circle", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val `lambda$1767798918`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.bank_sms_number_required), modifier = Modifier.sentryTag("<anonymous>")) }

    internal val `lambda$1991511023`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.received_sms_sample_optional), modifier = Modifier.sentryTag("<anonymous>")) }

    internal val `lambda$1059052684`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.ok), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.onSurface) }

    /**
     * The error colour marks declining as the risky choice, matching the "yes" text above.
     */
    internal val `lambda$2040007498`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.dont_want), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.error) }

    internal val `lambda$179907654`: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.WorkspacePremium, contentDescription = "permission", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val `lambda$_1477098587`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.tip), modifier = Modifier.sentryTag("<anonymous>"), style = MaterialTheme.typography.titleSmall) }

    /**
     * fillMaxWidth is needed for TextAlign.Right to show. Without it the Text is only as wide as
     * its content, so right alignment has no room to move the lines.
     */
    internal val `lambda$1160862468`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.permission_needed_or_disable), modifier = Modifier.sentryTag("<anonymous>").then(other = Modifier.fillMaxWidth()), textAlign = TextAlign.Right) }

    /**
     * This renders nothing. It fills a required slot while showing no content there.
     */
    internal val `lambda$_168003093`: @Composable () -> Unit = {}

    /**
     * The primary colour sets this action apart from the onSurface and error actions above.
     */
    internal val `lambda$_661126900`: @Composable RowScope.() -> Unit = { Text(text = stringResource(id = R.string.read_it), modifier = Modifier.sentryTag("<anonymous>"), color = MaterialTheme.colorScheme.primary) }

    internal val `lambda$_1699571192`: @Composable () -> Unit = { Icon(imageVector = Icons.Rounded.Help, contentDescription = "help", modifier = Modifier.sentryTag("<anonymous>")) }

    internal val `lambda$653217639`: @Composable () -> Unit = { Text(text = stringResource(id = R.string.description), modifier = Modifier.sentryTag("<anonymous>"), style = MaterialTheme.typography.titleSmall) }
}
