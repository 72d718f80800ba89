/*
 * Draws the rounded right-to-left checklist Material icon with a hard-coded content description,
 * for a bottom bar.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChecklistRtl
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun BottomBarChecklistIcon() {
    Icon(imageVector = Icons.Rounded.ChecklistRtl, contentDescription = "حالت بررسی")
}
