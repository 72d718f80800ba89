/*
 * Private composable that forwards its PaddingValues argument unchanged to ContentUnits.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

@Composable
private fun ProductUnitsLambda2(it: PaddingValues) {
    ContentUnits(it)
}
