/*
 * Composable lambda that draws the ic_export_excel drawable as a Material 3 icon, with a Persian
 * content description that screen readers announce.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable

internal val ComposableSingletonsOtherReportScreenKt3: @Composable () -> Unit = {
    Icon(painterResource(id = ir.pelrotro.wave.R.drawable.ic_export_excel), "اکسل")
}
