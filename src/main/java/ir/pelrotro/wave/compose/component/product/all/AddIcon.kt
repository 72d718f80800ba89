/*
 * Shows the filled Material Add icon, with tint and size left to the defaults of the calling
 * composition.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun AddIcon() {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = "add"
    )
}
