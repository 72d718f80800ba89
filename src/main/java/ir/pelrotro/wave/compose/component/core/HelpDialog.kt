/*
 * Shows a Material 3 alert dialog with an icon, a title, a help text and one action button. The
 * dialog keeps no visibility state of its own, so it stays shown while composed, and the caller
 * hides it from onCloseClick. The body text is laid out right-to-left and right-aligned whatever
 * the surrounding direction.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.R

/**
 * Default title and button label are read from string resources during composition; the title also
 * serves as the icon's content description.
 */
@Composable
fun HelpDialog(
    title: String = stringResource(R.string.help_button_description),
    text: String,
    icon: ImageVector = Icons.AutoMirrored.Rounded.Help,
    buttonText: String = stringResource(id = R.string.read_it),
    onButtonClick: (() -> Unit)? = null,
    onCloseClick: () -> Unit,
) {
    // The confirm slot is left empty, so the dismiss slot holds the only button; onDismissRequest
    // fires on back press or a tap outside.
    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = {},
        dismissButton = {
            // Falls back to closing the dialog when no button action is given
            TextButton(onClick = { if (onButtonClick != null) onButtonClick() else onCloseClick() }) { Text(text = buttonText) }
        },
        icon = {
            Icon(
                imageVector = icon,
                contentDescription = title,
            )
        },
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall,
            )
        },
        text = {
            // Help text is laid out right-to-left
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Rtl
            ) {
                // Filling the width gives right alignment room to act on short text that would
                // otherwise wrap tightly.
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Right
                )
            }
        },
    )
}
