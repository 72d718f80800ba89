package ir.privolor.composecalculator.Utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One keypad key. The caller's modifier carries the key's background and size; the corners are
 * rounded before it, so the background is clipped too. A null symbol draws the icon instead.
 */
@Composable
fun CalculatorButton(
    symbol: String?,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    textColor: Color = Color.Unspecified,
    onClick: () -> Unit
) {
    // clickable comes after the clip, so its ripple is clipped to the rounded corners as well.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .then(modifier)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // When both are given, the symbol wins. With neither, the key draws nothing but still
        // takes clicks.
        if (symbol != null) {
            Text(text = symbol, fontSize = 24.sp, color = textColor)
        } else if (icon != null) {
            Icon(painter = icon, contentDescription = null, tint = textColor)
        }
    }
}
