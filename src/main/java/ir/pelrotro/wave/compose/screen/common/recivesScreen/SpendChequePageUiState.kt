/*
 * Immutable UI state for the spend-cheque page, holding the original receive, the chosen card,
 * category, customer or invoice, and a description.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.ReceiveRow

/**
 * Defaults start with nothing selected, forCustomer true and forInvoice false. Fields change by
 * copying, since every property is a val.
 */
data class SpendChequePageUiState(
    val cardList: List<Card> = emptyList(),
    val orgRcv: ReceiveWithCardAndCat? = null,
    val forCustomer: Boolean = true,
    val forInvoice: Boolean = false,
    val rcvRow: ReceiveRow? = null,
    val card: Card? = null,
    val category: Category? = null,
    val customer: Customer? = null,
    val invoice: InvoiceWithPerson? = null,
    val desc: String = ""
)
