/*
 * Holds one suggestion string and exposes composable row content that draws it as right-aligned
 * text inside a text button.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

class ShowNameSuggestionLabel(
    private val item: String
) {
    // Content of the suggestion's text button
    val content: @Composable RowScope.() -> Unit = {
        Text(text = item, textAlign = TextAlign.Right)
    }

}
