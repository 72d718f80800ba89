/*
 * Shows the rounded Menu icon, and its content description for accessibility services is a Persian
 * string.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun MenuIcon() {

    Icon(
        imageVector = Icons.Rounded.Menu,
        contentDescription = "منو کشویی"
    )
}
