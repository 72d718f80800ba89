/*
 * Holds a composable lambda that draws the rounded Delete icon.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val receiveItemDeleteIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Delete, "حذف", tint = MaterialTheme.colorScheme.error)
}
