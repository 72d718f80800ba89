/*
 * Holds a composable lambda that draws the rounded Edit icon with a Persian content description.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val receiveItemEditIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Edit, "ویرایش")
}
