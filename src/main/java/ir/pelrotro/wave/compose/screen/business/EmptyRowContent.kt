package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Emits nothing, so the row it is placed in gets no children.
 */
@Composable
private fun RowScope.EmptyRowContent() {

}
