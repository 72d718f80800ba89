/*
 * Holds the state of a form for creating or editing receives and writes it through the
 * repositories. The init block starts collecting every card into cardList. setReceive or
 * getReceive load an existing record into the Compose state fields, and the setters fill in card,
 * category and customer; setCard also suggests the next cheque number. addReceive turns each row
 * in rcvRowList into one Receive that shares the form-wide fields, saves it, moves a pending
 * document image to the new id and deletes the bank SMS records listed in smsIds. removeReceive
 * deletes the record held in editReceive together with its image folder.
 */
package ir.pelrotro.wave.compose.page.receive

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.ReceiveRow
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import okhttp3.internal.toLongOrDefault

class AddReceivePageVM @Inject constructor(
    private val repository: ReceiveRepository,
    private val cardRepository: CardRepository,
    private val customerRepository: CustomerRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository
) : ViewModel() {

    /**
     * Bank SMS ids that addReceive deletes after saving; null leaves them in place.
     */
    var smsIds: List<Long>? = null

    private val _cardList = MutableStateFlow<List<Card>>(listOf())
    val cardList = _cardList.asStateFlow()

    /**
     * Set only when setReceive loads an existing receive that has an id; while it is null,
     * removeReceive does nothing.
     */
    private val _editReceive = MutableStateFlow(null as ReceiveWithCardAndCat?)
    val editReceive = _editReceive.asStateFlow()


    /**
     * Written by setCard; it keeps its previous value when the chosen card has no earlier cheque.
     */
    val lastChequeNumber = mutableStateOf("")

    val isNew = mutableStateOf(true)

    /**
     * Each row becomes one Receive on save, while the type, status, card, category, customer,
     * description and invoice fields are shared by all rows.
     */
    val rcvRowList = mutableStateListOf<ReceiveRow>()

    val card = mutableStateOf(null as Card?)

    val category = mutableStateOf(null as Category?)

    val customer = mutableStateOf(null as Customer?)

    val recType = mutableStateOf(Receive.CHECK)

    val isReceive = mutableStateOf(1)

    val desc = mutableStateOf("")

    val chequeStatus = mutableStateOf(0)

    val invoiceId = mutableStateOf(Receive.invoice_NONESET)

    val snackbarHostState = SnackbarHostState()

    /**
     * showSnackbar suspends until the snackbar is dismissed, so it runs in its own coroutine and
     * the caller returns at once.
     */
    val showSnack: (String) -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(it)
        }
    }

    val showRemoveDialog = mutableStateOf(false)
    val showStatusDialog = mutableStateOf(false)

    init {

        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged drops repeated equal lists, so cardList only changes when the
            // card data does.
            cardRepository.getAllCards().distinctUntilChanged().collect {
                _cardList.value = it
            }
        }
    }

    fun addReceive(context: Context) = viewModelScope.launch {
        // Saving without a chosen card needs the card whose number is "*NOCARD*" to be in the list;
        // if no card is chosen and that card has not loaded yet, this throws.
        val noCard = cardList.value.firstOrNull { it.card_number == "*NOCARD*" }
        rcvRowList.forEach {
            // Cash (NAGHD) receives get status -1 and an empty cheque date; other types take
            // chequeStatus and the row's expire date.
            val receive = Receive(
                id = it.id,
                recType = recType.value,
                invoiceId = invoiceId.value,
                status = if (recType.value == Receive.NAGHD) -1 else chequeStatus.value,
                isRecive = isReceive.value,
                checkNumber = it.chkNumber,
                addedDate = it.addDate,
                recCheckDate = if (recType.value == Receive.NAGHD) "" else it.expireDate,
                desc = desc.value,
                price = it.price,
                bankCard = card.value?.id?.toInt() ?: noCard!!.id.toInt(),
                cat = category.value?.id?.toInt() ?: Category.NOCATID,
                customerId = customer.value?.id?.toString() ?: "-1"
            )
            // The returned id names the image location used just below.
            val id = repository.addReceive(receive, category.value?.name)

            // the image picked before saving is stored under id -1; move it to the new receive's id
            val noDocFile = File(Extra.getDocImgAdrs(context, "rcv", -1))
            // renameTo returns false without throwing when no -1 image exists. After the first row
            // the file has moved, so with several rows only the first one receives the image.
            noDocFile.renameTo(File(Extra.getDocImgAdrs(context, "rcv", id)))

            smsIds?.forEach { bankSmsRepository.deleteBankSmsById(it) }

        }
    }


    fun removeReceive(context: Context) = viewModelScope.launch {
        // Returns without touching anything when no record is loaded for editing.
        val receive = editReceive.value?.receive ?: return@launch
        repository.deleteReceive(receive)
        // A receive without an id resolves to the -1 path, the same slot addReceive uses for an
        // image not yet tied to a receive.
        File(Extra.getDocImgAdrs(context, "rcv", receive.id?.toLong() ?: -1)).deleteRecursively()
    }

    fun setCustomer(id: Long?) {
        // A non-null id is looked up on IO, so customer updates later; null clears it at once.
        if (id != null) viewModelScope.launch(Dispatchers.IO) {
            customer.value = customerRepository.getCustomerById(id)
        }
        if (id == null)
            customer.value = null
    }

    fun setCategory(catId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            category.value = catRepository.getCaTById(catId)
        }
    }

    fun setCard(selectedCard: Card?) {
        card.value = selectedCard
        if (selectedCard != null)
            viewModelScope.launch(Dispatchers.IO) {
                // suggest the cheque number following the last one used with this card
                val lastCheqNum = repository.lastChequeNumber(selectedCard.id)
                lastCheqNum?.let {
                    // With a slash, the prefix is kept and the part after the first slash is
                    // incremented, so "12/345" becomes "12/346". A non-numeric suffix gives -1 + 1
                    // = 0.
                    if (it.contains("/")) {
                        val split = it.split("/".toRegex())
                        lastChequeNumber.value = split[0] + "/" + (split[1].trim().toLongOrDefault(-1) + 1)
                    } else {
                        // All non-digits are stripped before incrementing, so "A-0099" becomes
                        // "100". Digits too long for a Long give 0 + 1 = 1, and a value with no
                        // digits is shown unchanged.
                        val onlyNum = it.replace("[^0-9]".toRegex(), "").trim()
                        lastChequeNumber.value = if (onlyNum.isNotEmpty()) "" + (onlyNum.toLongOrDefault(0) + 1) else it
                    }
                }
            }
    }

    fun setReceive(editRcv: ReceiveWithCardAndCat, isNew: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // With isNew the loaded values only prefill the form, and the row id below is null.
            if (!isNew && editRcv.receive.id != null) _editReceive.value = editRcv
            editRcv.receive.let { receive ->
                setCard(editRcv.card)
                recType.value = receive.recType
                isReceive.value = receive.isRecive
                category.value = editRcv.category
                customer.value = editRcv.customer
                desc.value = receive.desc ?: ""
                chequeStatus.value = receive.status
                invoiceId.value = receive.invoiceId
                // Appends to any rows already present, so two calls leave two rows.
                rcvRowList.add(ReceiveRow(
                    id = if (isNew) null else receive.id,
                    price = receive.price,
                    chkNumber = receive.checkNumber,
                    addDate = receive.addedDate,
                    expireDate = receive.recCheckDate
                ))
            }
        }
    }

    /**
     * The lookup runs on IO and the callback runs on the main thread, so the callback may update
     * UI state.
     */
    fun getReceive(id: Int, get: (ReceiveWithCardAndCat) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val res = repository.getReceiveById(id)
            viewModelScope.launch(Dispatchers.Main) {
                get(res)
            }
        }
    }

}
