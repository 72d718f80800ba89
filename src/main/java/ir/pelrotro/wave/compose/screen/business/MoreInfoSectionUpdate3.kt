/*
 * Callback that swaps AddCustomerVM's customer item for a copy holding the given text as
 * storeProducts.
 */
package ir.pelrotro.wave.compose.screen.business

import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

class MoreInfoSectionUpdate3(private val screenVM: AddCustomerVM) : Function1<String, Unit> {
    override fun invoke(it: String) {
        screenVM.customerItem.value = screenVM.customerItem.value.copy(storeProducts = it)
    }

}
