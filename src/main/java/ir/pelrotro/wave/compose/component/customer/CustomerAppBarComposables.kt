/*
 * Holds one reusable composable lambda, stored on an object so every use reads the same instance,
 * that draws the rounded Menu icon.
 */
package ir.pelrotro.wave.compose.component.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$CustomerAppBarKt` {
    internal val menuIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Menu,
            contentDescription = "منو کشویی"
        )
    }
}
