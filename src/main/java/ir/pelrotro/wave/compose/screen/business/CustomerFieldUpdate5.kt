package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Replaces only phoneNumber, and cellNumber is left alone.
 */
class CustomerFieldUpdate5(
    private val screenVM: AddCustomerVM,
) : (String) -> Unit {
    override fun invoke(text: String) {
        screenVM.customerItem.value = screenVM.customerItem.value.copy(
            phoneNumber = text
        )
    }
}
