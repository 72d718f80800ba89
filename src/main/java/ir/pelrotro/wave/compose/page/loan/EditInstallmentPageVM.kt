/*
 * Holds the editable form state for one installment and saves it through the loan repository.
 * setInstallment loads a record on an IO coroutine, then fillForm copies its fields into the
 * Compose states. fromSms instead prefills the pay date, card, status and description from a
 * stored bank SMS and keeps its id, so updateInstallment can delete that SMS after saving. The
 * card list is collected for as long as the view model lives.
 */
package ir.pelrotro.wave.compose.page.loan

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.InstallmentWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.LoanRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class EditInstallmentPageVM @Inject constructor(
    private val repository: LoanRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository,
) : ViewModel() {
    private val _cardList = MutableStateFlow(listOf<Card>())
    val cardList = _cardList.asStateFlow()
    /**
     * Set only by fromSms. While it is non-null, updateInstallment deletes that SMS after saving.
     */
    var smsId : Long?=null
    val editInstallment= mutableStateOf<InstallmentWithCardAndCat?>(null)
    val maturityDate = mutableStateOf("")
    val payDate= mutableStateOf<String?>(null)
    val desc = mutableStateOf("")
    val amount = mutableStateOf("")
    val paystatus = mutableStateOf(false)
    val calcAsTrans = mutableStateOf(true)
    val card= mutableStateOf<Card?>(null)
    val category = mutableStateOf<Category?>(null)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Repeated equal emissions are dropped, so cardList changes only when the card set
            // changes. Collection stops when viewModelScope is cancelled.
            cardRepository.getAllCards().distinctUntilChanged().collect{listofCards ->
                _cardList.value = listofCards
            }
        }

    }
    fun fromSms(thisSmsId: Long,addDesc : Boolean,toToman : Boolean){
        viewModelScope.launch(Dispatchers.IO) {

                smsId=thisSmsId
                val sms = bankSmsRepository.getSmsById(thisSmsId)
                // The card is matched by the bank name in the SMS.
                val card = cardRepository.getCardFromBank(sms.bankName?:"")

                // The form fields are written only after a half-second pause.
                delay(500)
                payDate.value = sms.date
                this@EditInstallmentPageVM.card.value=card
                paystatus.value=true
                calcAsTrans.value=true
                if (addDesc){
                // The message text is appended to any existing description, not put in its place,
                // so a second call appends it again.
                desc.value+=sms.msgText}


        }
    }

    fun fillForm(){
        // Does nothing until an installment has been loaded.
        editInstallment.value?.let {
            maturityDate.value = it.installment.maturityDate
            payDate.value = it.installment.payDate
            // Flags are stored as integers: only 1 reads as true, and any other value reads as
            // false.
            calcAsTrans.value = (it.installment.calculateAstrans==1)
            desc.value = it.installment.desc ?:""
            card.value = it.card
            category.value = it.category
            amount.value = it.installment.amount
           paystatus.value= (it.installment.paystatus==1)
        }

    }
    fun setCategory(id : Int?) {

       id?.let {
           viewModelScope.launch(Dispatchers.IO) {
               category.value = catRepository.getCaTById(id.toInt())
           }
       }
        // A null id clears the category at once. A non-null id sets it later, when the IO lookup
        // finishes.
        if (id==null){
            category.value=null
        }
    }
    fun setInstallment(id : Long){
        viewModelScope.launch(Dispatchers.IO) {
            editInstallment.value=repository.getInstallment(id)
            // Runs after the load in the same coroutine, so the form is filled from the record
            // just fetched.
            fillForm()
        }
    }

    // The source bank SMS, if any, is removed once the installment is saved
    fun updateInstallment(installment: Installment) = viewModelScope.launch {
        // The SMS is deleted only after the update call returns.
        repository.updateInstallment(installment)
        smsId?.let{bankSmsRepository.deleteBankSmsById(it)}

    }
}
