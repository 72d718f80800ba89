package ir.pelrotro.wave.compose.screen.business

import android.content.Context

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Icon button whose click checks the names before opening the suggestion dialog.
 */
class ShopNameCheckIconButton(
    private val screenVM: AddCustomerVM,
    private val context: Context,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the change bits equal 2 and the composer can skip.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    0x27BE534C, changed, -1,
                    "ir.pelrotro.wave.compose.screen.business.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddCustomerScreen.kt:401)"
                )
            }
            // The check action is rebuilt on each recomposition with the current context.
            IconButton(
                onClick = ShopNameCheckAction(
                    screenVM = screenVM,
                    context = context,
                ),
                content = `ComposableSingletons$AddCustomerScreenKt`.`lambda-19`,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
