/*
 * Starts three concurrent child coroutines for one invoice id in the receiver scope, so the order
 * in which they finish is not fixed.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchInvoiceFetches(vm: AddInvoiceVM, id: Int, context: Context) {
    launch { FetchInvoiceJob(vm, id, context).run() }
    launch { vm.addInvoiceItems(id) }
    launch { vm.printInvoiceItems(id) }
}
