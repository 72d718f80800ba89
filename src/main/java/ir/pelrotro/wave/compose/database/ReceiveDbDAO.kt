/*
 * Reads and writes rows of account_receive. getReceive and sumReceive run SQL built by the caller
 * and are observed through Receive, so their Flows re-emit after any change to that table; the
 * other reads run once and block the calling thread. Writes suspend, and the bulk updates move
 * rows from one invoice, customer or card to another.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

import kotlinx.coroutines.flow.Flow

@Dao
interface ReceiveDbDAO {
    //----------------------------------------  account_receive table -------------------------------------------
    @Transaction
    @RawQuery(observedEntities = [Receive::class])
    fun getReceive(query: SimpleSQLiteQuery): Flow<List<ReceiveWithCardAndCat>>

    @Query("select * from account_receive where orderId = :invoiceId order by cardId desc")
    fun getReceivesOfInvoice(invoiceId: Int): List<ReceiveWithCardAndCat>

    @Transaction
    @Query("select * from account_receive where id = :id")
    fun getReceiveById(id: Int): ReceiveWithCardAndCat

    @RawQuery(observedEntities = [Receive::class])
    fun sumReceive(query: SimpleSQLiteQuery): Flow<Map<String, String>>

    /**
     * Returns null when the card has no row without a trackerCode; only the newest such row by id
     * counts.
     */
    @Query("select cheque from account_receive where trackerCode is null and cardId = :cardId order by id DESC limit 1")
    fun lastChequeNumber(cardId: Long): String?

    @Update
    suspend fun updateReceive(tankReceive: Receive)

    @Query("delete from account_receive where id = :id")
    suspend fun deleteReceiveById(id: Int)

    @Delete
    suspend fun deleteReceive(tankReceive: Receive)

    @Query("delete from account_receive where orderId = :invoiceId")
    suspend fun deleteReceiveByInvoiceId(invoiceId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReceive(tankReceive: Receive): Long

    /**
     * With the default -1, the rows are moved off the invoice instead of being deleted.
     */
    @Query("update account_receive set orderId = :newInvoiceId where orderId = :invoiceId")
    suspend fun updateReceivesInvoiceId(invoiceId: Int, newInvoiceId: Int = -1)

    @Query("update account_receive set customerId = :newCustomerId where customerId = :customerId")
    suspend fun updateReceivesCustomerId(customerId: Long, newCustomerId: Long)

    @Query("update account_receive set cardId = :newCardId where cardId = :oldCardId")
    suspend fun moveCardsReceive(oldCardId: Long, newCardId: Long)

    /**
     * Rows that have a trackerCode are kept, which is the same filter lastChequeNumber uses.
     */
    @Query("delete from account_receive where cardId = :cardId and trackerCode is null")
    suspend fun deleteReceiveByCardId(cardId: Long)
}
