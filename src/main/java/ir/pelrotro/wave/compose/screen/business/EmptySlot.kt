package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable

// Empty slot content
internal val emptySlot: @Composable () -> Unit = {}
