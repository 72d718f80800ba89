/*
 * Composable lambda that shows SearchOtherCard only when its Boolean argument is true; false emits
 * nothing.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.SearchOtherCard

internal val ComposableSingletonsOtherReportScreenKt2: @Composable (Boolean) -> Unit = {
    if(it) SearchOtherCard()
}
