package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Scale swap with fading, for images that change with a page: each change of targetState scales
 * the new content in and the old one out (see WaveAnimatedContentScale).
 */
@Composable
fun <T> WaveScaleAnimatedContent(
    targetState: T,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedContentScope.(targetState: T) -> Unit
) {
    // Forwards to WaveAnimatedContentScale with the third argument fixed to true.
    WaveAnimatedContentScale(targetState, modifier, true, content)
}
