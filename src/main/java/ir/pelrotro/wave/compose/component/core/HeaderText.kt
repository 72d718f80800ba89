package ir.pelrotro.wave.compose.component.core

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Bold heading text for dialog and section titles; fontSize is in sp.
 */
@Composable
fun HeaderText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: Int = 18,
) {
    // The explicit fontSize and fontWeight override those of titleMedium. Only the style's other
    // properties, such as line height and font family, still apply.
    Text(
        text = text,
        modifier = modifier,
        fontSize = fontSize.sp,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}
