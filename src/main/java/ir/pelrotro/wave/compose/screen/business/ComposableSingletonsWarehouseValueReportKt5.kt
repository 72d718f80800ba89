/*
 * Stores a no-argument composable that draws the filled Material search icon.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsWarehouseValueReportKt5 {
    val `lambda-5`: @Composable () -> Unit =
        @Composable {
            // The second positional argument is the content description that accessibility
            // services announce for the icon.
            Icon(
                Icons.Filled.Search,
                "جستجو",
            )
        }
}
