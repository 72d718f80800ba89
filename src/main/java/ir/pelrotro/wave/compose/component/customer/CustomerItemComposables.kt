/*
 * Provides a single stored composable lambda that draws the rounded left-pointing chevron icon
 * with a fixed content description.
 */
package ir.pelrotro.wave.compose.component.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$CustomerItemKt` {

    internal val chevronIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ChevronLeft,
            contentDescription = "بیشتر"
        )
    }
}
