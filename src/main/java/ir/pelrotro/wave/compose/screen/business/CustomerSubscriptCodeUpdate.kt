/*
 * Text-change callback that writes the typed text into the customer item's subscriptCode by
 * assigning a copied item back to the view model.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Replaces only the accountant code (subscriptCode). The text is stored unchanged.
 */
class CustomerSubscriptCodeUpdate(
    private val screenVM: AddCustomerVM,
) : (String) -> Unit {
    override fun invoke(text: String) {
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            subscriptCode = text
        )
    }
}
