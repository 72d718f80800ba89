package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import ir.pelrotro.wave.compose.screen.business.customerScreen.component.ImportContact
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Bottom bar content that shows the contact importer only for a customer with no id or a negative
 * id.
 */
fun ImportContactBarAction(
    screenVM: AddCustomerVM,
): @Composable RowScope.() -> Unit = {
    // Contacts can only be imported for a customer that has not been saved yet
    if ((screenVM.customerItem.value.id ?: -1L) < 0L)
        ImportContact(
            onResult = ContactSelectedAction(
                screenVM = screenVM,
            )
        )
}
