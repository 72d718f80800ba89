/*
 * Shows the rounded Material print icon with a hard-coded content description; tint and size
 * follow Icon defaults.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun BottomBarPrintIcon() {
    Icon(imageVector = Icons.Rounded.Print, contentDescription = "پرینت")
}
