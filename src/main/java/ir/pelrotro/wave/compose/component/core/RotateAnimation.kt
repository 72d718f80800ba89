package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

/**
 * Rotation in degrees for an expand / collapse arrow: animates to angle while expanded and back to
 * 0 when collapsed. Use it with Modifier.rotate, e.g. rotateAnimation(expanded, -90f); without an
 * angle the arrow turns half a turn. The names isOpen / openAngle and targetValue / from are
 * accepted too.
 */
@Composable
fun rotateAnimation(
    expanded: Boolean? = null,
    angle: Float = 180f,
    isOpen: Boolean? = null,
    openAngle: Float? = null,
    targetValue: Boolean? = null,
    from: Float? = null,
): Float {
    // The first non-null of the three alias flags wins. With none given the arrow stays closed at
    // 0 degrees.
    val open = expanded ?: isOpen ?: targetValue ?: false
    // openAngle beats from, and from beats angle, e.g. rotateAnimation(isOpen = true, openAngle =
    // -90f) ends at -90.
    val turn = openAngle ?: from ?: angle
    val rotation by animateFloatAsState(
        targetValue = if (open) turn else 0f,
        animationSpec = tween(durationMillis = 250),
        label = "rotateAnimation"
    )
    return rotation
}
