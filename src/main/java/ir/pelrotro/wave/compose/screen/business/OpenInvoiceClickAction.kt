/*
 * Acts as a click handler that opens AddInvoiceActivity for one invoice, passing a view-mode flag
 * and the invoice's fID as intent extras.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.compose.model.business.InvoiceProfit

class OpenInvoiceClickAction(private val context: Context, private val profit: InvoiceProfit) :
    () -> Unit {
    override fun invoke() {
        val intent = Intent(context, AddInvoiceActivity::class.java)
        intent.putExtra("VIEW MODE", true)
        intent.putExtra("factororeditid", profit.fID)
        context.startActivity(intent)
    }

}
