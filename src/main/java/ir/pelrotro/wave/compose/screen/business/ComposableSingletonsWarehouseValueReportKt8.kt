/*
 * Stores a LazyItemScope composable that calls HeaderCard, so it can be placed as a single item in
 * a lazy list.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsWarehouseValueReportKt8 {
    val `lambda-8`: @Composable LazyItemScope.() -> Unit =
        @Composable {
            HeaderCard()
        }
}
