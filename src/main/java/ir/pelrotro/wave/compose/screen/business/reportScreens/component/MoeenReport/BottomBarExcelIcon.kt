/*
 * Draws the export-to-Excel drawable from app resources as an icon with a hard-coded content
 * description.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelrotro.wave.R

@Composable
fun BottomBarExcelIcon() {
    Icon(painter = painterResource(id = R.drawable.ic_export_excel), contentDescription = "اکسل")
}
