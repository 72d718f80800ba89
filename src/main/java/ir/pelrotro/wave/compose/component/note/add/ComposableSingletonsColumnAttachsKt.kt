/*
 * Keeps one shared tag icon composable, usable as content inside a box-based slot.
 */
package ir.pelrotro.wave.compose.component.note.add

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Tag
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$ColumnAttachsKt` {
    /**
     * The icon carries a fixed accessibility label, so screen readers announce it.
     */
    internal val tagIcon: @Composable BoxScope.() -> Unit = {
        Icon(imageVector = Icons.Rounded.Tag, contentDescription = "برچسب")
    }
}
