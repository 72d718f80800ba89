/*
 * Holds the form state for adding or editing a personal transaction, split into one or more priced
 * rows, and writes it through the repositories. The form is filled either from a stored
 * transaction (setTrans) or from a bank SMS (fromSms), and both paths go through fillForm. Every
 * edit replaces the single immutable AddTransactionUiState via MutableStateFlow.update. A
 * collector started at construction keeps the card list current. save validates the form, inserts
 * or updates one record per non-blank row, optionally adds a wage record, and deletes the source
 * SMS when one was set.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.model.personal.PersonalTransactionRow
import ir.pelrotro.wave.compose.model.personal.PersonalTransactionWithCardAndCat
import ir.pelrotro.wave.compose.roomRepository.BankSmsRepository
import ir.pelrotro.wave.compose.roomRepository.CardRepository
import ir.pelrotro.wave.compose.roomRepository.CatRepository
import ir.pelrotro.wave.compose.roomRepository.PersonalTransactionRepository
import ir.pelrotro.wave.compose.util.toToman
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddTransactionScreenVM @Inject constructor(
    private val repository: PersonalTransactionRepository,
    private val cardRepository: CardRepository,
    internal val catRepository: CatRepository,
    private val bankSmsRepository: BankSmsRepository,
) : ViewModel() {

    /**
     * Set only by fromSms; when non-null, save deletes that SMS after writing.
     */
    private var smsId: Long? = null
    private val _uiState = MutableStateFlow(AddTransactionUiState())
    val uiState: StateFlow<AddTransactionUiState> = _uiState.asStateFlow()

    val snackbarHostState = SnackbarHostState()

    /**
     * Launches its own coroutine so non-suspending code can call it; showSnackbar suspends until
     * the snackbar is dismissed or times out.
     */
    val showSnack: (String) -> Unit = {
        viewModelScope.launch(Dispatchers.IO) {
            snackbarHostState.showSnackbar(
                message = it,
                withDismissAction = true
            )
        }
    }

    init {
        // Starts the card-list collector once per ViewModel; it keeps running until viewModelScope
        // is cancelled.
        initCards()
    }

    /**
     * Adds a row only when the list is empty, so repeated calls still leave exactly one row.
     */
    fun ensureInitialRow() {
        if (_uiState.value.transactionRows.isEmpty()) {
            addRow()
        }
    }

    // Update functions
    fun updateCard(value: Card?) = _uiState.update { it.copy(card = value) }
    fun updateCategory(value: Category?) = _uiState.update { it.copy(category = value) }
    fun updatePrice(value: String) = _uiState.update { it.copy(price = value) }
    fun updateWage(value: String) = _uiState.update { it.copy(wage = value) }
    fun updateDesc(value: String) = _uiState.update { it.copy(desc = value) }
    fun updateTransType(value: String) = _uiState.update { it.copy(transType = value) }
    fun updateDate(value: String) = _uiState.update { it.copy(date = value) }
    fun updateTime(value: String) = _uiState.update { it.copy(time = value) }
    fun updateShowRemoveDialog(value: Boolean) = _uiState.update { it.copy(showRemoveDialog = value) }

    /**
     * Appends an empty row by building a new list, so the StateFlow receives a new value.
     */
    fun addRow() = _uiState.update { it.copy(transactionRows = it.transactionRows + PersonalTransactionRow()) }
    fun removeRow(index: Int) {
        _uiState.update {
            // An out-of-range index leaves the state unchanged instead of throwing; for example,
            // with 2 rows, index 2 is ignored.
            if (index < 0 || index >= it.transactionRows.size) it
            else it.copy(transactionRows = it.transactionRows.toMutableList().also { l -> l.removeAt(index) })
        }
    }

    fun updateRow(index: Int, row: PersonalTransactionRow) {
        _uiState.update {
            // Uses the same bounds rule as removeRow; the row at index is replaced in a copied
            // list.
            if (index < 0 || index >= it.transactionRows.size) it
            else it.copy(transactionRows = it.transactionRows.toMutableList().also { l -> l[index] = row })
        }
    }

    /**
     * Loads the transaction on IO; a null result leaves the form untouched, because fillForm
     * ignores null.
     */
    fun setTrans(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val transaction = repository.getTrans(id)
            fillForm(transaction)
        }
    }

    /**
     * Builds an unsaved transaction from an SMS. The card is looked up by the SMS bank name (an
     * empty name when missing), the SMS text becomes the description only when addDesc is true,
     * and the category stays null.
     */
    fun fromSms(thisSmsId: Long, addDesc: Boolean, toToman: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            smsId = thisSmsId
            val bankSms = bankSmsRepository.getSmsById(thisSmsId)
            val card = cardRepository.getCardFromBank(bankSms.bankName ?: "")
            // The result of toToman is written back onto the SMS object before its price is copied
            // into the transaction; the callback passed in shows a snackbar.
            bankSms.price = toToman(bankSms.price, toToman) {
                showSnack("تبدیل به تومان(رقم آخر حذف شد)")
            }
            val transaction = PersonalTransaction(
                price = bankSms.price ?: "",
                desc = if (addDesc) bankSms.msgText else "",
                trans_type = bankSms.transType ?: "",
                date = bankSms.date ?: "",
                time = bankSms.time ?: ""
            )
            // fillForm stores this object as editTrans, so save takes the first row's id from its
            // pTrans.
            val trans = PersonalTransactionWithCardAndCat(transaction, card, null)
            fillForm(trans)
        }
    }

    /**
     * Overwrites every form field and collapses the rows to a single row holding the transaction's
     * price and category; wage and cardList are kept as they were.
     */
    private fun fillForm(trans: PersonalTransactionWithCardAndCat?) {
        if (trans != null) {
            _uiState.update {
                it.copy(
                    editTrans = trans,
                    card = trans.card,
                    category = trans.category,
                    price = trans.pTrans.price,
                    desc = trans.pTrans.desc ?: "",
                    transType = trans.pTrans.trans_type,
                    date = trans.pTrans.date,
                    time = trans.pTrans.time,
                    transactionRows = listOf(
                        PersonalTransactionRow(price = trans.pTrans.price, category = trans.category)
                    )
                )
            }
        }
    }

    private fun initCards() {
        viewModelScope.launch(Dispatchers.IO) {
            // distinctUntilChanged drops emissions equal to the previous list, so identical lists
            // don't trigger a state update.
            val cards = cardRepository.getAllCards().distinctUntilChanged()
            cards.collect { newList ->
                _uiState.update { it.copy(cardList = newList) }
            }
        }
    }

    /**
     * The callback runs on the calling thread for a null id and on an IO thread otherwise, so
     * callers must not assume they are on the main thread.
     */
    fun setCategory(id: Int?, callBack: (Category?) -> Unit) {
        if (id == null) {
            callBack(null)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val cat = catRepository.getCaTById(id)
            callBack(cat)
        }
    }

    /**
     * Runs on viewModelScope's main dispatcher and returns the Job so callers can wait for it.
     * onCompleted runs only after all writes finish and is skipped when either check fails.
     */
    fun save(context: Context, onCompleted: () -> Unit): Job = viewModelScope.launch {
        val state = _uiState.value
        val selectedCard = state.card
        if (selectedCard == null) {
            showSnack("حسابی انتخاب نشده")
            return@launch
        }

        // Only the first row's price is required; blank prices in later rows are skipped by the
        // loop.
        if (state.transactionRows.firstOrNull()?.price.isNullOrBlank()) {
            showSnack("مبلغ تراکنش را وارد نمایید.")
            return@launch
        }

        for ((index, row) in state.transactionRows.withIndex()) {
            // Example: editing with row prices [500, blank, 300] updates the original record to
            // 500, skips the blank row and inserts 300 as a new record.
            if (row.price.isNullOrBlank()) continue

            // When editing, only the first row takes the edited transaction's id; later rows
            // are inserted as new records.
            val transaction = PersonalTransaction(
                id = if (index == 0) state.editTrans?.pTrans?.id else null,
                card_id = selectedCard.id.toInt(),
                cat_id = row.category?.id?.toInt() ?: Category.NOCATID,
                price = row.price,
                date = state.date,
                time = state.time,
                desc = state.desc,
                trans_type = state.transType
            )

            // On insert, the file whose path getDocImgAdrs gives for id -1 is renamed to the path
            // for the new id, and the SMS is deleted for each inserted row.
            if (transaction.id == null) {
                val newId = repository.addTrans(transaction, state.category?.name ?: "")
                val f = File(Extra.getDocImgAdrs(context, "trans", -1))
                f.renameTo(File(Extra.getDocImgAdrs(context, "trans", newId)))
                smsId?.let { bankSmsRepository.deleteBankSmsById(it) }
            } else {
                // An update keeps the existing id; the file rename and the SMS delete happen only
                // on insert.
                repository.updateTrans(transaction)
            }
        }

        // Handle wage if needed
        if (state.editTrans == null &&
            state.transactionRows.map { it.category?.id }.distinct().size <= 1 &&
            !state.wage.isNullOrBlank()
        ) {
            // A wage record is added only for new transactions whose rows share one category id
            // (null counts as one value). It uses the first row's category and type "-". Example:
            // categories [3, 3] with wage 10 add one record of 10 under category 3; categories [3,
            // 5] add none.
            val p = PersonalTransaction(
                card_id = selectedCard.id.toInt(),
                cat_id = state.transactionRows.first().category?.id?.toInt() ?: Category.NOCATID,
                price = state.wage,
                desc = "کارمزد تراکنش",
                trans_type = "-",
                date = state.date,
                time = state.time
            )
            // The category name passed here is the form-level category, not the first row's.
            repository.addTrans(p, state.category?.name ?: "")
        }

        // Also covers the update-only path, where the loop never deletes the SMS.
        smsId?.let { bankSmsRepository.deleteBankSmsById(it) }
        onCompleted()
    }

    /**
     * Does nothing when no transaction is being edited; the Job is returned so callers can wait
     * for the delete.
     */
    fun removeTrans(context: Context): Job = viewModelScope.launch {
        _uiState.value.editTrans?.let { editTrans ->
            repository.deleteTrans(editTrans.pTrans, context)
        }
    }
}
