/*
 * Shows the rounded Material check icon with a hard-coded content description, tinted by the
 * surrounding content color.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun DetailDialogCheckIcon() {
    Icon(imageVector = Icons.Rounded.Check, contentDescription = "تایید")
}
