package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Icon button that fetches the code status and opens its dialog on click.
 */
class CodeStatusIconButton(
    private val screenVM: AddCustomerVM,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the change bits equal 2 and the composer can skip.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    0x250BD665, changed, -1,
                    "ir.pelrotro.wave.compose.screen.business.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddCustomerScreen.kt:334)"
                )
            }
            // The click action is rebuilt on each recomposition with the same screenVM.
            IconButton(
                onClick = FetchCodeStatusAction(
                    screenVM = screenVM,
                ),
                content = `ComposableSingletons$AddCustomerScreenKt`.`lambda-15`
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
