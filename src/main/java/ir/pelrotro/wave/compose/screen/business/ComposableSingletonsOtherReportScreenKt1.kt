/*
 * Holds a composable lambda that passes the PaddingValues it receives, unchanged, to ContentOther.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.ContentOther

internal val ComposableSingletonsOtherReportScreenKt1: @Composable (PaddingValues) -> Unit = {
    ContentOther(it)
}
