package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection

/**
 * Swaps its content with an animation whenever targetState changes; content receives the state it
 * is drawing, so the outgoing content keeps showing the old value while it leaves.
 *
 * The default transition fades the new content in while it grows slightly, and fades the old one
 * out. isVertical slides the contents up or down: forward (a larger value, or true) enters from the
 * bottom, backward from the top.
 *
 * This is the positional form: `WaveAnimatedContent(state, Modifier, true) { ... }`.
 */
@Composable
fun <T> WaveAnimatedContent(
    targetState: T,
    modifier: Modifier = Modifier,
    isVertical: Boolean = false,
    content: @Composable AnimatedContentScope.(targetState: T) -> Unit
) {
    // Without isVertical the style is None, which is the fade-and-grow transition and still
    // animates.
    WaveAnimatedContentImpl(
        targetState = targetState,
        modifier = modifier,
        style = if (isVertical) ContentSlide.Vertical else ContentSlide.None,
        content = content
    )
}

/**
 * Positional form for an Int state, such as a page index: `WaveAnimatedContent(currentState = page,
 * Modifier, true) { ... }`.
 */
@Composable
fun WaveAnimatedContent(
    currentState: Int,
    modifier: Modifier = Modifier,
    isVertical: Boolean = false,
    content: @Composable AnimatedContentScope.(targetState: Int) -> Unit
) {
    // The explicit type argument rules out the non-generic overloads, including this one, so the
    // call reaches the generic positional form instead of recursing.
    WaveAnimatedContent<Int>(currentState, modifier, isVertical, content)
}

/**
 * Positional form for a show / hide flag: `WaveAnimatedContent(show = visible, Modifier) { if (it)
 * ... }`.
 */
@Composable
fun WaveAnimatedContent(
    show: Boolean,
    modifier: Modifier = Modifier,
    isVertical: Boolean = false,
    content: @Composable AnimatedContentScope.(targetState: Boolean) -> Unit
) {
    // The explicit type argument keeps this call from resolving back to a Boolean overload.
    WaveAnimatedContent<Boolean>(show, modifier, isVertical, content)
}

/**
 * Positional form for a show / hide flag whose content is a plain composable value that does not
 * need the animation scope: `WaveAnimatedContent(visible, modifier = m, content = cardLambda)`.
 * The parameter order and the trailing parameter keep positional and trailing-lambda calls on the
 * forms above.
 */
