/*
 * Shows the Persian text for "smallest-1"; the RowScope receiver means it can only be called
 * inside a row scope, such as button content.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object TextButtonLabelOne {
    @Composable
    operator fun RowScope.invoke() {
        Text(text = "کوچکترین-1")
    }
}
