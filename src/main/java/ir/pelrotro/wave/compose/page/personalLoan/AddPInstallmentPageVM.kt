/*
 * View model for a Compose form that adds, edits or removes an installment of a personal loan,
 * holding each field as its own observable state. Cards stream into cardList from init.
 * setPInstallment loads either just the parent loan (add) or an existing installment plus its loan
 * (edit). fillForm copies an installment into the field states. fromSms builds a prefilled
 * installment from a stored bank SMS and records its id, so addPInstallment deletes that SMS after
 * inserting; each write returns its Job so callers can wait for it.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository
import ir.pelrotro.wave.compose.util.calendarToString
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class AddPInstallmentPageVM @Inject constructor(
    private val repository: PersonalLoanRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository,
) : ViewModel() {
    /**
     * Set only by fromSms; while non-null, every addPInstallment call also deletes this SMS, since
     * it is never reset here.
     */
    var smsId: Long? = null
    val showRemoveDialog: MutableState<Boolean> = mutableStateOf(false)
    private val _cardList = MutableStateFlow<List<Card>>(emptyList())
    val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()

    val editPInstallment = mutableStateOf<PInstallmentWithCardAndCat?>(null)
    val fromPLoan = mutableStateOf<PersonalLoan?>(null)

    /**
     * Defaults to calendarToString() called with no argument; fillForm overwrites it.
     */
    val payDate = mutableStateOf(calendarToString())
    val desc = mutableStateOf("")
    val amount = mutableStateOf("")
    /**
     * Mirrors the Int flag calculateAstrans, true only when it equals 1.
     */
    val calcAsTrans = mutableStateOf(true)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged skips re-emissions of an equal card list, so the UI is not
            // pushed identical values.
            cardRepository.getAllCards().distinctUntilChanged().collect {
                _cardList.value = it
            }
        }
    }

    /**
     * The card is matched by the SMS bank name, or by an empty string when the name is null. The
     * installment is built with loan id -1, calculateAstrans 1 and no category. With addDesc the
     * full message text becomes the description.
     */
    fun fromSms(thisSmsId: Long, addDesc: Boolean, toToman: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            smsId = thisSmsId
            val item = bankSmsRepository.getSmsById(thisSmsId)
            val card = cardRepository.getCardFromBank(item.bankName ?: "")
            var cost = item.price ?: ""
            // toToman drops the last character of the price text, e.g. "150000" becomes "15000";
            // an empty price is left untouched.
            if (toToman) {
                if (cost.isNotEmpty()) {
                    cost = cost.substring(0, cost.length - 1)
                    // Written back onto item because the installment below reads item.price, not
                    // cost.
                    item.price = cost
                }
            }
            val thisDesc =
                if (addDesc) item.msgText else ""
            fillForm(
                PInstallmentWithCardAndCat(
                    PersonalInstallment(
                        null,
                        item.date ?: "",
                        item.price ?: "",
                        thisDesc,
                        -1L,
                        calculateAstrans = 1
                    ),
                    card,
                    null
                )
            )
        }
    }

    fun fillForm(edit: PInstallmentWithCardAndCat) {
        amount.value = edit.pInstallment.amount
        payDate.value = edit.pInstallment.payDate
        calcAsTrans.value = edit.pInstallment.calculateAstrans == 1
        card.value = edit.card
        category.value = edit.category
        // A null description becomes an empty string so the text field never holds null.
        desc.value = edit.pInstallment.desc ?: ""
    }

    val card = mutableStateOf<Card?>(null)
    val category = mutableStateOf<Category?>(null)
    /**
     * A null id clears the category at once; otherwise it is loaded on the IO dispatcher.
     */
    fun setCategory(id: Int?) {
        if (id != null)
            viewModelScope.launch(Dispatchers.IO) {
                category.value = catRepository.getCaTById(id)
            }
        else
            category.value = null
    }

    fun setPInstallment(id: Long?, ploanId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            coroutineScope {
                launch {
                    // Add mode needs a non-null ploanId, or !! throws; edit mode takes the loan id
                    // from the loaded installment.
                    if (id == null) {   // for add
                        editPInstallment.value = null
                        getPLoan(ploanId!!)
                    } else {    // for edit installment
                        val edited = repository.getPInstallment(id)
                        editPInstallment.value = edited
                        getPLoan(edited.pInstallment.pLoanId)
                    }
                    // Only edit mode fills the form, because add mode has just set this state to
                    // null.
                    editPInstallment.value?.let {
                        fillForm(it)
                    }
                }
            }
        }

    }


    /**
     * Starts a separate collector that keeps updating fromPLoan whenever the loan changes; each
     * call adds another collector.
     */
    private fun getPLoan(ploanId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getPersonalLoan(ploanId)
                .distinctUntilChanged().collect {
                    fromPLoan.value = it.pLoan
                }
        }

    }


    fun addPInstallment(item: PersonalInstallment): Job = viewModelScope.launch {
        repository.addPInstallment(item)
        smsId?.let {
            bankSmsRepository.deleteBankSmsById(it)
        }
    }

    fun updatePInstallment(pInstallment: PersonalInstallment): Job = viewModelScope.launch {
        repository.updatePInstallment(pInstallment)
    }

    fun removePInstallment(pInstallment: PersonalInstallment): Job = viewModelScope.launch {
        repository.deletePInstallment(pInstallment)
    }

}
