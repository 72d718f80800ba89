/*
 * Bundles an InvoiceV2 with its customer, visitor, receives and items, and derives two views of
 * the receives from their price strings: a numeric total and a text listing.
 */
package ir.pelrotro.wave.compose.model.business

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.common.Customer

data class InvoiceWithPerson(
    val invoice: InvoiceV2,
    val customer: Customer?,
    val visitor: Customer?,
    val receives: List<Receive>?,
    val items: List<InvoiceItem>?
){
    /**
     * Prices that fail to parse as Long add 0, and null receives give 0.
     */
    fun sumReceivesPrice(): Long = receives?.sumOf { it.price.toLongOrNull() ?: 0L } ?: 0L


    fun receivesDtl(moneyUnit: String): String {
        var str = ""
        if (receives != null){
            // Each receive becomes one line: the price through Extra.seRaghmBandi, the unit, then
            // a label chosen by recType; other types get no label.
            receives.forEach{
                (Extra.seRaghmBandi(it.price) + moneyUnit + when (it.recType){
                   BaseContract.RecevieType.CHECK.value -> " چک (${it.checkNumber}) ${Extra.Milady2Persian(it.recCheckDate)}"
                   BaseContract.RecevieType.NAGHD.value -> " نقد"+Extra.Milady2Persian(it.addedDate)
                    else -> ""
               } + "\n").also { str += it }
            }
        }
        return str
    }
}
