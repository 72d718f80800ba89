/*
 * Room queries for personal loans in ploan_table and their installments in
 * ploan_installment_table. Installment reads left-join accounts and categories, and loan reads
 * attach the installments to each loan. Bulk statements delete loans and installments or move them
 * to another card, keyed by customer or card. To clear a customer, deletePloanInstallByCustomerId
 * must run before deletePloanByCustomerId, because its subquery finds the installments through
 * ploan_table.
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
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import kotlinx.coroutines.flow.Flow

@Dao
interface PersonalLoanDbDAO {

    @Transaction
    @RawQuery(observedEntities = [PersonalLoanWithInstallment::class])
    fun getPersonalLoans(query: SimpleSQLiteQuery) : Flow<List<PersonalLoanWithInstallment>>
    /**
     * The element type is nullable, so the flow emits null while no loan has this id.
     */
    @Transaction
    @Query("SELECT * FROM ploan_table WHERE id = :id")
    fun getPersonalLoanById(id: Long): Flow<PersonalLoanWithInstallment?>

    /**
     * Because of the left joins, an installment whose cardId or catId matches no account or
     * category is still returned. This call blocks the calling thread.
     */
    @Transaction
    @Query("SELECT * FROM ploan_installment_table pi left join accounts a ON pi.cardId = a.id left join categories c ON pi.catId = c.id WHERE pi.id = :id")
    fun getInstallmentById(id: Long): PInstallmentWithCardAndCat

    @Transaction
    @Query("SELECT * FROM ploan_installment_table pi left join accounts a ON pi.cardId = a.id left join categories c ON pi.catId = c.id WHERE pLoanId = :pLoanId")
    fun getPloanInstallments(pLoanId: Long) : Flow<List<PInstallmentWithCardAndCat>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPersonalLoan(personalLoan: PersonalLoan):Long

    /**
     * Counts installments that are due by now in device local time, are not yet marked
     * calculateAsTransaction and have a card. For example, one dated yesterday with cardId 3
     * counts, but the same installment with a NULL cardId does not. The date test compares
     * strings, so it holds only when installmentDate is stored in the same format that datetime
     * returns.
     */
    @Query("SELECT count(id) from ( SELECT installmentDate, i.id FROM ploan_installment_table i WHERE installmentDate <= datetime('now','localtime') AND calculateAsTransaction = 0 AND cardId IS NOT NULL)")
    fun countTransactions():Long

    @Update
    suspend fun updatePersonalLoan(personalLoan: PersonalLoan)

    @Delete
    suspend fun deletePersonalLoan(personalLoan: PersonalLoan)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertPInstallment(pinstallment: PersonalInstallment): Long

    @Update
    suspend fun updatePInstallment(pinstallment: PersonalInstallment)

    @Delete
    suspend fun deletePInstallment(pinstallment: PersonalInstallment)

    /**
     * Unlike LoanDbDAO, this takes the customer id as a String.
     */
    @Query("DELETE FROM ploan_table WHERE customerId = :id")
    suspend fun deletePloanByCustomerId(id: String)

    @Query("DELETE FROM ploan_installment_table WHERE pLoanId in (select id from ploan_table where customerId = :id )")
    suspend fun deletePloanInstallByCustomerId(id: String)

    @Query("DELETE FROM ploan_installment_table WHERE pLoanId = :id")
    suspend fun deletePloanInstallmentByLoanCardId(id: Long)

    @Query("DELETE FROM ploan_table WHERE cardId = :id")
    suspend fun deletePloanByCardId(id: Long)

    @Query("Update ploan_installment_table SET cardId = :newCardId WHERE cardId = :oldCardId")
    suspend fun moveCardsPInstallment(oldCardId: Long, newCardId: Long)

    /**
     * Moving a card fully needs both this call and moveCardsPInstallment, because loans and
     * installments each store their own cardId.
     */
    @Query("Update ploan_table SET cardId = :newCardId WHERE cardId = :oldCardId")
    suspend fun moveCardsPLoans(oldCardId: Long, newCardId: Long)

    @Query("Update ploan_installment_table SET calculateAsTransaction = 0 WHERE cardId = :cardId")
    suspend fun resetCalculateAsTrans(cardId: Long)
}
