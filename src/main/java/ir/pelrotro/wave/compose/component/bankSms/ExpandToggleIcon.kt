/*
 * Draws the expand or collapse arrow for a section whose expanded state the caller owns and passes
 * in. This composable keeps no state and toggles nothing itself.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun ExpandToggleIcon(expanded: Boolean) {
    // Shows ExpandLess while expanded and ExpandMore otherwise; both states share one "more/less"
    // description.
    Icon(
        if (expanded) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore,
        "بیشتر/کمتر"
    )
}
