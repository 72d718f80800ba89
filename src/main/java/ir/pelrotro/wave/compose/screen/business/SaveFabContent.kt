package ir.pelrotro.wave.compose.screen.business

import android.content.Context

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Floating button content. Its click saves the customer and closes the screen.
 */
class SaveFabContent(
    private val screenVM: AddCustomerVM,
    private val context: Context,
    private val navController: NavController,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition only when the change bits equal 2 and the composer reports skipping.
        // Otherwise it redraws.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    0x53637533, changed, -1,
                    "ir.pelrotro.wave.compose.screen.business.AddCustomerScreen.<anonymous>.<anonymous> (AddCustomerScreen.kt:153)"
                )
            }
            // A new SaveAndExitAction is built on each recomposition, using the current screenVM,
            // context and navController.
            FloatingActionButton(
                onClick = SaveAndExitAction(
                    screenVM = screenVM,
                    context = context,
                    navController = navController,
                ),
                content = `ComposableSingletons$AddCustomerScreenKt`.`lambda-1`
            )

            // Closes the trace section opened above. It is guarded by the same tracing check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
