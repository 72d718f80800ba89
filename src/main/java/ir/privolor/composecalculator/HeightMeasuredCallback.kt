/*
 * Layout callback that takes a laid-out element's height in pixels, converts it to Dp and writes
 * it into shared mutable Compose state for other code to read.
 */
package ir.privolor.composecalculator

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class HeightMeasuredCallback(
    private val heightIs: MutableState<Dp>,
    private val localDensity: Density,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The height from coordinates.size is in pixels, and the captured Density does the
        // conversion; for example, 300 px at a density of 2 is stored as 150 dp.
        heightIs.value = with(localDensity) { coordinates.size.height.toDp() }
    }
}
