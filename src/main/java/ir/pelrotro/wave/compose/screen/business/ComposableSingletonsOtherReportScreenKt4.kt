/*
 * Composable lambda that shows the filled Material search icon, with a Persian content description
 * that screen readers announce.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val ComposableSingletonsOtherReportScreenKt4: @Composable () -> Unit = {
    Icon(Icons.Filled.Search, "جستجو")
}
