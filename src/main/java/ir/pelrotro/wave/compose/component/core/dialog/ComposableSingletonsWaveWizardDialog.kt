/*
 * Draws one small circular step marker whose fill shows the state of a step.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

/**
 * When fill is true the marker is painted with the secondary color, and when it is false with
 * surfaceVariant. Both get a 1dp onSurfaceVariant ring. Modifier order matters: size fixes 10dp
 * first, background then fills the circle, and border draws on top of it. The Box has no content,
 * so its alignment does not change anything.
 */
val wizardStepIndicator: @Composable (Boolean) -> Unit = { fill ->
    val backgroundColor =
        if (fill) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceVariant
    val borderColor = MaterialTheme.colorScheme.onSurfaceVariant
    Box(
        modifier = Modifier.sentryTag("<anonymous>")
            .size(10.dp)
            .background(backgroundColor, CircleShape)
            .border(1.dp, borderColor, CircleShape),
        contentAlignment = Alignment.TopStart,
    ) { }
}
