/*
 * Calls FabButtons through a RowScope extension invoke, so it can be called only inside Row
 * content.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object FabButtonsLambda {

    @Composable
    operator fun RowScope.invoke() {
        FabButtons()
    }
}
