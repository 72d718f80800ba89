/*
 * Wraps the Material3 Card in four variants that differ only in container color, border and
 * elevation. Each passes its modifier and ColumnScope content straight to Card. WaveCard and
 * WaveCardBg default to the theme background, while the shadow and header variants set their own
 * colors.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.theme.cardBg

/**
 * The container color is the theme background, and border and elevation pass through, so a null
 * stroke draws no border.
 */
@Composable
fun WaveCard(
    modifier: Modifier = Modifier,
    stroke: BorderStroke? = null,
    elevation: CardElevation = CardDefaults.cardElevation(),
    content: @Composable ColumnScope.() -> Unit
) {

    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
        elevation = elevation, border = stroke,
        content = content
    )
}

/**
 * Elevation is fixed at 1dp and cannot be overridden, and the container color comes from cardBg()
 * on the theme.
 */
@Composable
fun WaveShadowCard(
    modifier: Modifier = Modifier,
    stroke: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {

    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.cardBg()),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp), border = stroke,
        content = content
    )
}

@Composable
fun WaveHeaderCard(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    elevation: CardElevation = CardDefaults.cardElevation(),
    content: @Composable ColumnScope.() -> Unit
) {
    // The border and fill both derive from onPrimary, at 40% and 20% alpha, so the 0.5dp outline
    // shows stronger than the translucent fill.
    val stroke = BorderStroke(0.5.dp, color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.4f))
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f)),
        elevation = elevation, border = stroke,
        content = content
    )
}

/**
 * Works like WaveCard, but the container color is a parameter whose default is read from the theme
 * at the call site.
 */
@Composable
fun WaveCardBg(
    modifier: Modifier = Modifier,
    stroke: BorderStroke? = null,
    elevation: CardElevation = CardDefaults.cardElevation(),
    background: Color = MaterialTheme.colorScheme.background,
    content: @Composable ColumnScope.() -> Unit
) {

    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = background),
        elevation = elevation, border = stroke,
        content = content
    )
}
