/*
 * Draws the rounded Material note icon at a fixed 24 dp, tinted with the theme's secondary color,
 * from an object called like a composable lambda.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object NoteIconLambda {

    @Composable
    operator fun invoke(it: String) {
        // The arguments are positional and follow Material3 Icon's order: image vector, content
        // description, modifier, then tint.
        Icon(
            Icons.Rounded.Note,
            "note",
            Modifier.size(24.dp),
            MaterialTheme.colorScheme.secondary
        )
    }
}
