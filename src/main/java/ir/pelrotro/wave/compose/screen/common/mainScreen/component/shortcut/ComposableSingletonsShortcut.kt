/*
 * Provides two fixed composable slots for a single shortcut: an icon for the none-set shortcut
 * type and a close icon for a remove badge.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.sentry.compose.sentryTag

/**
 * Tinted onPrimary, so it is meant to sit on a primary-coloured surface.
 */
val shortcutNoneSetIcon: @Composable () -> Unit = { ShortcutIcon(type = ShortcutObject.SH_TYPE_NONE_SET.value, tint = MaterialTheme.colorScheme.onPrimary, modifier = Modifier.sentryTag("<anonymous>")) }
// Content of the remove badge shown on a shortcut
val shortcutRemoveBadgeContent: @Composable RowScope.() -> Unit = { Icon(Icons.Rounded.Close, contentDescription = "حذف", modifier = Modifier.sentryTag("<anonymous>")) }
