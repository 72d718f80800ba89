/*
 * Keeps one shared delete icon composable in an object, so every caller reuses the same lambda.
 */
package ir.pelrotro.wave.compose.component.note.add

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$CustomerMenuKt` {
    /**
     * With a null content description, accessibility services get no label from the icon itself.
     */
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.Delete, contentDescription = null)
    }
}
