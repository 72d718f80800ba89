/*
 * Composes the subscribe dialog only when a flag is set, so callers pass a boolean instead of
 * branching themselves.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen.SubscribeDialog

internal object SubscribeDialogVisibility : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(showSubscribeDialog: Boolean) {
        // When the flag is false nothing is emitted, so the dialog leaves composition.
        if (showSubscribeDialog) {
            SubscribeDialog()
        }
    }
}
