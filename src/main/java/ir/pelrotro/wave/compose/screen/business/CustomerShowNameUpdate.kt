/*
 * Text-change callback that stores a copy of the view model's customer item carrying the typed
 * text as showName.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Replaces only showName with the typed text.
 */
class CustomerShowNameUpdate(
    private val screenVM: AddCustomerVM,
) : (String) -> Unit {
    override fun invoke(text: String) {
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            showName = text
        )
    }
}
