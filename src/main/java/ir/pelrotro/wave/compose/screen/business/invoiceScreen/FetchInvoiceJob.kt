/*
 * Loads an invoice with its customer and visitor by id and copies its fields into the view model's
 * editable state. If no invoice is found, nothing changes.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import android.content.Context
import ir.pelrotro.wave.compose.infrastructure.BaseContract

internal class FetchInvoiceJob(
    private val vm: AddInvoiceVM,
    private val invoiceId: Int,
    private val context: Context
) {
    suspend fun run() {
        val person = vm.invoiceRepository.getInvoiceWithPersonById(invoiceId.toLong())
        if (person != null) {
            vm.customer.value = person.customer
            vm.selectedVisitors.value = person.visitor
            vm.isPreInvoice.intValue = person.invoice.isDraft
            vm.isSell.value = person.invoice.invoiceType == BaseContract.InvoiceType.SALE.type
            // An unknown category id falls back by direction: BEDEHKAR for a sale, BESTANKAR
            // otherwise. This depends on isSell being set on the line above.
            vm.invoicePayStatus.intValue =
                BaseContract.InvoiceStatus.fromCategoryId(person.invoice.categoryId.toInt())?.statue
                    ?: if (vm.isSell.value) BaseContract.InvoiceStatus.BEDEHKAR.statue else BaseContract.InvoiceStatus.BESTANKAR.statue
            vm.initHeader(person.invoice, context)
            vm.generalDiscount.value = person.invoice.discount
            vm.invoiceTax.value = person.invoice.tax
            vm.transportCost.value = person.invoice.transport
            // A null description becomes an empty string.
            vm.invoiceDesc.value = person.invoice.description ?: ""
        }
    }
}
