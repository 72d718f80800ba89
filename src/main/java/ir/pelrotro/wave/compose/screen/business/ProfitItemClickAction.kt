package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.compose.model.business.InvoiceProfit

/**
 * Opens the invoice behind a profit row read-only ("VIEW MODE"), looked up by its id, as the
 * older profit report list does.
 */
internal class ProfitItemClickAction(
    private val context: Context,
    private val invoiceProfit: InvoiceProfit,
) : () -> Unit {
    /**
     * The extra keys must match the ones AddInvoiceActivity reads. fID selects the invoice to
     * open, and "VIEW MODE" keeps it read-only.
     */
    override fun invoke() {
        val intent = Intent(context, AddInvoiceActivity::class.java)
        intent.putExtra("VIEW MODE", true)
        intent.putExtra("factororeditid", invoiceProfit.fID)
        context.startActivity(intent)
    }
}
