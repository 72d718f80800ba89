/*
 * Room queries for loans and their installments. Reads return loans with their installments
 * attached, either as observable Flows or, for one installment, as a blocking call; writes
 * suspend. Bulk statements delete installments and loans or move them to another card, keyed by
 * customer or card. To clear a customer, deleteLoanInstallByCustomerId must run before
 * deleteLoanByCustomerId, because the installment delete finds its rows through loan_table.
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
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.InstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment
import kotlinx.coroutines.flow.Flow

@Dao
interface LoanDbDAO {

    @Transaction
    @RawQuery(observedEntities = [LoanWithInstallment::class])
    fun getLoans(query: SimpleSQLiteQuery) : Flow<List<LoanWithInstallment>>
    @Transaction
    @Query("SELECT * FROM loan_table WHERE id = :id")
    fun getLoanById(id: Long): Flow<LoanWithInstallment>

    /**
     * This call is neither a Flow nor suspend, so it blocks the calling thread. Room rejects
     * main-thread calls unless the database allows them.
     */
    @Transaction
    @Query("SELECT * FROM installment_table WHERE id = :id")
    fun getInstallmentById(id: Long): InstallmentWithCardAndCat

    @Query("SELECT * FROM installment_table")
    fun getInstallments(): Flow<List<Installment>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLoan(loan: Loan):Long

    @Update
    suspend fun updateLoan(loan: Loan)

    @Delete
    suspend fun deleteLoan(loan: Loan)

    /**
     * With ABORT, inserting an installment whose key already exists fails, whereas insertLoan
     * replaces the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertInstallment(installment: Installment): Long

    @Update
    suspend fun updateInstallment(installment: Installment)

    @Delete
    suspend fun deleteInstallment(installment: Installment)

    @Query("DELETE FROM loan_table WHERE customerId = :id")
    suspend fun deleteLoanByCustomerId(id: Long?)

    /**
     * The subquery reads loan ids from loan_table, so it deletes nothing if the customer's loans
     * are already gone.
     */
    @Query("DELETE FROM installment_table WHERE loanId in (select id from loan_table where customerId = :id )")
    suspend fun deleteLoanInstallByCustomerId(id: Long?)

    @Query("DELETE FROM installment_table WHERE loanId = :id")
    suspend fun deleteLoanInstallmentByLoanCardId(id: Long?)

    /**
     * A loan is removed when the card is on either side of it.
     */
    @Query("DELETE FROM loan_table WHERE fromCardId = :id OR toCardId = :id")
    suspend fun deleteLoanByCardId(id: Long?)

    @Query("Update installment_table SET cardId = :newCardId WHERE cardId = :oldCardId")
    suspend fun moveCardsInstallment(oldCardId: Long, newCardId: Long)

    /**
     * Only fromCardId is re-pointed; loans that reference oldCardId through toCardId keep the old
     * card.
     */
    @Query("Update loan_table SET fromCardId = :newCardId WHERE fromCardId = :oldCardId")
    suspend fun moveCardsLoans(oldCardId: Long, newCardId: Long)

    @Query("Update installment_table SET calculateAsTransaction = 0 WHERE cardId = :cardId")
    suspend fun resetCalculateAsTrans(cardId: Long)
}
