package ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Kept as a top-level value so every recomposition passes the same lambda instance instead of
 * allocating a new one for the icon slot.
 */
val saveIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Done, contentDescription = "save") }
