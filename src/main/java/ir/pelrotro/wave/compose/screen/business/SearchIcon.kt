/*
 * Draws the rounded Search material icon when called as SearchIcon() inside composable code.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object SearchIcon {
    @Composable
    operator fun invoke() {
        // Screen readers announce "search" for this icon.
        Icon(imageVector = Icons.Rounded.Search, contentDescription = "search")
    }
}
