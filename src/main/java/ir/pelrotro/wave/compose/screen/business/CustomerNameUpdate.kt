/*
 * Text-change callback that writes the typed text into the view model's customer item as its new
 * name, keeping every other field.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Replaces only the name field. The avatar is not refreshed here.
 */
class CustomerNameUpdate(
    private val screenVM: AddCustomerVM,
) : (String) -> Unit {
    override fun invoke(text: String) {
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            name = text
        )
    }
}
