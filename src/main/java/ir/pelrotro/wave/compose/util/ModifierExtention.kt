/*
 * Provides three Modifier extensions built with composed, so each call site keeps its own
 * remembered state. Both press effects set an isPressed flag on press and clear it when
 * tryAwaitRelease returns, and an animation of that flag either scales the element or rounds its
 * background corners. bringIntoView stores a scroll target at each layout pass and animates the
 * ScrollState to it when the element gains focus.
 */
package ir.pelrotro.wave.compose.util

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

fun Modifier.pressClickEffect(
    pressedScale: Float = 0.95f,
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)?
) = composed {
    var isPressed by remember { mutableStateOf(false) }
    val currentOnClick by rememberUpdatedState(onClick)
    val currentOnLongClick by rememberUpdatedState(onLongClick)

    val scale by animateFloatAsState(
        targetValue = if (isPressed) pressedScale else 1f,
        label = "scale"
    )

    // Scaling in graphicsLayer changes only drawing, so layout size stays the same while the
    // element shrinks to pressedScale.
    this
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
        .pointerInput(Unit) {
            // pointerInput(Unit) never restarts, so the callbacks are read through
            // rememberUpdatedState to always run the latest onClick and onLongClick.
            detectTapGestures(
                onLongPress = {
                    currentOnLongClick?.invoke()
                },
                onPress = {
                    isPressed = true
                    tryAwaitRelease()
                    isPressed = false
                },
                onTap = {
                    currentOnClick?.invoke()
                }
            )
        }
}

fun Modifier.pressClickEffectRoundShape(
    bgColor: Color,
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)?
) = composed {
    var isPressed by remember { mutableStateOf(false) }
    val currentOnClick by rememberUpdatedState(onClick)
    val currentOnLongClick by rememberUpdatedState(onLongClick)

    // Each change of isPressed runs the transition, moving the corner radius toward 100.dp on
    // press and back to 18.dp on release over 200 ms.
    val transition = updateTransition(isPressed, label = "shapeTransition")

    val cornerRadius by transition.animateDp(
        transitionSpec = { tween(200, easing = EaseInOut) },
        label = "cornerRadius"
    ) { pressed ->
        if (pressed) 100.dp else 18.dp
    }

    // The shape applies only to the background, so content is not clipped to the rounded corners.
    this
        .background(bgColor, RoundedCornerShape(cornerRadius))
        .pointerInput(Unit) {
            detectTapGestures(
                onLongPress = {
                    currentOnLongClick?.invoke()
                },
                onPress = {
                    isPressed = true
                    tryAwaitRelease()
                    isPressed = false
                },
                onTap = {
                    currentOnClick?.invoke()
                }
            )
        }
}

fun Modifier.bringIntoView(
    scrollState: ScrollState,
    offset: Float = 0f
) = composed {
    // Scrolling by the element's root y minus offset puts its top offset pixels below the root's
    // top; for example, value 300, root y 520 and offset 100 give 720.
    var scrollToPosition by remember { mutableFloatStateOf(0f) }
    val scope = rememberCoroutineScope()
    this
        .onGloballyPositioned { coordinates ->
            scrollToPosition = scrollState.value + coordinates.positionInRoot().y - offset
        }
        .onFocusEvent {
            // Focus events also fire on losing focus, so only gaining focus scrolls.
            if (it.isFocused) {
                // animateScrollTo suspends, so it runs in the composition's scope, which is
                // cancelled when this modifier leaves composition.
                scope.launch {
                    scrollState.animateScrollTo(scrollToPosition.toInt())
                }
            }
        }
}
