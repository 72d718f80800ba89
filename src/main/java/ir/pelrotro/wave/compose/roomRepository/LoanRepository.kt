/*
 * Wraps LoanDbDAO so callers can store, read, change and remove loans together with their
 * installments. Writes are suspend functions, while loan reads return Flows moved onto
 * Dispatchers.IO and conflated, so a slow collector only gets the latest emission. addLoan must
 * insert the loan before its installments, and deleteLoan removes installments before the loan.
 * Adding, updating and deleting a loan also call TraceFireBase with the application context.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context

import androidx.sqlite.db.SimpleSQLiteQuery

import dagger.hilt.android.qualifiers.ApplicationContext

import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.LoanDbDAO
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.InstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class LoanRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val loanDbDao: LoanDbDAO
) {

    suspend fun addLoan(loan: Loan , installments: List<Installment>){
        // The id that insertLoan returns is written into each installment before that installment
        // is inserted, which links it to the new loan; the Installment objects passed in are
        // changed in place.
        val id = loanDbDao.insertLoan(loan)
        installments.forEach {
            it.loanId = id
            loanDbDao.insertInstallment(it)
        }
        // TraceFireBase is reached only after every insert has finished, so it is skipped if any
        // insert throws.
        TraceFireBase.addLoan(context)
    }

    fun getLoan(loanId: Long):Flow<LoanWithInstallment>{
        return loanDbDao.getLoanById(loanId).flowOn(Dispatchers.IO).conflate()
    }

    suspend fun updateLoan(loan: Loan){
        TraceFireBase.updateLoan(context)
        loanDbDao.updateLoan(loan)
    }

    suspend fun deleteLoan(loanWithInstallment: LoanWithInstallment){
        // Each installment is deleted one by one before the parent loan row.
        loanWithInstallment.installments.forEach { loanDbDao.deleteInstallment(it) }
        loanDbDao.deleteLoan(loanWithInstallment.loan)
        TraceFireBase.rmvLoan(context)
    }

    fun getAllLoans(
        search: String = "" , lender: String? = null , cardID: Long? = null
    ): Flow<List<LoanWithInstallment>> {
        // The search text is wrapped in % so LIKE matches it anywhere in loan_type, e.g. "car"
        // becomes "%car%". The default "" gives "%%", which matches every non-null type.
        val args = mutableListOf<Any>("%$search%")
        // Arguments must follow the order of the ? placeholders: type pattern first, then lender.
        // cardID goes into the SQL text, not into args, so it adds no argument.
        if (!lender.isNullOrEmpty()) args.add(lender)
        val query = SimpleSQLiteQuery(
            "SELECT * from tb_loan where loan_type like ? " +
                    (if (!lender.isNullOrEmpty()) { " AND loan_lender==?"}
                    else "") +
                    (if (cardID != null) { " AND loan_card_id =='$cardID'"}
                    else "") +
                    " ORDER BY loan_id DESC ",
            args.toTypedArray()
        )
        return loanDbDao.getLoans(query).flowOn(Dispatchers.IO).conflate()
    }
    /**
     * Neither suspend nor a Flow, so it returns one installment directly on the calling thread.
     */
    fun getInstallment(id:Long): InstallmentWithCardAndCat {
        return loanDbDao.getInstallmentById(id)
    }

    suspend fun updateInstallment(installment: Installment){
        loanDbDao.updateInstallment(installment)
    }

    suspend fun deleteLoanByCustomerId(id: Long?){
        loanDbDao.deleteLoanByCustomerId(id)
    }

    suspend fun deleteLoanInstallByCustomerId(id: Long?){
        loanDbDao.deleteLoanInstallByCustomerId(id)
    }

}
