/*
 * Shows a rounded arrow icon chosen by a boolean, so one object serves both the open and closed
 * state of an expandable section.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ExpandMoreIcon : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(expanded: Boolean) {
        // True picks ExpandLess and false picks ExpandMore, while the content description stays
        // the same in both states.
        Icon(
            if (expanded) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore,
            contentDescription = "بیشتر"
        )
    }
}
