/*
 * Calls the A1Report Footer through a LazyItemScope extension invoke, so it can be called only
 * inside a lazy list item block.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report.Footer

object FooterLambda {

    @Composable
    operator fun LazyItemScope.invoke() {
        Footer()
    }
}
