/*
 * Keeps one shared composable lambda that renders ReportBottomBar, created once with a fixed key
 * and tracked = false so the transaction screen can pass the same instance to a content slot on
 * every composition.
 */
package ir.pelrotro.wave.compose.screen.personal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ir.pelrotro.wave.compose.component.transaction.ReportBottomBar

// Shared, non-capturing composable lambdas used by the transaction screen.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$TransactionScreenKt` {
    internal var lambda_1: @Composable () -> Unit =
        composableLambdaInstance(
            key = -355837482,
            tracked = false,
            block =
                @Composable {
                    ReportBottomBar()
                },
        ) as @Composable () -> Unit
}
