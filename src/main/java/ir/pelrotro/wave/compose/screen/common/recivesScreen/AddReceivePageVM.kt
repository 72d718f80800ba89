/*
 * Backs a screen that creates or edits receive records, cash or cheque, where each entry row
 * becomes its own saved Receive. All screen data is held in one immutable AddReceivePageUiState
 * inside a MutableStateFlow, and the UI observes it through uiState. The card list is collected
 * for the life of the view model, while customer, category, invoice and next-cheque-number lookups
 * run on the IO dispatcher and write their results back into the same state. setReceive preloads
 * an existing record; addReceive then reads one snapshot of the state and writes rows, images,
 * wage entries and SMS deletions to the database.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.infrastructure.BaseContract.InvoiceStatus
import ir.pelrotro.wave.compose.infrastructure.BaseContract.RecevieType
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.ReceiveRow
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

import okhttp3.internal.toLongOrDefault

@HiltViewModel
class AddReceivePageVM @Inject constructor(
    private val repository: ReceiveRepository,
    private val cardRepository: CardRepository,
    private val customerRepository: CustomerRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository,
    val invoiceRepository: InvoiceRepository,
) : ViewModel() {

    /**
     * Every change goes through update, which retries its lambda if another coroutine changed the
     * value in between, so writes from the parallel IO lookups below are not lost.
     */
    private val _uiState = MutableStateFlow(AddReceivePageUiState())
    val uiState: StateFlow<AddReceivePageUiState> = _uiState.asStateFlow()

    val snackbarHostState = SnackbarHostState()
    /**
     * Each message gets its own coroutine because showSnackbar suspends until the snackbar is
     * dismissed.
     */
    val showSnack: (String) -> Unit = { message: String ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(
                message = message,
                withDismissAction = true
            )
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs for as long as viewModelScope lives, and distinctUntilChanged skips repeated
            // identical lists. A card the user already picked is kept; otherwise the first card is
            // chosen. An empty list leaves card null, which addReceive then has to handle.
            cardRepository.getAllCards()
                .distinctUntilChanged()
                .collect { out ->
                    _uiState.update { it.copy(cardList = out, card = it.card ?: out.firstOrNull()) }
                }
        }
    }

    // region Update Functions
    fun updateSmsIds(ids: List<Long>?) {
        _uiState.update { it.copy(smsIds = ids) }
    }

    fun updateIsNew(newValue: Boolean) {
        _uiState.update { it.copy(isNew = newValue) }
    }

    fun updateRecType(type: Int) {
        _uiState.update { it.copy(recType = type) }
    }

    fun updateIsForCustomer(status: Boolean) {
        _uiState.update { it.copy(isForCustomer = status) }
    }

    fun updateIsReceive(value: Int) {
        _uiState.update { it.copy(isReceive = value) }
    }

    fun updateDesc(value: String) {
        _uiState.update { it.copy(desc = value) }
    }

    fun updateChequeStatus(value: Int) {
        _uiState.update { it.copy(chequeStatus = value) }
    }

    fun updateInvoiceStatus(value: Int?) {
        _uiState.update { it.copy(invoiceStatus = value) }
    }


    fun updateShowRemoveDialog(show: Boolean) {
        _uiState.update { it.copy(showRemoveDialog = show) }
    }

    fun updateShowStatusDialog(show: Boolean) {
        _uiState.update { it.copy(showStatusDialog = show) }
    }

    fun updateShowChangeGroupStatus(show: Boolean) {
        _uiState.update { it.copy(showChangeGroupStatus = show) }
    }
    // endregion


    // region Receive Row Functions
    fun addReceiveRow(row: ReceiveRow = ReceiveRow()) {
        _uiState.update { currentState ->
            currentState.copy(rcvRowList = currentState.rcvRowList + row)
        }
    }

    fun updateReceiveRow(index: Int, row: ReceiveRow) {
        _uiState.update { currentState ->
            val currentList = currentState.rcvRowList.toMutableList()
            // An index outside the list leaves the state untouched instead of throwing, so a stale
            // index from the UI is ignored.
            if (index in currentList.indices) {
                currentList[index] = row
                currentState.copy(rcvRowList = currentList)
            } else {
                currentState
            }
        }
    }

    fun removeReceiveRowAt(index: Int) {
        _uiState.update { currentState ->
            val currentList = currentState.rcvRowList.toMutableList()
            if (index in currentList.indices) {
                currentList.removeAt(index)
                currentState.copy(rcvRowList = currentList)
            } else {
                currentState
            }
        }
    }

    fun removeReceiveRow(row: ReceiveRow) {
        _uiState.update { currentState ->
            val currentList = currentState.rcvRowList.toMutableList()
            // List.remove drops only the first element equal to row; if none matches, the list
            // contents stay the same.
            currentList.remove(row)
            currentState.copy(rcvRowList = currentList)
        }
    }
    // endregion


    // region Data Operations
    fun addReceive(context: Context) = viewModelScope.launch {
        // The state is read once, so changes made while the rows are being written do not affect
        // this save.
        val state = uiState.value

        // The wallet card is found by its marker card number and is the fallback card when none is
        // selected; without it nothing is saved unless a card is chosen.
        val card = state.cardList.firstOrNull { it.card_number == "*NOCARD*" }
        if (state.card == null && card == null) {
            showSnack("کارت کیف پول پیدا نشد")
            return@launch
        }

        // Type, status, description, card, category and customer are shared by all rows; only the
        // dates, cheque number, price and id come from each row. For a cash (NAGHD) type, status
        // is stored as -1 and the cheque date as an empty string.
        state.rcvRowList.forEach { row ->
            // save to db
            val recID = repository.addReceive(
                Receive(
                    id = row.id,
                    recType = state.recType,
                    invoiceId = state.invoice?.invoice?.id?.toInt() ?: -1,
                    status = if (state.recType == RecevieType.NAGHD.value) -1 else state.chequeStatus,
                    isRecive = state.isReceive,
                    checkNumber = row.chkNumber,
                    addedDate = row.addDate,
                    addedTime = row.addDateTime,
                    recCheckDate = if (state.recType == RecevieType.NAGHD.value) "" else row.expireDate,
                    recCheckTime = row.expireDateTime,
                    desc = state.desc,
                    price = row.price,
                    cardId = state.card?.id?.toInt() ?: card!!.id.toInt(),
                    catId = state.category?.id?.toInt() ?: Category.NOCATID,
                    customerId = state.customer?.id?.toString() ?: "-1"
                ),
                state.category?.name
            )

            // move the unsaved image to the new receive's id
            val imageFile = File(Extra.getDocImgAdrs(context, "rcv", -1L))
            // An image saved under the placeholder id -1 is moved to the path keyed by the id
            // returned from addReceive. renameTo returns false rather than throwing when the
            // source file is absent, and that result is not checked.
            imageFile.renameTo(File(Extra.getDocImgAdrs(context, "rcv", recID)))

            // The bank SMS entries this form was filled from are deleted once a receive has been
            // written.
            state.smsIds?.forEach { bankSmsId ->
                bankSmsRepository.deleteBankSmsById(bankSmsId)
            }

            // This if has no braces, so it guards only the next statement. A non-blank wage adds a
            // second record: a cash entry with isRecive 0, no invoice and no customer, a fixed
            // description, and price set to the wage.
            if (row.wage.isNotBlank())

                repository.addReceive(
                    Receive(
                        recType = RecevieType.NAGHD.value,
                        invoiceId = -1,
                        status = if (state.recType == RecevieType.NAGHD.value) -1 else state.chequeStatus,
                        isRecive = 0,
                        checkNumber = row.chkNumber,
                        addedDate = row.addDate,
                        addedTime = row.addDateTime,
                        recCheckDate = if (state.recType == RecevieType.NAGHD.value) "" else row.expireDate,
                        recCheckTime = row.expireDateTime,
                        desc = "کارمزد تراکنش",
                        price = row.wage,
                        cardId = state.card?.id?.toInt() ?: card!!.id.toInt(),
                        catId = state.category?.id?.toInt() ?: Category.NOCATID
                    ),
                    state.category?.name
                )
        }
    }

    fun removeReceive() = viewModelScope.launch {
        // This only deletes when an existing receive was loaded for editing; otherwise it does
        // nothing.
        uiState.value.editReceive?.receive?.let { repository.deleteReceive(it) }
    }

    fun setCustomer(id: Long?) {
        // Clearing happens at once; a real id is looked up on IO and written into the state when
        // the query returns.
        if (id == null)
            _uiState.update { it.copy(customer = null) }
        else
            viewModelScope.launch(Dispatchers.IO) {
                val out = customerRepository.getCustomerById(id)
                _uiState.update { it.copy(customer = out) }
            }
    }

    fun setCategory(catId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val out = catRepository.getCaTById(catId)
            _uiState.update { it.copy(category = out) }
        }
    }

    fun setCard(selectedCard: Card?) {
        // The card is stored at once; the suggested next cheque number arrives later.
        _uiState.update { it.copy(card = selectedCard) }
        if (selectedCard == null) return

        viewModelScope.launch(Dispatchers.IO) {
            // The suggestion builds on the last cheque number stored for this card. If there is
            // none, lastChequeNumber keeps its previous value.
            var last = repository.lastChequeNumber(selectedCard.id)

            if (last != null) {
                if (last.contains("/")) {
                    // Only the first two parts are used: "12/345" becomes "12/346" and "1/2/3"
                    // becomes "1/3". A non-numeric second part defaults to -1, so "12/x" becomes
                    // "12/0".
                    var nextDiv = last.split("/")
                    last = "${nextDiv[0]}/${(nextDiv[1].trim().toLongOrDefault(-1) + 1)}"
                } else {
                    // All non-digits are stripped, so "A-0099" gives 99 + 1 = "100". A value with
                    // no digits at all is kept unchanged.
                    val onlyNumber = last.replace(Regex("[^0-9]"), "").trim()
                    if (onlyNumber.isNotEmpty()) {
                        last = (onlyNumber.toLongOrDefault(0) + 1).toString()
                    }
                }

                _uiState.update { it.copy(lastChequeNumber = last) }
            }
        }
    }

    fun setReceive(editRcv: ReceiveWithCardAndCat, isNew: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // editReceive is set only when an existing record with an id is opened, and
            // removeReceive depends on it.
            if (!isNew && editRcv.receive.id != null)
                _uiState.update { it.copy(editReceive = editRcv) }
            val rcv = editRcv.receive
            setCard(editRcv.card)
            _uiState.update {
                // The loaded row is appended, not substituted, so calling this twice leaves two
                // rows. With isNew the row id is null, so the saved Receive carries no id.
                it.copy(
                    rcvRowList = it.rcvRowList + ReceiveRow(
                        id = if (isNew) null else rcv.id,
                        addDate = rcv.addedDate,
                        addDateTime = rcv.addedTime,
                        expireDate = rcv.recCheckDate,
                        expireDateTime = rcv.recCheckTime,
                        chkNumber = rcv.checkNumber,
                        price = rcv.price
                    ),
                    category = editRcv.category,
                    customer = editRcv.customer,
                    recType = rcv.recType,
                    isReceive = rcv.isRecive,
                    desc = rcv.desc ?: "",
                    chequeStatus = rcv.status
                )
            }

            // This runs after the fields above are set, so for a new receive it can replace the
            // loaded description with one built from the invoice.
            setInvoiceId(rcv.invoiceId)
        }
    }

    fun getReceive(id: Int, get: ((ReceiveWithCardAndCat) -> Unit)) {
        viewModelScope.launch(Dispatchers.IO) {
            val out = repository.getReceiveById(id)
            // The record is fetched on IO, and the callback is switched to Main so it can safely
            // touch the UI.
            viewModelScope.launch(Dispatchers.Main) {
                get(out)
            }
        }
    }

    fun setInvoiceId(invoiceId: Int) {
        // -1 means "no invoice". It clears the invoice and its status right away with no query,
        // and it matches the invoiceId that addReceive writes when no invoice is chosen.
        if (invoiceId == -1) {
            _uiState.update { currentState ->
                currentState.copy(invoiceStatus = null, invoice = null)
            }
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val data = invoiceRepository.getInvoiceWithPersonById(invoiceId.toLong())

            // The invoice status is taken from the invoice's categoryId, or 0 if no invoice was
            // found. The customer is replaced only when the invoice has one.
            _uiState.update { currentState ->
                currentState.copy(
                    invoiceStatus = (data?.invoice?.categoryId ?: 0L).toInt(),
                    isReceive = currentState.isReceive,
                    customer = if (data?.customer != null) data.customer else currentState.customer,
                    invoice = data
                ).let { newState ->
                    if (data != null && newState.isNew) {
                        // For a new receive the description is built from the invoice type, its
                        // code ("-" if null) and the customer's display name.
                        newState.copy(
                            desc =
                                "شماره ${
                                    data.invoice.getTypeAsString(true)
                                } ${data.invoice.code ?: "-"} : ${newState.customer?.showName ?: ""}"
                        )
                    } else {
                        newState
                    }
                }
            }

            // This is set after the invoice state is written, so an invoice-linked receive always
            // ends with isForCustomer false.
            updateIsForCustomer(false)
        }
    }

    fun clearCustomerSelector() {
        // All three calls reset state; the first two clear invoice and customer synchronously
        // because they are given -1 and null.
        setInvoiceId(-1)
        setCustomer(null)
        updateDesc("")
    }

    fun changeGroupStatus(newStatus: InvoiceStatus, changed: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no invoice selected it returns silently and leaves the dialog open.
            val invoice = uiState.value.invoice ?: return@launch

            // Only invoices whose isDraft is 0 may change status; otherwise the caller gets the
            // not-changed message and the dialog closes.
            if (invoice.invoice.isDraft != 0) {
                changed(R.string.invoice_status_not_changed)
                _uiState.update { currentState -> currentState.copy(showChangeGroupStatus = false) }
                return@launch
            }

            // The invoice object inside the current state is changed in place, outside update, so
            // this change alone does not make uiState emit.
            invoice.invoice.apply {
                categoryId = newStatus.categoryId.toLong()
            }

            invoiceRepository.updateInvoiceV2(invoice.invoice)

            val msg = when (newStatus) {
                InvoiceStatus.BEDEHKAR -> R.string.invoice_status_changed_to_debtor
                InvoiceStatus.BESTANKAR -> R.string.invoice_status_changed_to_creditor
                InvoiceStatus.TASVIYESHODE -> R.string.invoice_status_changed_to_settled
                else -> R.string.invoice_status_not_changed
            }
            // The callback runs on the IO dispatcher, not on Main.
            changed(msg)

            _uiState.update { currentState -> currentState.copy(showChangeGroupStatus = false) }
        }
    }
    // endregion
}
