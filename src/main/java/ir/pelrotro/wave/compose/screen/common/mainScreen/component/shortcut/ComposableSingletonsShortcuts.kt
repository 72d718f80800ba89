/*
 * Provides the labels and leading icons for two chips in the shortcuts area, one to end editing
 * and one to open sorting. Both icons are sized to InputChipDefaults.AvatarSize so they fill the
 * chip's avatar slot at its expected dimensions.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Sort
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R

val shortcutsEndEditingLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.end_editing), modifier = Modifier.sentryTag("<anonymous>")) }
/**
 * Unlike the label above, the contentDescription here is a literal string rather than a resource,
 * so it does not change with the app's resource locale.
 */
val shortcutsEndEditingIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Close, contentDescription = "خروج از ویرایش", modifier = Modifier.sentryTag("<anonymous>").then(Modifier.size(InputChipDefaults.AvatarSize))) }
/**
 * Reuses R.string.sorting, the same string as the ordering dialog's title, so both read alike.
 */
val shortcutsSortingLabel: @Composable () -> Unit = { Text(text = stringResource(id = R.string.sorting), modifier = Modifier.sentryTag("<anonymous>")) }
val shortcutsSortingIcon: @Composable () -> Unit = { Icon(imageVector = Icons.AutoMirrored.Rounded.Sort, contentDescription = stringResource(id = R.string.sorting), modifier = Modifier.sentryTag("<anonymous>").then(Modifier.size(InputChipDefaults.AvatarSize))) }
