/*
 * Draws one report table cell as a full-width row holding a single text value, centered
 * horizontally and sized to its content height, in small body type unless the caller passes
 * another style.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier comes before the fixed 1dp padding and full width, so a border or
 * background it sets encloses that padding.
 */
@Composable
fun TableCell(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodySmall,
) {
    Row(
        modifier = modifier
            .padding(1.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Filling the width lets TextAlign.Center center each wrapped line, not just the text
        // block as a whole.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = style,
            textAlign = TextAlign.Center,
        )
    }
}
