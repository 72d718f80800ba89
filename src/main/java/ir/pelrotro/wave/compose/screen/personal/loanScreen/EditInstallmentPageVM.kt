/*
 * View model behind the installment edit form: all form fields live in one immutable state object
 * exposed as a StateFlow, and each setter swaps in a copy with one field changed. From
 * construction, the card list is kept in sync with the card repository. setInstallment loads a
 * stored installment and then copies its values into the fields through fillForm, while fromSms
 * prefills from a bank message and remembers its id. updateInstallment saves the installment and
 * then deletes that remembered message.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EditInstallmentPageVM @Inject constructor(
    private val repository: LoanRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository
) :
    ViewModel() {
    private val _uiState = MutableStateFlow(EditInstallmentUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Stays null unless fromSms ran; nothing here clears it after updateInstallment uses it.
     */
    var smsId: Long? = null

    init {
        // Collection lasts as long as viewModelScope, and distinctUntilChanged skips emissions
        // whose list equals the previous one.
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards().distinctUntilChanged().collect { cards ->
                _uiState.update {
                    it.copy(cardList = cards)
                }

            }
        }
    }

    // Prefills the form from a bank SMS; the SMS is deleted once the installment is saved.
    fun fromSms(thisSmsId: Long, addDesc: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            smsId = thisSmsId
            val bankSms = bankSmsRepository.getSmsById(thisSmsId)
            val card = cardRepository.getCardFromBank(bankSms.bankName ?: "")

            delay(500)

            // Runs half a second after the lookups and forces payStatus and calcAsTrans to true,
            // overriding any toggles the user set before then.
            _uiState.update { currentState ->
                currentState.copy(
                    payDate = bankSms.date,
                    desc = currentState.desc.let { it ->
                        if (addDesc)
                            // The message text is appended with no separator, so a description
                            // "rent" plus text "paid 100" becomes "rentpaid 100".
                            it + bankSms.msgText
                        else
                            it
                    },
                    payStatus = true,
                    calcAsTrans = true,
                    card = card,
                )
            }
        }
    }

    fun updateMaturityDate(value: String) {
        _uiState.update { it.copy(maturityDate = value) }
    }

    fun updatePayDate(value: String?) {
        _uiState.update { it.copy(payDate = value) }
    }

    fun updateDesc(value: String) {
        _uiState.update { it.copy(desc = value) }
    }


    fun updateAmount(value: String) {
        _uiState.update { it.copy(amount = value) }
    }

    fun updatePayStatus(value: Boolean) {
        _uiState.update { it.copy(payStatus = value) }
    }

    fun updateCalcAsTrans(value: Boolean) {
        _uiState.update { it.copy(calcAsTrans = value) }
    }

    fun updateCard(value: Card?) {
        _uiState.update {
            it.copy(card = value)
        }
    }

    fun updateCategory(value: Category?) {
        _uiState.update {
            it.copy(category = value)
        }
    }

    /**
     * Does nothing while editInstallment is null; a stored flag of 1 becomes true and any other
     * value false, and a null description becomes an empty string.
     */
    fun fillForm() {
        uiState.value.editInstallment.let {
            if (it != null) {
                _uiState.update { it1 ->
                    it1.copy(
                        maturityDate = it.installment.maturityDate,
                        payDate = it.installment.payDate,
                        desc = it.installment.desc ?: "",
                        amount = it.installment.amount,
                        payStatus = it.installment.paystatus == 1,
                        calcAsTrans = it.installment.calculateAstrans == 1,
                        card = it.card,
                        category = it.category,
                    )
                }
            }

        }
    }

    /**
     * A non-null id fills the category later from an IO coroutine, while null clears it at once.
     */
    fun setCategory(id: Int?) {
        if (id != null)
            viewModelScope.launch(Dispatchers.IO) {
                updateCategory(catRepository.getCaTById(id))
            }
        if (id == null) {
            updateCategory(null)
        }
    }

    fun setInstallment(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update {
                it.copy(
                    editInstallment = repository
                        .getInstallment(id)
                )
            }
            // Called after the update in the same coroutine, so fillForm reads the installment
            // just stored.
            fillForm()
        }
    }

    /**
     * The returned Job lets a caller wait until both the save and the message delete have
     * finished; the delete starts only after the update call returns.
     */
    fun updateInstallment(installment: Installment): Job {
        return viewModelScope.launch {
            repository.updateInstallment(installment)
            smsId?.let { bankSmsRepository.deleteBankSmsById(it) }
        }
    }
}
