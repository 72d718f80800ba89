/*
 * Provides fixed composable lambdas for the slots of a shortcut-ordering dialog: save and cancel
 * button labels, a sort icon, a title and a hint row. Each is a top-level val, so one lambda
 * instance is shared by every caller instead of being rebuilt on each composition. The receiver
 * types limit where each lambda fits: RowScope for button content, LazyItemScope for a lazy list
 * item. Text is read from string resources at composition time, so it follows the current locale.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Sort
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R

/**
 * RowScope receiver matches the content slot of Material3 buttons.
 */
val orderShortcutsSaveButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(id = R.string.save), modifier = Modifier.sentryTag("<anonymous>")) }
val orderShortcutsCancelButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(id = R.string.cancel), modifier = Modifier.sentryTag("<anonymous>")) }
/**
 * Icon and title both read R.string.sorting, so editing that string changes the icon's
 * accessibility label and the visible title together.
 */
val orderShortcutsDialogIcon: @Composable () -> Unit = { Icon(imageVector = Icons.AutoMirrored.Rounded.Sort, contentDescription = stringResource(id = R.string.sorting), modifier = Modifier.sentryTag("<anonymous>")) }
val orderShortcutsDialogTitle: @Composable () -> Unit = { Text(text = stringResource(id = R.string.sorting), modifier = Modifier.sentryTag("<anonymous>"), style = MaterialTheme.typography.titleSmall) }
/**
 * The hint is added as an item of a lazy list, and fillMaxWidth makes it span the full list width;
 * the Sentry tag is chained in first with then.
 */
val orderShortcutsHintItem: @Composable LazyItemScope.() -> Unit = { Text(text = stringResource(id = R.string.sort_shortcuts_by_priorities), modifier = Modifier.sentryTag("<anonymous>").then(Modifier.fillMaxWidth())) }
