/*
 * Collects the details of a money transfer between two of the user's cards and records it as
 * linked personal transactions. Screen state lives in one MutableStateFlow that the update methods
 * change field by field. From construction on, the card list streams in from CardRepository.
 * fromSms can prefill the form from a stored bank SMS and remembers its id. setCategory loads a
 * category by id. save checks the state, writes the source and destination transactions, links
 * them, adds an optional fee, and then deletes the SMS the form was built from.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalTransactionRepository
import ir.pelrotro.wave.compose.util.toToman
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddTransferMoneyPageVM @Inject constructor(
    private val repository: PersonalTransactionRepository,
    private val cardRepository: CardRepository,
    private val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository
): ViewModel () {

    /**
     * Set only by fromSms. When it is non-null, save deletes that SMS once the transfer is
     * written, so a transfer built from an SMS uses it up.
     */
    private var smsId: Long? = null

    private val _uiState = MutableStateFlow(AddTransferMoneyUiState())
    val uiState: StateFlow<AddTransferMoneyUiState> = _uiState.asStateFlow()

    val snackbarHostState = SnackbarHostState()
    /**
     * Launches each message in viewModelScope, so plain callbacks and save's checks can show a
     * dismissable snackbar without suspending.
     */
    val showSnack: (String) -> Unit = { msg: String ->
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(msg, withDismissAction = true)
        }
    }

    init {
        // Collection runs for the ViewModel's lifetime, and each distinct emission replaces
        // cardList in the state.
        initCards()
    }

    fun updateFromCard(value: Card?) {
        _uiState.update {
            it.copy(fromCard = value)
        }
    }

    fun updateToCard(value: Card?) {
        _uiState.update {
            it.copy(toCard = value)
        }
    }

    fun updateCategory(value: Category?) {
        _uiState.update {
            it.copy(category = value)
        }
    }

    fun updatePrice(value: String) {
        _uiState.update {
            it.copy(price = value)
        }
    }

    fun updateWage(value: String) {
        _uiState.update {
            it.copy(wage = value)
        }
    }

    fun updateDesc(value: String) {
        _uiState.update {
            it.copy(desc = value)
        }
    }

    fun updateDate(value: String) {
        _uiState.update {
            it.copy(date = value)
        }
    }

    fun updateTime(value: String) {
        _uiState.update {
            it.copy(time = value)
        }
    }

    fun updateAutoDesc(value: Boolean) {
        _uiState.update {
            it.copy(autoDesc = value)
        }
    }

    private fun initCards(){
        viewModelScope.launch(Dispatchers.IO) {
            cardRepository.getAllCards()
                .distinctUntilChanged()
                .collect { cards ->
                    _uiState.update { it.copy(cardList = cards) }
                }
        }
    }

    fun fromSms(thisSmsId: Long, addDesc: Boolean, toToman: Boolean){
        viewModelScope.launch(Dispatchers.IO) {
            smsId = thisSmsId
            val sms = bankSmsRepository.getSmsById(thisSmsId)
            // An SMS without a bank name is looked up with an empty string.
            val card = cardRepository.getCardFromBank(sms.bankName?:"")
            sms.price = toToman(
                price = sms.price,
                toToman = toToman,
                onConverted = {showSnack("تبدیل به تومان(رقم آخر حذف شد)")}
            )
            // When transType is "+", money arrived, so the matched card fills toCard and fromCard
            // is kept. Any other value fills fromCard and keeps toCard. A null price or date
            // becomes blank, a null time keeps the current one, and desc is cleared unless addDesc
            // is true.
            _uiState.update {
                it.copy(
                    fromCard = if (sms.transType=="+") it.fromCard else card,
                    toCard = if (sms.transType=="+") card else it.toCard,
                    price = sms.price?:"",
                    desc = if (addDesc) sms.msgText?:"" else "",
                    date = sms.date?:"",

                    time = sms.time?:it.time,
                )
            }
        }
    }

    /**
     * A null id clears the category at once. Otherwise the lookup runs on IO and its result
     * replaces the category.
     */
    fun setCategory(id: Int?){
        if (id==null){
            updateCategory(null)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            updateCategory(catRepository.getCaTById(id))
        }
    }

    /**
     * Checks stop at the first failure, in this order: both cards chosen, price not blank, cards
     * different. The returned Job lets callers wait or cancel, and onCompleted runs only after
     * every write.
     */
    fun save(onCompleted: ()->Unit): Job = viewModelScope.launch {
        val state = uiState.value
        val sCard = state.fromCard
        val dCard = state.toCard
        if (sCard == null || dCard == null) {
            showSnack("حسابی انتخاب نشده")
            return@launch
        }

        if (state.price.isBlank()) {
            showSnack("مبلغ تراکنش را وارد نمایید.")
            return@launch
        }

        if (sCard.id == dCard.id) {
            showSnack("حساب مبدا و مقصد یکیست!")
            return@launch
        }

        // The source row is inserted first with an empty trans_type, because the destination's id
        // does not exist yet.
        val newTrans1 = PersonalTransaction(
            card_id = sCard.id.toInt(),
            cat_id = state.category?.id?.toInt() ?: Category.NOCATID,
            price = state.price,
            desc = state.desc,
            trans_type = "",
            date = state.date,
            time = state.time,
        )

        val transId1 = repository.addTrans(
            newTrans1, state.category?.name ?: ""
        )

        // The destination points back to the source, so if the source row got id 41, this row gets
        // "FROM:41".
        val newTrans2 = PersonalTransaction(
            card_id = dCard.id.toInt(),
            cat_id = state.category?.id?.toInt() ?: Category.NOCATID,
            price = state.price,
            desc = state.desc,
            trans_type = "FROM:${transId1}",
            date = state.date,
            time = state.time,
        )

        val transId2 = repository.addTrans(
            newTrans2, state.category?.name ?: ""
        )

        // link the source transaction to its counterpart
        newTrans1.trans_type = "TO:${transId2}"
        // Setting the id from the insert result makes updateTrans change the row just added. If
        // the destination got 42, the source now holds "TO:42".
        newTrans1.id =  transId1.toInt()

        repository.updateTrans(newTrans1)

        // The fee is a separate "-" transaction on the source card, with the transfer's date, time
        // and category. A blank wage skips it.
        if (state.wage.isNotBlank()) {
            val wageTrans = PersonalTransaction(
                card_id = sCard.id.toInt(),
                cat_id = state.category?.id?.toInt() ?: Category.NOCATID,
                price = state.wage,
                desc = "کارمزد انتقال وجه از ${sCard.name} به ${dCard.name}",
                trans_type = "-",
                date = state.date,
                time = state.time,
            )
            repository.addTrans(wageTrans, state.category?.name ?: "")
        }

        // Runs only after every insert has been made.
        smsId?.let {
            bankSmsRepository.deleteBankSmsById(it)
        }

        onCompleted()
    }
}
