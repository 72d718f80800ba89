/*
 * Shows the rounded Material info icon; its content description is the fixed English word "info",
 * not a string resource.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun DetailDialogInfoIcon() {
    Icon(imageVector = Icons.Rounded.Info, contentDescription = "info")
}
