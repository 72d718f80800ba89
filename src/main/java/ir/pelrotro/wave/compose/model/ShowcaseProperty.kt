/*
 * Describes one showcase target: its order index, on-screen layout coordinates and texts, and
 * optional colors that stay null unless the caller sets them.
 */
package ir.pelrotro.wave.compose.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates

data class ShowcaseProperty(
        val index: Int,
        val coordinates: LayoutCoordinates,
        val title: String,
        val subTitle: String,
        val outerCircleColor: Color? = null,
        val titleColor: Color? = null,
        val subTitleColor: Color? = null,
)
