package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import ir.pelrotro.wave.compose.screen.business.customerScreen.component.ImportContact
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Bottom bar content that shows the contact importer only for a customer with no id or a negative
 * id.
 */
class ImportContactBarAction(
    private val screenVM: AddCustomerVM,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(bottomAppBar: RowScope, composer: Composer, changed: Int) {
        // The body is skipped only when these change bits match and the composer also allows
        // skipping. Otherwise it is emitted in full.
        if (changed and 0x51 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Every trace start is paired with the traceEventEnd below. Both run only while
            // tracing is active.
            if (isTraceInProgress()) {
                traceEventStart(
                    -0x5807E527, changed, -1,
                    "ir.pelrotro.wave.compose.screen.business.AddCustomerScreen.<anonymous>.<anonymous> (AddCustomerScreen.kt:140)"
                )
            }
            // Contacts can only be imported for a customer that has not been saved yet
            if ((screenVM.customerItem.value.id ?: -1L) < 0L)
                ImportContact(
                    onContactSelected = ContactSelectedAction(
                        screenVM = screenVM,
                    )
                )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
