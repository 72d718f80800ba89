package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A button of BottomBar with an icon and a text. The main action (isMainButton) is a filled
 * button; the others are text buttons.
 */
@Composable
fun BottomButtons(
    text: String,
    modifier: Modifier = Modifier,
    isMainButton: Boolean = false,
    icon: Painter? = null,
    onClick: () -> Unit
) {
    // Both button kinds share this content, so they differ only in their container.
    val content: @Composable () -> Unit = {
        if (icon != null) {
            // IconSize and IconSpacing are the Material sizes for an icon inside a button, which
            // keeps icon buttons level with text-only ones.
            Icon(icon, contentDescription = null, modifier = Modifier.size(ButtonDefaults.IconSize))
            Spacer(Modifier.width(ButtonDefaults.IconSpacing))
        }
        Text(text)
    }
    // Only the main button gets the 12 dp rounded shape; text buttons keep their default shape.
    if (isMainButton) {
        Button(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(12.dp)) { content() }
    } else {
        TextButton(onClick = onClick, modifier = modifier) { content() }
    }
}