@Composable
fun WaveAnimatedContent(
    shown: Boolean,
    content: @Composable (targetState: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isVertical: Boolean = false,
    plainContent: Unit = Unit
) {
    // The wrapper drops the AnimatedContentScope receiver, which content does not take.
    WaveAnimatedContent<Boolean>(shown, modifier, isVertical) { content(it) }
}

/**
 * Named form with every option. The state may be passed under any of the names the screens use
 * for it (targetState, state, condition, visible, count, ...); exactly one of them is expected.
 *
 * Options:
 * - isVertical / isAxisY: slide up and down;
 * - isHorizontal / animationBySide / direction / splitContent: slide sideways, following the
 *   layout direction (forward moves towards the reading direction); isRTL slides as in a
 *   right-to-left layout whatever the current direction; splitContent also clips the contents to
 *   the box, for page-like switching;
 * - isFade / fade: cross-fade only;
 * - isFast: half the duration;
 * - animate / isAnimate / ifAnimate: false swaps without animation;
 * - animateContentSize: clips while the size animates between the two contents;
 * - fullWidth: the box fills the available width;
 * - labelAccessibility: accessibility services announce the new content when it changes.
 */
@Composable
fun <T> WaveAnimatedContent(
    targetState: T = unsetState(),
    modifier: Modifier = Modifier,
    isVertical: Boolean = false,
    isAxisY: Boolean = false,
    isHorizontal: Boolean = false,
    animationBySide: Boolean = false,
    direction: Boolean = false,
    splitContent: Boolean = false,
    isRTL: Boolean = false,
    isFade: Boolean = false,
    fade: Boolean = false,
    isFast: Boolean = false,
    animate: Boolean = true,
    isAnimate: Boolean = true,
    ifAnimate: Boolean = true,
    animateContentSize: Boolean = false,
    fullWidth: Boolean = false,
    labelAccessibility: Boolean = false,
    state: T = unsetState(),
    condition: T = unsetState(),
    animateState: T = unsetState(),
    visible: T = unsetState(),
    isVisible: T = unsetState(),
    visibility: T = unsetState(),
    isEmpty: T = unsetState(),
    data: T = unsetState(),
    count: T = unsetState(),
    content: @Composable AnimatedContentScope.(targetState: T) -> Unit
) {
    // If more than one alias is passed, the earliest in this list wins. If none is passed, require
    // throws IllegalArgumentException.
    val value = firstSetState(
        "WaveAnimatedContent", targetState, state, condition, animateState, visible, isVisible,
        visibility, isEmpty, data, count
    )
    // The order of the branches sets precedence: vertical, then isRTL, then sideways, then fade.
    // For example, isVertical with isFade gives a vertical slide.
    val style = when {
        isVertical || isAxisY -> ContentSlide.Vertical
        // isRTL on its own already selects a sideways slide.
        isRTL -> ContentSlide.HorizontalRtl
        isHorizontal || animationBySide || direction || splitContent -> ContentSlide.Horizontal
        isFade || fade -> ContentSlide.Fade
        else -> ContentSlide.None
    }
    var boxModifier = modifier
    if (fullWidth) boxModifier = boxModifier.fillMaxWidth()
    // Polite waits for the current announcement to finish before reading the new content.
    if (labelAccessibility) boxModifier = boxModifier.semantics { liveRegion = LiveRegionMode.Polite }
    // Any one of the three animate flags set to false turns animation off. splitContent clips as
    // well as slides.
    WaveAnimatedContentImpl(
        targetState = value,
        modifier = boxModifier,
        style = style,
        fast = isFast,
        animated = animate && isAnimate && ifAnimate,
        clip = animateContentSize || splitContent,
        content = content
    )
}

/**
 * None is the fade-and-grow default, not "no animation"; turning animation off is the separate
 * animated flag.
 */
internal enum class ContentSlide { None, Fade, Vertical, Horizontal, HorizontalRtl }

@Composable
private fun <T> WaveAnimatedContentImpl(
    targetState: T,
    modifier: Modifier,
    style: ContentSlide,
    fast: Boolean = false,
    animated: Boolean = true,
    clip: Boolean = false,
    content: @Composable AnimatedContentScope.(targetState: T) -> Unit
) {
    // The layout direction is read here in composition because transitionSpec is not composable
    // and cannot read LocalLayoutDirection.
    val rtl = when (style) {
        ContentSlide.HorizontalRtl -> true
        else -> LocalLayoutDirection.current == LayoutDirection.Rtl
    }
    AnimatedContent(
        targetState = targetState,
        modifier = modifier,
        transitionSpec = {
            if (!animated) {
                EnterTransition.None togetherWith ExitTransition.None
            } else {
                // isFast halves the 300 ms default to 150 ms.
                waveContentTransform(style, if (fast) 150 else 300, rtl, clip)
            }
        },
        label = "WaveAnimatedContent",
        content = content
    )
}

/**
 * The transition for one change of state. Forward is decided by comparing the two states: a larger
 * number, true over false, or a later value of any Comparable; states that cannot be compared count
 * as forward.
 */
internal fun <T> AnimatedContentTransitionScope<T>.waveContentTransform(
    style: ContentSlide,
    duration: Int,
    rtl: Boolean,
    clip: Boolean
): ContentTransform {
    // Direction is worked out for each change from the old and new state, so going back and forth
    // reverses the slide.
    val forward = isForwardChange(initialState, targetState)
    val transform = when (style) {
        ContentSlide.None ->
            (fadeIn(tween(duration)) + scaleIn(tween(duration), initialScale = 0.92f)) togetherWith
                    // The old content fades out in a third of the time (100 of 300 ms) while the
                    // new one fades in and grows from 92 %.
                    fadeOut(tween(duration / 3))

        ContentSlide.Fade ->
            fadeIn(tween(duration)) togetherWith fadeOut(tween(duration))

        ContentSlide.Vertical -> {
            // A positive offset of one full height starts the new content below the box, so
            // forward enters from the bottom and the old content leaves through the top.
            val sign = if (forward) 1 else -1
            (slideInVertically(tween(duration)) { height -> sign * height } + fadeIn(tween(duration))) togetherWith
                    (slideOutVertically(tween(duration)) { height -> -sign * height } + fadeOut(tween(duration)))
        }

        // For example, forward in a right-to-left layout gives sign = 1 x -1 = -1, so the new
        // content starts one full width to the left.
        ContentSlide.Horizontal, ContentSlide.HorizontalRtl -> {
            // Forward content enters from the end side: the right in left-to-right layouts, the
            // left in right-to-left ones.
            val sign = (if (forward) 1 else -1) * (if (rtl) -1 else 1)
            (slideInHorizontally(tween(duration)) { width -> sign * width } + fadeIn(tween(duration))) togetherWith
                    (slideOutHorizontally(tween(duration)) { width -> -sign * width } + fadeOut(tween(duration)))
        }
    }
    // With clip false, the larger content may draw outside the box while its size animates.
    return transform using SizeTransform(clip = clip)
}

@Suppress("UNCHECKED_CAST")
internal fun isForwardChange(initial: Any?, target: Any?): Boolean {
    // From null to a value counts as forward. A value to null, and null to null, count as
    // backward.
    if (initial == null || target == null) return target != null
    // false to true and an unchanged value count as forward; only true to false is backward.
    if (initial is Boolean && target is Boolean) return target && !initial || target == initial
    // Numbers are compared as Double, so Int and Long states compare with each other, and an equal
    // value counts as forward.
    if (initial is Number && target is Number) return target.toDouble() >= initial.toDouble()
    // The two states must have the same class, because compareTo across different Comparable
    // classes throws ClassCastException. Enums compare by declaration order.
    if (initial is Comparable<*> && initial::class == target::class) {
        return (target as Comparable<Any>) >= initial
    }
    // Everything else, such as data classes, counts as forward.
    return true
}

/** Marks a state argument the caller did not pass. */
internal object UnsetState

/**
 * The cast is unchecked and erased, so the sentinel can fill a parameter of any T. It must only be
 * compared by identity, as firstSetState does, and never used as a T.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> unsetState(): T = UnsetState as T

/**
 * The one state argument the caller passed, among the alias names of a named overload.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> firstSetState(widget: String, vararg values: T): T {
    // The identity check means a caller's null or equal-looking value still counts as passed; only
    // the sentinel object itself is skipped.
    val index = values.indexOfFirst { it !== UnsetState }
    require(index >= 0) { "$widget needs a target state" }
    return values[index]
}
