/*
 * Backs a sheet that turns a stored bank SMS into a check-type Receive. On creation it starts five
 * IO coroutines. Three keep the loan and receive lists current for as long as their repositories
 * emit. Two read the default category and card once. setSms loads one message into sms.
 * smsToReceiveWithCardAndCat then builds the Receive from a message, but it needs both defaults
 * first. getCardFromBank and getCustomer query on IO and pass the result to a callback on the main
 * thread.
 */
package ir.pelrotro.wave.compose.page.bankSms

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.toToman
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class AddBankSmsSheetVM @Inject constructor(
    private val repository: BankSmsRepository,
    private val personalLoanRepository: PersonalLoanRepository,
    private val loanRepository: LoanRepository,
    private val receiveRepository: ReceiveRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
    private val customerRepository: CustomerRepository
) : ViewModel() {

    private val _sms = MutableStateFlow<BankSms?>(null)
    val sms = _sms.asStateFlow()

    private val _pLoanList = MutableStateFlow<List<PersonalLoanWithInstallment>>(emptyList())
    val pLoanList = _pLoanList.asStateFlow()

    private val _loanList = MutableStateFlow<List<LoanWithInstallment>>(emptyList())
    val loanList = _loanList.asStateFlow()

    private val _receiveList = MutableStateFlow<List<ReceiveWithCardAndCat>>(emptyList())
    val receiveList = _receiveList.asStateFlow()

    private val _defaultCat = MutableStateFlow<Category?>(null)
    val defaultCat = _defaultCat.asStateFlow()

    private val _defaultCard = MutableStateFlow<Card?>(null)
    val defaultCard = _defaultCard.asStateFlow()

    var addDesc = mutableStateOf(false)
    var asBottommSheet = mutableStateOf(true)

    var loanExpanded = mutableStateOf(false)
    var perReceiveExpanded = mutableStateOf(false)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope keeps a failure in one collector or lookup from cancelling the other
            // children.
            supervisorScope {
                launch {
                    personalLoanRepository.getAllPersonalLoans(
                        pIsOpen = true,
                        showGiven = true,
                        showTaken = true
                    ).distinctUntilChanged().collect {
                        // Only personal loans whose type is the string "money" are kept. All other
                        // types are dropped even when the loan is open.
                        _pLoanList.value =
                            it.filter { personalLoan -> personalLoan.pLoan.type == "money" }
                    }
                }
                launch {
                    loanRepository.getAllLoans().distinctUntilChanged().collect {
                        // Loans with leftStlmnt of zero or less are dropped, so only loans with
                        // something left to settle are listed.
                        _loanList.value =
                            it.filter { loanWithInstallment -> loanWithInstallment.leftStlmnt > 0 }
                    }
                }
                launch {
                    receiveRepository.getAllReceives(
                        type = Receive.CHECK
                    ).distinctUntilChanged().collect {
                        // keep only receives whose status is 0
                        _receiveList.value =
                            it.filter { receive -> receive.receive.status == 0 }
                    }
                }
                launch {
                    // This is a single read, not a collected flow. Later changes to this category
                    // do not reach defaultCat.
                    _defaultCat.value = catRepository.getCaTById(Category.NOCATID)
                }
                launch {
                    // The card stored under the literal number "*NOCARD*" becomes the fallback
                    // card that smsToReceiveWithCardAndCat uses when no card is passed.
                    _defaultCard.value = cardRepository.getCardFromCardNumber("*NOCARD*")
                }
            }
        }
    }

    /**
     * The load is asynchronous, so sms keeps its previous value until the repository call returns.
     */
    fun setSms(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            _sms.value = repository.getSmsById(id)
        }
    }

    /**
     * A null bankName calls the callback at once, on the caller's thread, with null. Otherwise the
     * callback runs later on the main thread.
     */
    fun getCardFromBank(bankName: String?, get: (Card?) -> Unit) {
        if (bankName == null) {
            get(null)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val card = cardRepository.getCardFromBank(bankName)
                // The inner launch moves the callback onto Main. Because it lives in
                // viewModelScope, it is cancelled and never runs if the view model is cleared
                // first.
                viewModelScope.launch(Dispatchers.Main) {
                    get(card)
                }
            }
        }
    }

    fun getCustomer(id: Long, get: (Customer?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val customer = customerRepository.getCustomerById(id)
            viewModelScope.launch(Dispatchers.Main) {
                get(customer)
            }
        }
    }

    fun smsToReceiveWithCardAndCat(
        sms: BankSms, context: Context,
        invoice: obj_invoice? = null,
        card: Card? = null,
        customer: Customer? = null
    ): ReceiveWithCardAndCat? {
        // This returns null while either default from init is still unset, so calling it right
        // after creation can yield nothing.
        val cat = defaultCat.value ?: return null
        val defCard = defaultCard.value ?: return null

        val addDesc = addDesc.value
        // transType becomes 1 only when the trimmed text is exactly "+". For example, " + " gives
        // 1. A null transType becomes the string "null" and gives 0. Both dates fall back to
        // calendarToString() when the SMS has no date.
        val r = Receive(
            type = Receive.CHECK,
            invoice_id = invoice?.id ?: Receive.invoice_NONESET,
            status = 2,
            transType = if (sms.transType?.trim().toString() == "+") 1 else 0,
            tDate = sms.date ?: calendarToString(),
            eDate = sms.date ?: calendarToString(),

            description = (if (invoice == null) "" else "شماره فاکتور: ${invoice.factor_number} _ ${invoice.customer.showName}") + (if (addDesc) {
                // The SMS text is appended directly after the invoice prefix, with no separator,
                // and only while the addDesc toggle is on.
                sms.msgText
            } else ""),

            price = sms.price.toToman(context),

            card_id = (card ?: defCard).id.toInt(),
            cat_id = cat.id.toInt(),

            customer_id = if (invoice == null) {
                "-1"
            } else {
                // customer_id comes only from the invoice. The customer argument is used just for
                // the returned wrapper, and without an invoice the id is "-1".
                invoice.customer.id.toString()
            }
        )
        // The card passed in wins over the default card, both for display and for the stored
        // Receive's card_id.
        return ReceiveWithCardAndCat(r, card ?: defCard, cat, customer)
    }
}
