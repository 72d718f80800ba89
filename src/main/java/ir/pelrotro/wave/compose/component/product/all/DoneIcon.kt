/*
 * Shows the rounded Done icon, with tint and size left to the defaults of the surrounding
 * composition.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun DoneIcon() {
    Icon(
        imageVector = Icons.Rounded.Done,
        contentDescription = "done"
    )
}
