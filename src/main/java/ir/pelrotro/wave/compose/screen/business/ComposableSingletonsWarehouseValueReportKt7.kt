/*
 * Stores a no-argument composable that draws the rounded-style Material search icon.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsWarehouseValueReportKt7 {
    val `lambda-7`: @Composable () -> Unit =
        @Composable {
            // Arguments are positional: the image vector first, then the content description used
            // by accessibility services.
            Icon(
                Icons.Rounded.Search,
                "جستجو",
            )
        }
}
