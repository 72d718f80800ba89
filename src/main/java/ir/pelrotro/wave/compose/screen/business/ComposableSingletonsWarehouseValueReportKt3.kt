/*
 * Shows BottomSearchSheet only when the Boolean passed in is true; when it is false, the lambda
 * emits nothing.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.BottomSearchSheet

internal object ComposableSingletonsWarehouseValueReportKt3 {
    val `lambda-3`: @Composable (Boolean) -> Unit =
        @Composable { it: Boolean ->
            if (it) BottomSearchSheet()
        }
}
