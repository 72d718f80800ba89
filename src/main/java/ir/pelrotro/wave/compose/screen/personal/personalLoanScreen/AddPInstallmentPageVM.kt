/*
 * A view model for a form that adds or edits one installment of a personal loan. It keeps all form
 * fields in a single state flow that the screen reads, and each update function copies one field
 * into it. The card list is collected into that state from the moment the view model is created.
 * The form can be prefilled from a stored installment through setPInstallment or from a bank SMS
 * through fromSms, and both paths end in fillForm. Saving, updating and deleting each launch one
 * repository call, and saving after fromSms also deletes that SMS.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalLoanRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

class AddPInstallmentPageVM @Inject constructor(
    private val repository: PersonalLoanRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository
) : ViewModel() {
    private val _uiState: MutableStateFlow<AddPInstallmentUiState> =
        MutableStateFlow(AddPInstallmentUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * Set by fromSms and never cleared, so any later addPInstallment from this view model deletes
     * that SMS.
     */
    var smsId: Long? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The collection runs until viewModelScope is cancelled, and distinctUntilChanged
            // skips emissions equal to the previous list.
            cardRepository.getAllCards().distinctUntilChanged().collect { list ->
                _uiState.update {
                    it.copy(
                        cardList = list
                    )
                }
            }
        }
    }

    fun updateShowRemoveDialog(value: Boolean) {
        _uiState.update { it.copy(showRemoveDialog = value) }
    }

    fun updateEditPInstallment(value: PInstallmentWithCardAndCat?) {
        _uiState.update { it.copy(editPInstallment = value) }
    }

    fun updateFromPLoan(value: PersonalLoan?) {
        _uiState.update { it.copy(fromPLoan = value) }
    }


    fun updatePayDate(value: String) {
        _uiState.update { it.copy(payDate = value) }
    }

    fun updateDesc(value: String) {
        _uiState.update { it.copy(desc = value) }
    }

    fun updateAmount(value: String) {
        _uiState.update { it.copy(amount = value) }
    }

    fun updateCalcAsTrans(value: Boolean) {
        _uiState.update { it.copy(calcAsTrans = value) }
    }

    fun updateCard(value: Card?) {
        _uiState.update { it.copy(card = value) }
    }

    fun updateCategory(value: Category?) {
        _uiState.update { it.copy(category = value) }
    }

    /**
     * Runs on the IO dispatcher, so the form is filled some time after the call returns.
     */
    fun fromSms(thisSmsId: Long, addDesc: Boolean, toToman: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            smsId = thisSmsId
            val data = bankSmsRepository.getSmsById(thisSmsId)
            // A null bank name is looked up as an empty string.
            val card = cardRepository.getCardFromBank(bankName = data.bankName ?: "")
            // drop the last digit of the price
            if (toToman && !data.price.isNullOrEmpty()) data.price =
                data.price?.substring(0, data.price?.length?.minus(1) ?: 0)
            // The draft has a null id, a loan id of -1, no category, and is always marked to count
            // as a transaction. With toToman, a price of "125000" has become "12500" by this
            // point.
            val repData = PInstallmentWithCardAndCat(
                PersonalInstallment(
                    null,
                    data.date ?: "",
                    data.price ?: "",
                    if (addDesc) data.msgText else "",
                    (-1).toLong(),
                    calculateAstrans = 1
                ), card, null
            )
            fillForm(repData)
        }
    }

    /**
     * A null desc becomes an empty string, and calculateAstrans maps to true only when it is 1.
     * The fields fromPLoan and editPInstallment are left as they are.
     */
    fun fillForm(edit: PInstallmentWithCardAndCat) {
        _uiState.update {
            it.copy(
                payDate = edit.pInstallment.payDate,
                desc = edit.pInstallment.desc ?: "",
                amount = edit.pInstallment.amount,
                calcAsTrans = edit.pInstallment.calculateAstrans == 1,
                card = edit.card,
                category = edit.category
            )
        }
    }

    /**
     * A non-null id loads the category on the IO dispatcher, so it arrives later. A null id clears
     * the category at once.
     */
    fun setCategory(id: Int?) {
        if (id != null) viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(category = catRepository.getCaTById(id)) }
        }
        else _uiState.update { it.copy(category = null) }
    }

    /**
     * When id is null, ploanId must be non-null. When id is given, ploanId is ignored and the loan
     * id comes from the fetched installment.
     */
    fun setPInstallment(id: Long?,ploanId:Long?){
        viewModelScope.launch (Dispatchers.IO){
            coroutineScope {
                launch {
                    if (id == null){
                        updateEditPInstallment(value = null)
                        getPLoan(ploanId!!)
                    }
                    else {
                        val getPInstallment = repository.getPInstallment(id)
                        updateEditPInstallment(value = getPInstallment)
                        getPLoan(getPInstallment.pInstallment.pLoanId)
                    }
                    // This runs only for a fetched installment. For a new one, the form keeps its
                    // current values.
                    uiState.value.editPInstallment?.let { fillForm(edit = it) }
                }
            }
        }
    }
    /**
     * Each call starts a collector that writes the loan's pLoan, or null, into fromPLoan on every
     * distinct emission.
     */
    private fun getPLoan(ploanId:Long){
        viewModelScope.launch (Dispatchers.IO){
            repository.getPersonalLoan(ploanId)
                .distinctUntilChanged()
                .collect{ installment->
                    updateFromPLoan(installment?.pLoan)
                }
        }
    }

    /**
     * The SMS is deleted only after the insert returns without throwing. The returned Job lets
     * callers wait for both steps.
     */
    fun addPInstallment(item: PersonalInstallment): Job =
        viewModelScope.launch {
            repository.addPInstallment(item)
            smsId?.let { bankSmsRepository.deleteBankSmsById(it) }
        }

    /**
     * Runs on viewModelScope's default dispatcher, unlike the loaders above.
     */
    fun updatePInstallment(pInstallment: PersonalInstallment): Job =
        viewModelScope.launch {
            repository.updatePInstallment(pInstallment)
        }

    /**
     * The Job completes once the repository delete returns.
     */
    fun removePInstallment(pInstallment: PersonalInstallment): Job =
        viewModelScope.launch {
            repository.deletePInstallment(pInstallment)
        }
}
