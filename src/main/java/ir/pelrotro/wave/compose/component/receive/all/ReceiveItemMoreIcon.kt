/*
 * Holds a composable lambda that draws the rounded vertical three-dot (MoreVert) icon with a
 * Persian content description.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val receiveItemMoreIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.MoreVert, "بیشتر")
}
