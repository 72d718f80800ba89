/*
 * Draws an icon whose image depends on one boolean state passed in by the caller.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlaylistAddCheck
import androidx.compose.material.icons.rounded.PlaylistRemove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun CheckItemsIcon(
    checked: Boolean
) {
    Icon(
        imageVector = if (checked) Icons.Rounded.PlaylistRemove else Icons.Rounded.PlaylistAddCheck,
        contentDescription = "check items"
    )
}
