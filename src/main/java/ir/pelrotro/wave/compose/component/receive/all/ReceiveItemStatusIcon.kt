/*
 * Holds a composable lambda that draws the rounded Receipt icon with a Persian content
 * description.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val receiveItemStatusIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Receipt, "وضعیت")
}
