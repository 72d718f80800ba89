/*
 * Holds the form state for recording a money transfer between two of the user's cards, optionally
 * prefilled from a stored bank SMS. Cards stream from the card repository into cardList, and
 * fromSms fills price, date, time, description and one card from the SMS. save validates the form,
 * writes an outgoing and an incoming transaction, links each to the other through trans_type, adds
 * an optional fee transaction and deletes the source SMS.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalTransactionRepository
import ir.pelrotro.wave.compose.util.calendarToString
import ir.pelrotro.wave.compose.util.toToman
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class TransferMoneyPageVM @Inject constructor(
    private val repository: PersonalTransactionRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository,
) : ViewModel() {

    /**
     * Set only by fromSms; when non-null, save deletes that SMS after writing the transactions.
     */
    var smsId: Long? = null
    private val clockFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)

    private val _cardList = MutableStateFlow<List<Card>>(emptyList())
    val cardList = _cardList.asStateFlow()
    val fromCard = mutableStateOf<Card?>(null)
    val toCard = mutableStateOf<Card?>(null)
    val category = mutableStateOf<Category?>(null)
    val price = mutableStateOf("")
    val wage = mutableStateOf("")
    val desc = mutableStateOf("")
    val date = mutableStateOf(calendarToString())
    /**
     * Defaults to the current clock time as HH:mm with English digits.
     */
    val time = mutableStateOf(clockFormat.format(Calendar.getInstance().time))
    val autoDesc = mutableStateOf(true)
    val snackbarHostState = SnackbarHostState()
    /**
     * The launch is needed because showSnackbar suspends until the message is dismissed; this lets
     * non-suspending code and other coroutines show a message without waiting.
     */
    val showSnack: (String) -> Unit = { text ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(text)
        }
    }

    init {
        initCards()
    }

    fun initCards() {
        viewModelScope.launch(Dispatchers.IO) {
            // Collection runs for the ViewModel's lifetime, and distinctUntilChanged skips
            // emissions equal to the previous list.
            cardRepository.getAllCards().distinctUntilChanged().collect {
                _cardList.value = it
            }
        }
    }

    val showRemoveDialog = mutableStateOf(false)

    fun fromSms(thisSmsId: Long, addDesc: Boolean, toToman: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            smsId = thisSmsId
            val bankSms = bankSmsRepository.getSmsById(thisSmsId)
            // A missing bank name is looked up as an empty string.
            val bankCard = cardRepository.getCardFromBank(bankSms.bankName ?: "")
            // The stored price is replaced by toToman's result, and the callback reports the
            // conversion through a snackbar.
            bankSms.price = toToman(bankSms.price, toToman) {
                showSnack("تبدیل به تومان(رقم آخر حذف شد)")
            }
            price.value = bankSms.price ?: ""
            date.value = bankSms.date ?: ""
            // The current time stays when the SMS has none, while a missing date becomes an empty
            // string.
            bankSms.time ?.let {
                time.value = it
            }
            desc.value = if (addDesc) (bankSms.msgText ?: "") else ("")
            // A "+" SMS fills the destination card; any other value, including null, fills the
            // source card.
            if (bankSms.transType == "+") {
                toCard.value = bankCard
            } else {
                fromCard.value = bankCard
            }
        }
    }

    fun setCategory(id: Int?) {
        id?.let { catId ->
            viewModelScope.launch(Dispatchers.IO) {
                category.value = catRepository.getCaTById(catId)
            }
        }
        // Null clears the category at once, while a non-null id is loaded on IO and assigned
        // later.
        if (id == null) category.value = null
    }

    /**
     * Checks run in order (both cards set, price not blank, cards distinct), and the first failure
     * shows a snackbar and stops before any write.
     */
    fun save(onCompleted: () -> Unit) = viewModelScope.launch {
        val fromCard = fromCard.value
        val toCard = toCard.value
        if (fromCard == null || toCard == null) {
            showSnack("حسابی انتخاب نشده")
            return@launch
        }
        if (price.value.isBlank()) {
            showSnack("مبلغ تراکنش را وارد نمایید.")
            return@launch
        }
        if (fromCard.id == toCard.id) {
            showSnack("حساب مبدا و مقصد یکیست!")
            return@launch
        }
        // Without a category, the id falls back to Category.NOCATID and the name to an empty
        // string.
        val fromTrans = PersonalTransaction(
            null, fromCard.id.toInt(), category.value?.id?.toInt() ?: Category.NOCATID, price.value, desc.value, "", date.value, time.value
        )
        val fromId = repository.addTrans(fromTrans, category.value?.name ?: "")
        // The incoming row points back to the outgoing row, e.g. fromId 10 gives "FROM:10".
        val toTrans = PersonalTransaction(
            null, toCard.id.toInt(), category.value?.id?.toInt() ?: Category.NOCATID, price.value, desc.value, "FROM:$fromId", date.value, time.value
        )
        val toId = repository.addTrans(toTrans, category.value?.name ?: "")
        // link the outgoing transaction to its incoming counterpart
        fromTrans.trans_type = "TO:$toId"
        // The id is set so updateTrans targets the row already inserted; with toId 11 that row
        // ends up as "TO:11".
        fromTrans.id = fromId.toInt()
        repository.updateTrans(fromTrans)
        // The fee is a separate transaction on the source card with trans_type "-".
        if (!wage.value.isBlank()) {
            val wageTrans = PersonalTransaction(
                null, fromCard.id.toInt(), category.value?.id?.toInt() ?: Category.NOCATID, wage.value, "کارمزد انتقال وجه از ${fromCard.name} به ${toCard.name}", "-", date.value, time.value
            )
            repository.addTrans(wageTrans, category.value?.name ?: "")
        }
        smsId ?.let {
            bankSmsRepository.deleteBankSmsById(it)
        }
        // Called only after every write has finished, never on a validation failure.
        onCompleted()
    }

}
