package ir.pelrotro.wave.compose.page.estefta

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Row slot of the bottom card that draws nothing
internal object EmptyBottomCardContent {
    /**
     * Empty body on purpose: the slot must exist but shows nothing.
     */
    @Composable
    operator fun invoke(p1: RowScope) {
    }
}
