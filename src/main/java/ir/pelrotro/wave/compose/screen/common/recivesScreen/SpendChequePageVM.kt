/*
 * Holds the state of a screen that records a received cheque as passed on, in one immutable state
 * object behind a StateFlow. The screen chooses whether the cheque goes to a customer, to a
 * purchase invoice or to neither, and each such change rebuilds the description text. setReceive
 * fills the state from an existing receive record. addReceive then checks the chosen target,
 * stores a new cheque Receive with status STATUS_KHARJ_SHODE and sets the original record to that
 * status too. From construction on, the card list follows the card repository, and check messages
 * appear through a snackbar host owned here.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.ReceiveRow
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.InvoiceRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.util.calendarToString
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SpendChequePageVM @Inject constructor(
    private val repository: ReceiveRepository,
    private val cardRepository: CardRepository,
    private val customerRepository: CustomerRepository,
    private val catRepository: CatRepository,
    val invoiceRepository: InvoiceRepository,
) : ViewModel() {
    /**
     * Single source of truth for the screen; every write goes through update, so writes from IO
     * coroutines and from the main thread each apply atomically to the latest copy.
     */
    private val _uiState = MutableStateFlow(SpendChequePageUiState())

    val uiState: StateFlow<SpendChequePageUiState> = _uiState.asStateFlow()

    /**
     * The three target setters keep forCustomer and forInvoice from both being true, and each
     * rebuilds the description because the invoice sentence depends on forInvoice.
     */
    fun updateTargetForCustomer() {
        _uiState.update { it.copy(forCustomer = true, forInvoice = false) }
        updateDesc()
    }

    fun updateTargetForInvoice() {
        _uiState.update { it.copy(forCustomer = false, forInvoice = true) }
        updateDesc()
    }

    fun updateTargetNone() {
        _uiState.update { it.copy(forCustomer = false, forInvoice = false) }
        updateDesc()
    }

    /**
     * The description quotes the invoice code and its customer name, so it is rebuilt here.
     */
    fun updateInvoice(value: InvoiceWithPerson?) {
        _uiState.update { it.copy(invoice = value) }
        updateDesc()
    }

    fun updateReceiveRow(row: ReceiveRow?) {
        _uiState.update { it.copy(rcvRow = row) }
    }

    /**
     * Manual text is kept only until the next updateDesc call, which replaces desc completely.
     */
    fun updateDescText(value: String) {
        _uiState.update { it.copy(desc = value) }
    }

    /**
     * The target checks run on the caller's thread before any coroutine starts, so a missing
     * customer or invoice reports false at once and stores nothing.
     */
    fun addReceive(onResult: (isOk: Boolean) -> Unit) {
        val currentState = uiState.value
        if (currentState.forCustomer && currentState.customer == null) {
            showSnack("یک طرف‌حساب انتخاب نمایید یا نوع را به ؛هیچکدام؛ تغییر دهید!")
            onResult(false)
            return
        }
        if (currentState.forInvoice && currentState.invoice == null) {
            showSnack("یک فاکتور خرید انتخاب نمایید یا نوع را به ؛هیچکدام؛ تغییر دهید!")
            onResult(false)
            return
        }
        viewModelScope.launch {
            // State is read again here, as it stands when the coroutine runs.
            val currentState = uiState.value

            // Placeholder card used when no card is selected
            val noCard = currentState.cardList.find { it.card_number == "*NOCARD*" } ?: return@launch
            val rcvRow = currentState.rcvRow ?: return@launch
            // The customer target uses the chosen customer's id. The invoice target uses the
            // invoice's personId only when the invoice has a customer. Every other case gives -1,
            // stored as the string "-1". For example, an invoice with no customer gives "-1".
            val customerId =
                if (currentState.forCustomer && currentState.customer != null) {
                    currentState.customer?.id
                } else if (currentState.forInvoice) {
                    if (currentState.invoice?.customer != null)
                        currentState.invoice?.invoice?.personId
                    else null
                } else {
                    null
                } ?: -1
            // The invoice id is used only when the invoice target is chosen and an invoice is set;
            // otherwise it is -1.
            val invoiceId =
                if (currentState.forInvoice && currentState.invoice != null) {
                    currentState.invoice?.invoice?.id?.toInt()
                } else {
                    null
                } ?: -1
            // With no selected card the "*NOCARD*" card is used. With no category,
            // Category.NOCATID is used.
            val obj =
                Receive(
                    null, BaseContract.RecevieType.CHECK.value,
                    invoiceId,
                    Receive.STATUS_KHARJ_SHODE, 0,
                    rcvRow.chkNumber,
                    rcvRow.addDate,
                    rcvRow.addDateTime,
                    rcvRow.expireDate,
                    rcvRow.expireDateTime, currentState.desc,
                    rcvRow.price, (currentState.card ?: noCard).id.toInt(),
                    currentState.category?.id?.toInt() ?: Category.NOCATID, customerId.toString()
                )

            // Adding runs before the original record is changed. The original's status is set on
            // the object held in state, then written back.
            repository.addReceive(obj, currentState.category?.name)
            currentState.orgRcv?.receive?.let {
                it.status = Receive.STATUS_KHARJ_SHODE
                repository.updateReceive(it)
            }
            onResult(true)
        }
    }

    /**
     * A null id clears the customer at once. Otherwise the lookup runs on IO, and updateDesc
     * follows the update, so it sees the new customer.
     */
    fun setCustomer(id: Long?) {
        if (id == null) {
            _uiState.update { it.copy(customer = null) }
            updateDesc()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val value = customerRepository.getCustomerById(id)
                _uiState.update { it.copy(customer = value) }
                updateDesc()
            }
        }
    }

    fun setCategory(catId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val value = catRepository.getCaTById(catId)
            _uiState.update { it.copy(category = value) }
        }
    }

    /**
     * When isNew is true the row id is null, so the row does not reuse the source id. The add date
     * comes from calendarToString() while the added time stays from the record.
     */
    fun setReceive(
        editRcv: ReceiveWithCardAndCat,
        isNew: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val rcv = editRcv.receive
            val card = editRcv.card
            val cat = editRcv.category
            _uiState.update {
                it.copy(
                    orgRcv = editRcv,
                    rcvRow =
                        ReceiveRow(
                            if (isNew) null else rcv.id,
                            rcv.price,
                            rcv.checkNumber,
                            calendarToString(),
                            rcv.addedTime,
                            rcv.recCheckDate,
                            rcv.recCheckTime,
                        ),
                    card = card,
                    category = cat,
                )
            }
            updateDesc()
        }
    }

    /**
     * The lookup runs on IO, and the callback is posted to the main dispatcher.
     */
    fun getReceive(
        id: Int,
        get: (ReceiveWithCardAndCat) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val value = repository.getReceiveById(id)
            viewModelScope.launch(Dispatchers.Main) {
                get(value)
            }
        }
    }

    /**
     * The text starts with the original cheque's customer sentence, or is empty when that customer
     * is null. The invoice sentence is added on a new line only when forInvoice is set.
     */
    fun updateDesc() {
        val currentState = uiState.value
        var str = if (currentState.orgRcv?.customer == null) "" else
            " اصل چک از طرف ${currentState.orgRcv?.customer?.showName} بوده است."
        if (currentState.forInvoice) {
            str = "${str}\nبرای فاکتور خرید شماره ${currentState.invoice?.invoice?.code} _ ${currentState.invoice?.customer?.name} خرج شده است."
        }
        _uiState.update { it.copy(desc = str) }
    }

    val snackbarHostState = SnackbarHostState()
    /**
     * Snackbars are shown from a coroutine, so callers return without waiting for the message to
     * be dismissed.
     */
    val showSnack: (String) -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(
                it,
                withDismissAction = true,
            )
        }
    }

    /**
     * Collection lasts as long as viewModelScope. distinctUntilChanged skips emissions equal to
     * the previous card list, so the state is not rewritten needlessly.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect { cards ->
                _uiState.update { it.copy(cardList = cards) }
            }
        }
    }
}
