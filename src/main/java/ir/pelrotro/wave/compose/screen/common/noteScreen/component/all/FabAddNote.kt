/*
 * Draws an extended floating action button with the localized new-note label and a rounded plus
 * icon, passing taps straight to the caller's onClick.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ir.pelrotro.wave.R

@Composable
public fun FabAddNote(onClick: () -> Unit) {
    // The icon has a null contentDescription, so accessibility services announce only the text
    // label.
    ExtendedFloatingActionButton(
        text = { Text(text = stringResource(R.string.new_note)) },
        icon = { Icon(imageVector = Icons.Rounded.Add, contentDescription = null) },
        onClick = onClick
    )
}
