/*
 * Room DAO for stored bank SMS messages in sms and for the sender numbers registered per bank in
 * bank_number. Deleting a message only stamps deletedAt with a time. Readers that filter on
 * deletedAt = 0 hide those rows, and recoverBankSmsByTimeStamp clears stamps at or after a given
 * time. Banks are linked to messages when the sms bank column matches bn_number.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import ir.pelrotro.wave.compose.model.common.BankSms
import ir.pelrotro.wave.compose.model.common.BankSmsNumber

import kotlinx.coroutines.flow.Flow

@Dao
interface BankSmsDbDAO {
    @Query("SELECT * FROM sms WHERE id=:id")
    fun getSmsById(id: Long): BankSms

    /**
     * With IGNORE, a conflicting insert leaves the existing row untouched and returns -1 instead
     * of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBankSms(tankSms: BankSms): Long

    // Soft delete: the row stays and can be restored by recoverBankSmsByTimeStamp
    @Query("UPDATE sms SET deletedAt = :deletedAt WHERE id =:id")
    suspend fun deleteBankSmsById(id: Long, deletedAt: Long = System.currentTimeMillis())

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateBankSms(tankSms: BankSms)

    /**
     * deletedAt 0 marks live rows. The newest message comes first.
     */
    @Query("SELECT * FROM sms WHERE deletedAt = 0 ORDER BY date DESC")
    fun getAllBankSms(): Flow<List<BankSms>>

    @Query("SELECT * FROM sms ORDER BY id DESC Limit 1")
    fun getLasSmsId(): Long

    /**
     * Includes soft-deleted rows, for views that must still see them.
     */
    @Query("SELECT * FROM sms ORDER BY date DESC")
    fun getAllBankSmsWithDeleted(): Flow<List<BankSms>>

    @Query("DELETE FROM bank_number")
    suspend fun emptyBankNumberTable()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBankNumber(bankSmsNumber: BankSmsNumber): Long

    @Query("SELECT * FROM bank_number ORDER BY bn_number ASC")
    fun getAllBankNumbers(): List<String>

    @Query("SELECT * FROM bank_number WHERE bn_name=:name")
    fun findBankNumbersByName(name: String): Flow<List<BankSmsNumber>>

    @Query("SELECT * FROM bank_number ORDER BY bn_name ASC")
    fun getAllBanks(): List<BankSmsNumber>

    @Query("SELECT DISTINCT bn_name FROM bank_number")
    fun getAllBankNames(): Flow<List<String>>

    /**
     * Lists only banks whose registered numbers appear as the sender of at least one live message.
     */
    @Query("SELECT DISTINCT bn_name FROM bank_number WHERE bn_number in(SELECT bank from sms WHERE deletedAt = 0)")
    fun getUserSmsBanksName(): Flow<List<String>>

    @Query("SELECT Count(*) FROM sms")
    fun countSms(): Flow<Long>

    /**
     * The list is matched against the sms bank column. An empty list returns no rows.
     */
    @Query("SELECT  * FROM sms WHERE deletedAt = 0 AND bank in(:banks) ORDER BY date DESC")
    fun getBankSmsByBankNames(banks: List<String>): Flow<List<BankSms>>

    /**
     * @return The name of the bank registered for the given number.
     */
    @Query("SELECT * FROM bank_number WHERE bn_number=:bn_number")
    suspend fun findBankNameFromNumber(bn_number: String): String?

    @Query("DELETE FROM bank_number WHERE bn_number = :number")
    suspend fun deleteBankNumberByNumber(number: String)

    /**
     * Deletes by bn_name. Example: with rows (1, A, 100), (2, A, 100) and (3, A, 200), the
     * self-join pairs id 2 with id 1 and yields name A, so all three A rows are removed.
     */
    @Query("DELETE FROM bank_number WHERE bn_name in(SELECT trans1.bn_name FROM bank_number trans1 INNER JOIN bank_number trans2 ON trans1.id > trans2.id and trans1.bn_number = trans2.bn_number)")
    suspend fun deleteDuplicatNumbers()

    /**
     * Every row stamped at or after time becomes live again. Passing the moment just before a
     * batch of deletions restores that batch, along with any later ones.
     */
    @Query("UPDATE sms SET deletedAt = 0 WHERE deletedAt >= :time")
    suspend fun recoverBankSmsByTimeStamp(time: Long)
}
