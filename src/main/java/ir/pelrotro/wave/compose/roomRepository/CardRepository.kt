package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import android.util.Log
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.BudgetDbDAO
import ir.pelrotro.wave.compose.database.CardDbDAO
import ir.pelrotro.wave.compose.database.LoanDbDAO
import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO
import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO
import ir.pelrotro.wave.compose.database.ReceiveDbDAO
import ir.pelrotro.wave.compose.model.common.Card
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

/**
 * Accounts (cards) and the documents that hang off them. Only the card DAO is required: the SMS
 * receiver builds a repository with the other DAOs null, just to look cards up. The delete and move
 * operations skip the tables whose DAO is missing.
 */
class CardRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val cardDbDao: CardDbDAO,
    private val personalTransactionDbDao: PersonalTransactionDbDAO?,
    private val personalLoanDbDao: PersonalLoanDbDAO?,
    private val loanDbDao: LoanDbDAO?,
    private val anyTransactionRepository: AnyTransactionRepository?,
    private val budgetDbDao: BudgetDbDAO?,
    private val receiveDbDao: ReceiveDbDAO?
) {

    /**
     * Every card in the user's stored order. The flow re-emits whenever the card table changes.
     */
    fun getAllCards(): Flow<List<Card>> =
        cardDbDao.getCards().flowOn(Dispatchers.IO).conflate()

    /**
     * Without the rename, this getter would compile to getAllCards() and clash with the function
     * above on the JVM. Each read calls getAllCards() again and returns a new flow.
     */
    @get:JvmName("allCardsFlow")
    val allCards: Flow<List<Card>>
        get() = getAllCards()

    /**
     * Runs on the caller's thread. Returns null when the id has no card, where the DAO would
     * throw.
     */
    fun getCard(id: Long): Card? =
        try {
            cardDbDao.getCardById(id)
        } catch (e: IllegalStateException) {
            null
        }

    fun getCardFromCardNumber(cardNumber: String): Card? =
        cardDbDao.getCardFromCardNumber(cardNumber)

    fun getCardFromBank(bankName: String): Card? =
        cardDbDao.getCardFromBank(bankName)

    /** Both arguments are LIKE patterns, so callers may wrap them in "%". */
    fun getCardFromBankAndCardNumber(bankName: String, cardNumber: String): Card? =
        cardDbDao.getCardFromBankAndCardNumber(bankName, cardNumber)

    /** Both arguments are LIKE patterns, so callers may wrap them in "%". */
    fun getCardFromBankAndAccountNumber(bankName: String, accountNumber: String): Card? =
        cardDbDao.getCardFromBankAndAccountNumber(bankName, accountNumber)

    /** Sum of the opening balances of all cards. Runs on the caller's thread. */
    fun getAllTotalFirstSharje(): Long =
        cardDbDao.getAllTotalFirstSharje()

    suspend fun addCard(card: Card): Long {
        // Tracing runs only after the insert returns. An insert that throws is never reported.
        val id = cardDbDao.insertCard(card)
        TraceFireBase.addCard(context, card.bankName)
        return id
    }

    suspend fun updateCard(card: Card) {
        cardDbDao.updateCard(card)
        TraceFireBase.updateCard(context)
    }

    /**
     * Deletes the card together with everything recorded on it: transactions, receipts and
     * cheques, loans received on it with their installments, personal loans paid from it with
     * their installments, and its budgets. Installments of other loans that were paid from this
     * card stay, but no longer count as transactions. Returns false when the database refused the
     * deletion.
     */
    suspend fun deleteCardAndTrans(card: Card, context: Context = this.context): Boolean {
        return try {
            // Dependent rows go first and the card goes last, so nothing is left pointing at a
            // removed card id. Any throw skips the remaining steps and returns false.
            val cardId = card.id
            personalTransactionDbDao?.deleteTransByCardId(cardId)
            receiveDbDao?.deleteReceiveByCardId(cardId)
            loanDbDao?.let {
                // Installments are matched through their loan's card, so they are removed while
                // the loans still exist.
                it.deleteLoanInstallmentByLoanCardId(cardId)
                it.deleteLoanByCardId(cardId)
                // This clears the counted-as-transaction flag on other loans' installments that
                // were paid from this card. The installments themselves remain.
                it.resetCalculateAsTrans(cardId)
            }
            personalLoanDbDao?.let {
                it.deletePloanInstallmentByLoanCardId(cardId)
                it.deletePloanByCardId(cardId)
                it.resetCalculateAsTrans(cardId)
            }
            budgetDbDao?.deleteCardBudgets(cardId)
            cardDbDao.deleteCard(card)
            TraceFireBase.rmvCard(context)
            true
        } catch (e: Exception) {
            Log.e("CardRepository", "deleteCardAndTrans", e)
            false
        }
    }

    /**
     * Moves everything recorded on the card to the card with id newCardId, then deletes the card.
     * Returns false when the database refused the change.
     */
    suspend fun deleteCardAndMoveTrans(
        card: Card,
        newCardId: Long,
        context: Context = this.context
    ): Boolean {
        // Moving to the same id would move nothing and then delete the card with all its records,
        // so this is refused.
        if (newCardId == card.id) return false
        return try {
            val oldCardId = card.id
            personalTransactionDbDao?.moveCardsTrans(oldCardId = oldCardId, newCardId = newCardId)
            receiveDbDao?.moveCardsReceive(oldCardId = oldCardId, newCardId = newCardId)
            loanDbDao?.let {
                it.moveCardsLoans(oldCardId = oldCardId, newCardId = newCardId)
                it.moveCardsInstallment(oldCardId = oldCardId, newCardId = newCardId)
            }
            personalLoanDbDao?.let {
                it.moveCardsPLoans(oldCardId = oldCardId, newCardId = newCardId)
                it.moveCardsPInstallment(oldCardId = oldCardId, newCardId = newCardId)
            }
            budgetDbDao?.moveCardBudgets(oldCardId = oldCardId, newCardId = newCardId)
            // The card is removed only after every table has been repointed to newCardId.
            cardDbDao.deleteCard(card)
            TraceFireBase.rmvCard(context)
            true
        } catch (e: Exception) {
            Log.e("CardRepository", "deleteCardAndMoveTrans", e)
            false
        }
    }

    /**
     * Totals of the card's documents, by kind and direction. Keys are the document types of the
     * all-transactions view ("trans+", "trans-", "rcv1+", "rcv2-", "loan+", "installment-",
     * "ploan+", "pinstallment-", ...); transfers are grouped under "transFROM:+" and "transTO:-"
     * whatever the other card is. Cheques are counted according to chkCalculatetype, as in the
     * other balance queries. The flow re-emits when transactions or cards change.
     */
    fun analyzeCard(card: Card, chkCalculatetype: Int): Flow<Map<String, Double>> {
        // The card id is bound as a parameter; only the cheque-mode clause is concatenated into
        // the SQL. For example, rows typed "transFROM:5" and "transFROM:9" both add into the
        // "transFROM:+" total.
        val query = SimpleSQLiteQuery(
            "SELECT CASE " +
                    " WHEN t_type LIKE 'transFROM:%' THEN 'transFROM:+' " +
                    " WHEN t_type LIKE 'transTO:%' THEN 'transTO:-' " +
                    " ELSE t_type END AS correctedType, " +
                    " ifnull(sum(t_price), 0) AS price " +
                    " FROM view_all_trans " +
                    " WHERE t_card_id = ? " +
                    AnyTransactionRepository.checksModeQuery(chkCalculatetype) +
                    " GROUP BY correctedType",
            arrayOf<Any?>(card.id)
        )
        // With conflate, a slow collector skips intermediate totals and sees only the latest map.
        return cardDbDao.analyzeCard(query).flowOn(Dispatchers.IO).conflate()
    }
}
