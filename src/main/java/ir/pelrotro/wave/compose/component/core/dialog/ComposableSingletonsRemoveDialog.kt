/*
 * Provides the delete and cancel button contents and a delete icon as composable lambdas. The two
 * button lambdas take a RowScope receiver to fit button content slots. The icon lambda takes none
 * and can go in any plain composable slot.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R

/**
 * Colors the label with the theme's error color so the destructive choice stands apart from
 * cancel; the color follows the active color scheme.
 */
val removeDeleteButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(id = R.string.delete),
        color = MaterialTheme.colorScheme.error,
    )
}

/**
 * Uses the cancel2 resource, while the time picker's cancel label uses cancel.
 */
val removeCancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier.sentryTag("<anonymous>"),
        text = stringResource(id = R.string.cancel2),
    )
}

/**
 * Its content description is a fixed inline literal rather than a localized resource.
 */
val removeDeleteIcon: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.sentryTag("<anonymous>"),
        imageVector = Icons.Rounded.Delete,
        contentDescription = "حذف",
    )
}
