/*
 * Shows the filled Material search icon with a hard-coded description, unlike
 * MoeenReportSearchIcon, which uses the rounded variant and a string resource.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun BottomBarSearchIcon() {
    Icon(imageVector = Icons.Filled.Search, contentDescription = "جستجو")
}
