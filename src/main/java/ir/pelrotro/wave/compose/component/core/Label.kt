package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.guru.fontawesomecomposelib.FaIcon
import com.guru.fontawesomecomposelib.FaIconType

/**
 * A Font Awesome icon followed by a text, in the current content colour; used as the content of
 * bottom-bar buttons.
 */
@Composable
fun Label(
    faIc: FaIconType,
    text: String,
    modifier: Modifier = Modifier,
) {
    // The padding sits outside the Row, on both sides, in addition to the 6 dp gap between icon
    // and text.
    Row(
        modifier = modifier.padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint comes from LocalContentColor, so the icon follows the colour the enclosing
        // button sets, including its disabled colour.
        FaIcon(faIcon = faIc, tint = LocalContentColor.current)
        Text(text)
    }
}
