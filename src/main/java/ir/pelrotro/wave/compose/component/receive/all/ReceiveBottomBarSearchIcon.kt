/*
 * Holds a parameterless composable lambda that draws the rounded Search icon.
 */
package ir.pelrotro.wave.compose.component.receive.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val receiveBottomBarSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Search, "جستجو")
}
