package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The content description is what accessibility services read aloud for this icon.
 */
@Composable
fun MenuIcon() {
    Icon(Icons.Rounded.Menu, contentDescription = "منو کشویی")
}
