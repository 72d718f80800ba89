package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable

/**
 * Calling EmptyContent() emits no UI nodes, so it can fill an optional composable slot.
 */
object EmptyContent {
    // Slot content that draws nothing
    @Composable
    operator fun invoke() {}
}
