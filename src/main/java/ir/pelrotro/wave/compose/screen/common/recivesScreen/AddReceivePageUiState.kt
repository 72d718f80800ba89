/*
 * Keeps the screen's state as one immutable value: lookup lists such as cards and the three
 * offered invoice statuses, an optional entry under edit with its SMS ids, the fields of the entry
 * being composed, and booleans that open three dialogs.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import ir.pelrotro.wave.compose.infrastructure.BaseContract.InvoiceStatus
import ir.pelrotro.wave.compose.infrastructure.BaseContract.RecevieType
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.ReceiveRow

/**
 * Every property has a default, so the no-argument instance starts as a new entry of the CHECK
 * type with isReceive 1 and chequeStatus 0; changes go through copy, which yields a fresh instance
 * each time.
 */
data class AddReceivePageUiState(
    val cardList: List<Card> = emptyList(),
    val invoiceStatusList: List<InvoiceStatus> =
        listOf(
            InvoiceStatus.BESTANKAR,
            InvoiceStatus.BEDEHKAR,
            InvoiceStatus.TASVIYESHODE
        ),
    val editReceive: ReceiveWithCardAndCat? = null,
    val smsIds: List<Long>? = null,
    val lastChequeNumber: String = "",

    val isNew: Boolean = true,
    val rcvRowList: List<ReceiveRow> = emptyList(),
    //new receive item
    val card: Card? = null,
    val invoiceStatus: Int? = null,
    val category: Category? = null,
    val customer: Customer? = null,
    val recType: Int = RecevieType.CHECK.value,
    val isReceive: Int = 1,
    val desc: String = "",
    val chequeStatus: Int = 0,
    val invoice: InvoiceWithPerson? = null,

    val showRemoveDialog: Boolean = false,
    val showStatusDialog: Boolean = false,
    val showChangeGroupStatus: Boolean = false,
    val isForCustomer: Boolean = true,
)
