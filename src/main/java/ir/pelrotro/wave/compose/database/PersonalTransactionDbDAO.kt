/*
 * Room queries for personal transactions in ptransaction_table. Provides one read by id that is
 * joined to the transaction's loan, account and category, suspending insert, update and delete, a
 * count of due transactions, and bulk delete or re-pointing keyed by card.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.model.personal.PersonalTransactionWithCardAndCat

@Dao
interface PersonalTransactionDbDAO {


    /**
     * Left joins keep a transaction that has no loan, account or category. The call blocks the
     * calling thread.
     */
    @Transaction
    @Query("SELECT * FROM ptransaction_table pt left join ploan_table l ON pt.loanId = l.id left join accounts a ON pt.cardId = a.id left join categories c ON pt.catId = c.id WHERE pt.id = :id")
    fun getTransById(id: Long) : PersonalTransactionWithCardAndCat

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrans(trans: PersonalTransaction):Long

    /**
     * Counts transactions dated now or earlier in local time that have a card and no loan, where a
     * loanId of NULL or 0 both mean no loan. For example, loanId 0 with cardId 5, dated this
     * morning, is counted.
     */
    @Query("SELECT count(id) from ( SELECT transactionDate, i.id FROM ptransaction_table i WHERE transactionDate <= datetime('now','localtime') AND (loanId IS NULL OR loanId = 0) AND cardId IS NOT NULL)")
    suspend fun count():Long

    @Update
    suspend fun updateTrans(trans: PersonalTransaction)

    @Delete
    suspend fun deleteTrans(trans: PersonalTransaction)

    @Query("DELETE FROM ptransaction_table WHERE cardId = :id")
    suspend fun deleteTransByCardId(id: Long)

    /**
     * Only transactions are re-pointed here; loans and installments on the same card have their
     * own move methods.
     */
    @Query("Update ptransaction_table SET cardId = :newCardId WHERE cardId = :oldCardId")
    suspend fun moveCardsTrans(oldCardId: Long, newCardId: Long)

}
