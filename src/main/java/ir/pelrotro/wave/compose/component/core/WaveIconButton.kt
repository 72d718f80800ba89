/*
 * Three public composables wrap Material 3 buttons (filled tonal, filled and text) and give them
 * the same inner layout. Each one picks one of two private layouts from `vertical`. `Content` sets
 * out a row: start icon, label, a flexible gap, then an optional animated trailing icon.
 * `VerticalContent` stacks the start icon above the label and never shows `iconEnd`.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun WaveTonalIconButton(
    modifier: Modifier = Modifier,
    title: String,
    iconStart: ImageVector,
    iconEnd: ImageVector? = null,
    vertical: Boolean = false,
    onClick: () -> Unit
) {
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier
    ) {
        // When `vertical` is true, `iconEnd` is dropped and only the start icon and title are
        // shown.
        if (vertical) VerticalContent(icon = iconStart, title = title)
        else Content(icon = iconStart, title = title, iconEnd = iconEnd)
    }
}

@Composable
fun WaveIconButton(
    modifier: Modifier = Modifier,
    title: String,
    iconStart: ImageVector,
    iconEnd: ImageVector? = null,
    vertical: Boolean = false,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
    ) {
        if (vertical) VerticalContent(icon = iconStart, title = title)
        else Content(icon = iconStart, title = title, iconEnd = iconEnd)
    }
}

@Composable
fun WaveTextIconButton(
    modifier: Modifier = Modifier,
    title: String,
    iconStart: ImageVector,
    iconEnd: ImageVector? = null,
    vertical: Boolean = false,
    onClick: () -> Unit
) {
    TextButton(
        onClick = onClick,
        modifier = modifier
    ) {
        if (vertical) VerticalContent(icon = iconStart, title = title)
        else Content(icon = iconStart, title = title, iconEnd = iconEnd)
    }
}

/**
 * The `RowScope` receiver makes `Modifier.weight` below available, and the button's content lambda
 * supplies that scope.
 */
@Composable
private fun RowScope.Content(
    icon: ImageVector,
    title: String,
    iconEnd: ImageVector? = null
) {

    Icon(
        imageVector = icon,
        contentDescription = title,
        modifier = Modifier.padding(top = 6.dp, bottom = 6.dp)
    )
    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
    // One line with an ellipsis keeps a long title from wrapping and making the button taller.
    Text(text = title, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
    // This spacer takes all the leftover width, which pushes the trailing icon to the far edge of
    // a wide button; a button sized to its content leaves it zero width.
    Spacer(modifier = Modifier.weight(1f))
    // Changes to `iconEnd` animate, including a change to or from null, and a null state draws
    // nothing.
    AnimatedContent(targetState = iconEnd, label = "cntAnim") { en ->
        en?.let {
            Icon(
                imageVector = en,
                contentDescription = title,
                modifier = Modifier.padding(top = 6.dp, bottom = 6.dp)
            )
        }
    }
}

@Composable
private fun VerticalContent(
    icon: ImageVector,
    title: String
) {

    // The icon and label are centred across the column's width.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(
            imageVector = icon,
            contentDescription = title
        )
        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
        Text(text = title, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
