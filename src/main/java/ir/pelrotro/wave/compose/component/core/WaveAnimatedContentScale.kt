package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Swaps its content by scaling: the new content pops in from nothing with a slight bounce and the
 * old one shrinks away. Used for buttons that appear step by step and for icons that flip between
 * two states. With isFade the contents also fade while they scale.
 *
 * Positional form: `WaveAnimatedContentScale(step > 0, Modifier, true) { if (it) ... }`.
 */
@Composable
fun <T> WaveAnimatedContentScale(
    targetState: T,
    modifier: Modifier = Modifier,
    isFade: Boolean = false,
    content: @Composable AnimatedContentScope.(targetState: T) -> Unit
) {
    // Keeps TopStart alignment, clipping and no sideways motion, which are the defaults of the
    // shared implementation.
    WaveAnimatedContentScaleImpl(targetState, modifier, isFade, content = content)
}

/**
 * Positional form for a visibility flag: `WaveAnimatedContentScale(isVisible = shown, modifier =
 * m, true) { if (it) ... }`.
 */
@Composable
fun WaveAnimatedContentScale(
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    isFade: Boolean = false,
    content: @Composable AnimatedContentScope.(targetState: Boolean) -> Unit
) {
    // The explicit type argument rules out this non-generic overload, so the call goes to the
    // generic positional form instead of back here. The fourth argument is a lambda, so it cannot
    // bind to withFade in the named form.
    WaveAnimatedContentScale<Boolean>(isVisible, modifier, isFade, content)
}

/**
 * Named form with every option; the state may be passed as targetState, state, condition, visible
 * or show.
 * - isFade / withFade: fade while scaling;
 * - horizontal: also grow and shrink sideways, so the neighbours slide aside;
 * - removeClip: do not clip the content while the size changes;
 * - calculateContentAlign: keep the contents centred in the box during the change;
 * - ifAnimate: false swaps without animation.
 */
@Composable
fun <T> WaveAnimatedContentScale(
    targetState: T = unsetState(),
    modifier: Modifier = Modifier,
    isFade: Boolean = false,
    withFade: Boolean = false,
    horizontal: Boolean = false,
    removeClip: Boolean = false,
    calculateContentAlign: Boolean = false,
    ifAnimate: Boolean = true,
    state: T = unsetState(),
    condition: T = unsetState(),
    visible: T = unsetState(),
    show: T = unsetState(),
    content: @Composable AnimatedContentScope.(targetState: T) -> Unit
) {
    // Either fade flag turns fading on, and removeClip is inverted into clip. The state arguments
    // are handed over in the order targetState, state, condition, visible, show.
    WaveAnimatedContentScaleImpl(
        targetState = firstSetState("WaveAnimatedContentScale", targetState, state, condition, visible, show),
        modifier = modifier,
        fade = isFade || withFade,
        horizontal = horizontal,
        clip = !removeClip,
        centered = calculateContentAlign,
        animated = ifAnimate,
        content = content
    )
}

/**
 * Shared by every form. Without the named options, content stays at TopStart, is clipped while the
 * size changes, and does not slide sideways.
 */
@Composable
private fun <T> WaveAnimatedContentScaleImpl(
    targetState: T,
    modifier: Modifier,
    fade: Boolean,
    horizontal: Boolean = false,
    clip: Boolean = true,
    centered: Boolean = false,
    animated: Boolean = true,
    content: @Composable AnimatedContentScope.(targetState: T) -> Unit
) {
    // contentAlignment pins both contents while the box animates between their sizes. With
    // TopStart they grow from the top-left corner instead of the centre.
    AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        contentAlignment = if (centered) Alignment.Center else Alignment.TopStart,
        transitionSpec = {
            if (!animated) {
                // Only the contents swap at once. togetherWith still attaches the default
                // SizeTransform, so a change in size is animated.
                EnterTransition.None togetherWith ExitTransition.None
            } else {
                // MediumBouncy is underdamped, so the scale briefly passes 1 before settling. The
                // spring has no fixed duration.
                var enter = scaleIn(spring(dampingRatio = Spring.DampingRatioMediumBouncy))
                // A short fixed exit lets the old content vanish while the new one is still
                // bouncing in.
                var exit = scaleOut(tween(150))
                if (fade) {
                    // Fading in takes longer (220 ms) than fading out (150 ms), so the two never
                    // look equally faded at the same moment.
                    enter += fadeIn(tween(220))
                    exit += fadeOut(tween(150))
                }
                if (horizontal) {
                    enter += expandHorizontally()
                    exit += shrinkHorizontally()
                }
                // With clip = false the overshoot of the bounce may be drawn outside the box
                // during the size change.
                enter togetherWith exit using SizeTransform(clip = clip)
            }
        },
        label = "WaveAnimatedContentScale",
        content = content
    )
}
