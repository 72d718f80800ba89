/*
 * Data for one wizard step: title and text ints, plus an optional image.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.annotation.DrawableRes

/**
 * Both image fields default to null, so a step can have no image.
 */
data class WaveWizard(
    val title: Int,
    val text: Int,
    val img: String? = null,
    @DrawableRes val imgResId: Int? = null
)
