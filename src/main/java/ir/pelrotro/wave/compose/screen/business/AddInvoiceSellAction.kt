/*
 * Starts the invoice-adding activity for a new invoice with issellfactor set to 1 and the selected
 * customer's id, then closes the menu by clearing the shared expanded state.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM

internal class AddInvoiceSellAction(
    private val context: Context,
    private val screenVM: CustomerDetailScreenVM,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, AddInvoiceActivity::class.java)
        intent.putExtra("issellfactor", 1)
        intent.putExtra("isnew", true)
        // The Long id is narrowed with toInt, which keeps only the low 32 bits; with no selected
        // customer the value passed is null.
        intent.putExtra("customer_id_factor",
            screenVM.selectedCustomer.value?.id?.toInt())
        context.startActivity(intent)
        expanded.value = false
    }
}
