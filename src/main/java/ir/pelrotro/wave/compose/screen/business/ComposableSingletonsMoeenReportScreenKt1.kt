/*
 * Wraps the Moeen report bottom sheet in a shared lambda that composes the sheet only while its
 * visible flag is true.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableSingletonsMoeenReportScreenKt1 {
    companion object {
    internal val lambda_1 = composableLambdaInstance(-1232869751, false, @Composable { visible: Boolean ->
        if (visible) {
            MoeenReportBottomSheet()
        }
    })

    }
}
