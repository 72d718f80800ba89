/*
 * Writes each list the flow emits, receives with their card and category, into the view model's
 * _receives state, replacing the previous list.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import kotlinx.coroutines.flow.FlowCollector

internal class FetchInvoiceReceivesCollector(
    private val vm: AddInvoiceVM
) : FlowCollector<List<ReceiveWithCardAndCat>> {
    override suspend fun emit(value: List<ReceiveWithCardAndCat>) {
        vm._receives.value = value
    }
}
