/*
 * Holds shared composable lambdas for the bank SMS screen: a reload label usable only inside a
 * RowScope, an old-SMS label and a history icon. Labels come from string resources, and every
 * element carries the same Sentry tag.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.History
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R

object ComposableSingletonsBankSmsScreen {
    @JvmField
    val reloadText: @Composable RowScope.() -> Unit = {
        val modifier = Modifier
        Text(text = stringResource(id = R.string.reload), modifier = modifier.sentryTag("<anonymous>"))
    }

    @JvmField
    val readOldSmsText: @Composable () -> Unit = {
        val modifier = Modifier
        Text(text = stringResource(id = R.string.sms_read_old_text), modifier = modifier.sentryTag("<anonymous>"))
    }

    @JvmField
    val historyIcon: @Composable () -> Unit = {
        val modifier = Modifier
        Icon(
            imageVector = Icons.Rounded.History,
            contentDescription = null,
            modifier = modifier.sentryTag("<anonymous>")
        )
    }
}
