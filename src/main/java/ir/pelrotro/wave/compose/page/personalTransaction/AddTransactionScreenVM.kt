/*
 * Backs a form for adding or editing a personal transaction, with each form field held as Compose
 * state. The form is filled either from a stored transaction through setTrans or from a saved bank
 * SMS through fromSms, and both paths go through fillForm. At construction the card list starts
 * streaming into a StateFlow. save checks the fields, then updates when editTrans is set or
 * inserts otherwise, and may also insert a separate wage row. Call setTrans before save when
 * editing, or save will insert a new row.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.model.personal.PersonalTransactionWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalTransactionRepository
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.toToman
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@HiltViewModel
class AddTransactionScreenVM @Inject constructor(
    private val repository: PersonalTransactionRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository
) : ViewModel() {

    /**
     * Locale.ENGLISH keeps the formatted hour and minute in Latin digits whatever the device
     * locale is.
     */
    private val clockFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)


    private val _cardList: MutableStateFlow<List<Card>> = MutableStateFlow(listOf())
    private val cardList: StateFlow<List<Card>> = _cardList.asStateFlow()

    fun getCardList(): StateFlow<List<Card>> = cardList

    val editTrans: MutableState<PersonalTransactionWithCardAndCat?> = mutableStateOf(null)

    val card: MutableState<Card?> = mutableStateOf(null)
    val category: MutableState<Category?> = mutableStateOf(null)
    val price: MutableState<String> = mutableStateOf("")
    val wage: MutableState<String> = mutableStateOf("")
    val desc: MutableState<String> = mutableStateOf("")
    /**
     * The default "-" is the same type string that save gives the wage row.
     */
    val transType: MutableState<String> = mutableStateOf("-")
    /**
     * Date and time start at the moment the view model is built, and fillForm overwrites them when
     * a source is loaded.
     */
    val date: MutableState<String> = mutableStateOf(calendarToString())
    val time: MutableState<String> = mutableStateOf(clockFormat.format(Calendar.getInstance().time))
    /**
     * Only fromSms sets this. After a successful insert, the SMS with this id is deleted, and it
     * stays null for manual entry.
     */
    var smsId : Long? = null


    val snackbarHostState = SnackbarHostState()
    /**
     * showSnackbar suspends until the snackbar is dismissed, so launching it keeps callers such as
     * save from waiting on it.
     */
    val showSnack: (String) -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(it)
        }
    }
    val showRemoveDialog = mutableStateOf(false)

    init {
        initCards()
    }

    /**
     * Storing the loaded row in editTrans is what makes save update it and lets removeTrans delete
     * it.
     */
    fun setTrans(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {

            editTrans.value = repository.getTrans(id)
            fillForm(editTrans.value)

        }
    }

    fun fromSms(
        thisSmsId: Long,
        addDesc: Boolean,
        toToman: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            smsId = thisSmsId
            val bankSms: BankSms = bankSmsRepository.getSmsById(thisSmsId)
            // An SMS with no bank name looks the card up by an empty string.
            val card = cardRepository.getCardFromBank(bankSms.bankName ?: "")
            bankSms.price =
                bankSms.price.toToman(toToman) { showSnack("تبدیل به تومان(رقم آخر حذف شد)") }
            fillForm(
                PersonalTransactionWithCardAndCat(
                    PersonalTransaction(
                        price = bankSms.price ?: "",
                        desc = if (addDesc) bankSms.msgText else "",
                        trans_type = bankSms.transType ?: "",
                        date = bankSms.date ?: "",
                        time = bankSms.time ?: ""
                    ), card, null
                )
            )
        }
    }

    /**
     * A null argument leaves the form as it is. The wage field is never filled from a source.
     */
    private fun fillForm(trans: PersonalTransactionWithCardAndCat?) {
        trans?.apply {
            price.value = pTrans.price
            transType.value = pTrans.trans_type
            date.value = pTrans.date
            time.value = pTrans.time
            desc.value = pTrans.desc ?: ""
            this@AddTransactionScreenVM.card.value = this.card
            this@AddTransactionScreenVM.category.value = this.category
        }

    }

    fun initCards() {
        viewModelScope.launch(Dispatchers.IO) {
            // This collection runs for the life of viewModelScope, and distinctUntilChanged skips
            // emissions equal to the current list.
            cardRepository.getAllCards().distinctUntilChanged().collect { value ->
                this@AddTransactionScreenVM._cardList.value = value
            }
        }
    }

    /**
     * A non-null id loads the category asynchronously, while null clears it at once. Only one of
     * the two branches runs.
     */
    fun setCategory(id: Int?) {
        id?.let {
            viewModelScope.launch(Dispatchers.IO) {
                category.value = catRepository.getCaTById(id)
            }
        }
        id ?: run {
            category.value = null
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher. The card is checked before the price, so with
     * both missing only the missing-account message shows. Returns the launched Job.
     */
    fun save(context: Context, onCompleted: () -> Unit) = viewModelScope.launch {

        val selectedCard = card.value
        if (selectedCard == null) {
            showSnack("حسابی انتخاب نشده")
            return@launch
        }
        if (price.value.isBlank()) {
            showSnack("مبلغ تراکنش را وارد نمایید.")
            return@launch
        }

        // A null id, as for a new entry, lets the repository insert. Without a category,
        // Category.NOCATID is used.
        val transaction = PersonalTransaction(
            editTrans.value?.pTrans?.id,
            card = selectedCard.id.toInt(),
            category = category.value?.id?.toInt() ?: Category.NOCATID,
            price = price.value,
            date = date.value,
            time = time.value,
            desc = desc.value,
            trans_type = transType.value,
        )

        if (editTrans.value != null) {
            repository.updateTrans(transaction)
        } else {
            // The id returned by the insert names the final image file.
            val id = repository.addTrans(transaction, category.value?.name)

            // the document image is stored under id -1 until the transaction gets its real id
            val fileName = Extra.getDocImgAdrs(context, "trans", -1L)
            // The result of renameTo is not checked, so when no placeholder image exists nothing
            // happens.
            File(fileName).renameTo(File(Extra.getDocImgAdrs(context, "trans", id)))

            // The source SMS is removed only on insert, never when an existing row is edited.
            smsId?.let { bankSmsRepository.deleteBankSmsById(it) }
        }

        // The wage is stored as its own row with the same card, category, date and time. This runs
        // on edit as well, so each save with a wage adds another row.
        if (wage.value.isNotBlank()) {
            val transWage = PersonalTransaction(
                card = selectedCard.id.toInt(),
                category = category.value?.id?.toInt() ?: Category.NOCATID,
                price = wage.value,
                date = date.value,
                time = time.value,
                desc = "کارمزد تراکنش",
                trans_type = "-",
            )
            repository.addTrans(transWage, category.value?.name)
        }


        // Reached only after both checks pass and the writes finish.
        onCompleted()
    }

    /**
     * Does nothing when no transaction was loaded through setTrans.
     */
    fun removeTrans(context: Context) = viewModelScope.launch {
        editTrans.value?.apply {
            repository.deleteTrans(pTrans, context)
        }
    }

}
