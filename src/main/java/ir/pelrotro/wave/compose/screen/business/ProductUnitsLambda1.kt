/*
 * Private composable whose only work is rendering UnitsBottomBar without arguments.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable

@Composable
private fun ProductUnitsLambda1() {
    UnitsBottomBar()
}
