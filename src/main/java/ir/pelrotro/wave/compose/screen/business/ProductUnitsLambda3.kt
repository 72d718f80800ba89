/*
 * Private composable, callable only within a RowScope, that renders FabButtons there.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.ProductUnitsLambda3() {
    FabButtons()
}
