package ir.pelrotro.wave.compose.component.core.dialog.WalletDialog

import androidx.compose.runtime.Composable

/**
 * Holds a single shared empty composable, so callers can reuse one lambda instance instead of
 * creating a new one each time.
 */
object ComposableSingletons {
    object WalletDialogKt {

        // Empty composable content for the wallet dialog.
        internal val lambda_369438088: @Composable () -> Unit = {}
    }

}
