package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

/**
 * A rotation in degrees that shakes an icon to draw attention: a short wiggle of a few swings,
 * then a pause, repeated for as long as it is composed. Use it with Modifier.rotate.
 */
@Composable
fun wiggleAnimation(amplitude: Float = 12f, periodMillis: Int = 2400): Float {
    val transition = rememberInfiniteTransition(label = "wiggle")
    // Start and target are both 0, so all of the motion comes from the keyframes.
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                // The swings take the first 500 ms. With the default 2400 ms, the icon then stays
                // still for 1900 ms.
                durationMillis = periodMillis
                0f at 0
                amplitude at 100
                -amplitude at 200
                // The second swing is smaller: with amplitude 12 it reaches ±7.2 degrees.
                amplitude * 0.6f at 300
                -amplitude * 0.6f at 400
                0f at 500
                // still for the rest of the period
                0f at periodMillis
            },
            repeatMode = RepeatMode.Restart
        ),
        label = "wiggle"
    )
    return angle
}
