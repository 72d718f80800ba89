package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * An angle that turns from 0 to 360 degrees once every durationMillis, for as long as it is
 * composed; used to spin refresh and sync icons while work is running.
 */
@Composable
fun rotateInfinite(durationMillis: Int = 1500): State<Float> {
    // The State is returned rather than its value. Reading it inside a graphicsLayer or draw
    // lambda keeps each frame from recomposing the caller.
    val transition = rememberInfiniteTransition(label = "rotateInfinite")
    return transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotateInfinite"
    )
}
