/*
 * Holds a parameterless composable lambda that draws the filled Add icon, ready to pass into a
 * slot parameter.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val receiveBottomBarAddIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Add, "ثبت جدید")
}
