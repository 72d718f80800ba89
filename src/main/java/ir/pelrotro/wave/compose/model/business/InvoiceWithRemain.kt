/*
 * Pairs an invoice's ids, total and received amount with the invoice and its people, and supplies
 * a SQL select that yields those columns.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.compose.model.common.Customer
import kotlin.math.abs

data class InvoiceWithRemain(
    var customerId: Long,
    var visitorId: Long,
    var invoiceId : Long,
    var sum: Long,
    var receive: Long,
    val invoice: Invoice,
    val customer: Customer?,
    val visitor: Customer?,
){
    /**
     * Set once at construction, so later changes to sum or receive don't update it; abs undoes the
     * query's negation, e.g. sum 500 and receive -200 give 300.
     */
    var remain = sum - abs(receive)

    companion object {
        // Null discount, transport, tax, row total or receive total each count as 0.
        const val invoiceWithRemainQuery  =
        "Select " +
        "f.id as invoice_id,f.customer_id,f.visitor_id, ifnull((select sum(a.equivalentOrgUnit*vahed_price_w_takhfif) from tb_factor_row a where f.id=a.factor_id),0)-ifnull(discount,0)+ifnull(transportCost,0)+ifnull(Maliat,0) sum, " +
        "-ifnull((select Sum(r.rcv_price) from tb_revice r where f.id=r.rcv_invoice_id),0) receive " +
        "from tb_factor f "
    }
}
