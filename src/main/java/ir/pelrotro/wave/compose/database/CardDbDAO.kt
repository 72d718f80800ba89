/*
 * Room DAO for the card table: insert, update and delete, lookups by id, card number, bank or
 * account, and analyzeCard. analyzeCard turns a caller-built raw query into a map keyed by
 * correctedType, refreshed on changes to trans or card.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.MapColumn
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.common.Card

import kotlinx.coroutines.flow.Flow

@Dao
interface CardDbDAO {


    /**
     * With IGNORE, a conflicting insert keeps the old card and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCard(card: Card): Long

    @Delete
    suspend fun deleteCard(card: Card)

    @Update
    suspend fun updateCard(card: Card)

    /**
     * Adds up firstSharje across all cards.
     */
    @Query("SELECT SUM(firstSharje) FROM card")
    fun getAllTotalFirstSharje(): Long

    /**
     * Sorted by bank, then by nickname within each bank.
     */
    @Query("SELECT * FROM card ORDER BY bank ASC,nickname ASC")
    fun getCards(): Flow<List<Card>>

    @Query("SELECT * FROM card WHERE id=:id")
    fun getCardById(id: Long): Card

    /**
     * Returns null when no card has that number. If several match, Room returns the first row.
     */
    @Query("SELECT * FROM card WHERE cardNumber=:cardNumber")
    fun getCardFromCardNumber(cardNumber: String): Card?

    @Query("SELECT * FROM card WHERE bank=:bankName")
    fun getCardFromBank(bankName: String): Card?

    @Query("SELECT * FROM card WHERE bank=:bankName and cardNumber=:cardNumber")
    fun getCardFromBankAndCardNumber(bankName: String, cardNumber: String): Card?

    @Query("SELECT * FROM card WHERE bank=:bankName and account=:accountNumber")
    fun getCardFromBankAndAccountNumber(bankName: String, accountNumber: String): Card?

    @Query("SELECT max(cardNumber)+1 FROM card WHERE cardnumber like '0505____%'")
    fun getLastCardNumber(): Long

    /**
     * The query must return a correctedType key column and a Double price column, one entry per key.
     */
    @RawQuery(observedEntities = [AnyTransaction::class, Card::class])
    fun analyzeCard(query: SimpleSQLiteQuery): Flow<Map<@MapColumn(columnName = "correctedType") String, @MapColumn(columnName = "price") Double>>
}
