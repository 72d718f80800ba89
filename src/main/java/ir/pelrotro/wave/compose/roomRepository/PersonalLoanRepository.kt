/*
 * Wraps the personal-loan DAO for loans and their installments, adding Firebase tracing calls
 * around loan create, update and delete. Read methods return DAO Flows, most of them moved onto
 * Dispatchers.IO and conflated, while writes are suspend functions delegating straight to the DAO.
 * Loan deletion cascades by hand, removing each installment before the loan row.
 * getAllPersonalLoans assembles its SQL from filter flags plus a search pattern bound three times.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.PersonalLoanDbDAO
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.personal.PInstallmentWithCardAndCat
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.model.personal.PersonalLoanWithInstallment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class PersonalLoanRepository @Inject constructor(@ApplicationContext val context: Context, private val personalLoanDbDAO: PersonalLoanDbDAO) {

    /**
     * Records the trace event first, then returns the Long produced by the DAO insert.
     */
    suspend fun addPersonalLoan(personalLoan: PersonalLoan): Long {
        TraceFireBase.addPloan(context)
        return personalLoanDbDAO.insertPersonalLoan(personalLoan)

    }

    fun getPersonalLoan(ploanId: Long): Flow<PersonalLoanWithInstallment?> {
        return personalLoanDbDAO.getPersonalLoanById(ploanId)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    suspend fun updatePersonalLoan(personalLoan: PersonalLoan) {
        TraceFireBase.updatePloan(context)
        personalLoanDbDAO.updatePersonalLoan(personalLoan)
    }

    /**
     * Installments are deleted one at a time before the loan itself, so no installment row from
     * this object outlives its loan; the trace call comes only after both steps finish.
     */
    suspend fun deletePersonalLoan(ploanWithInstallment: PersonalLoanWithInstallment) {
        for (installment in ploanWithInstallment.installments) {
            personalLoanDbDAO.deletePInstallment(installment)
        }
        personalLoanDbDAO.deletePersonalLoan(ploanWithInstallment.pLoan)
        TraceFireBase.rmvPloan(context)
    }

    fun countTransactions(): Long {
        return personalLoanDbDAO.countTransactions()
    }

    fun getAllPersonalLoans(
        search: String = "",
        customerId: Long? = null,
        onlyNotReturns: Boolean,
        borrowed: Boolean,
        lent: Boolean,
        orderByReturnDate: Boolean = false
    ): Flow<List<PersonalLoanWithInstallment>> {
        // Filters are appended after the search group in a fixed order, then one of two orderings.
        // For direction, borrowed true and lent false gives ploan_give_loan = '0', lent alone
        // gives '1', both true adds no clause, and both false also yields '0'.
        val sql =
            "SELECT tb_personal_loan.* from tb_personal_loan  left join tb_customer ON ploan_from_to = c_id  where ( ploan_value like ? OR ploan_from_to  like ? OR showName  like ? )" +
                    (if (customerId == null) "" else " AND c_id = '$customerId'") +
                    (if (onlyNotReturns) " AND ploan_return_status like '${BaseContract.PersonalLoanReturnStaus.S_NO_RETURN.value}' " else "") +
                    // the direction filter applies unless both borrowed and lent are requested
                    (if ((!(borrowed && lent))) " AND ploan_give_loan = '${if (lent) 1 else 0}' " else "") +
                    if (orderByReturnDate) " order by ploan_return_status ASC,ploan_return_date ASC" else " order by ploan_from_to "
        // The same pattern fills all three LIKE placeholders; an empty search gives "%%", which
        // matches any non-null value.
        val pattern = "%$search%"
        val query = SimpleSQLiteQuery(sql, arrayOf(pattern, pattern, pattern))
        return personalLoanDbDAO.getPersonalLoans(query)
            .flowOn(Dispatchers.IO)
            .conflate()
    }

    /**
     * Returned as the DAO gives it, without the dispatcher switch or conflation used by the other
     * reads.
     */
    fun getPloanInstallments(loanId: Long): Flow<List<PInstallmentWithCardAndCat>> {
        return personalLoanDbDAO.getPloanInstallments(loanId)
    }
    /**
     * Not a suspend function and not a Flow, so the lookup runs on the caller's thread.
     */
    fun getPInstallment(id: Long):PInstallmentWithCardAndCat {
        return personalLoanDbDAO.getInstallmentById(id)
    }

    suspend fun addPInstallment(pinstallment: PersonalInstallment): Long {
        return personalLoanDbDAO.insertPInstallment(pinstallment)

    }


    suspend fun updatePInstallment(pinstallment: PersonalInstallment) {
        personalLoanDbDAO.updatePInstallment(pinstallment)

    }

    suspend fun deletePInstallment(pinstallment: PersonalInstallment) {
        personalLoanDbDAO.deletePInstallment(pinstallment)

    }

    /**
     * The customer id is passed to the DAO as its decimal string.
     */
    suspend fun deletePloanByCustomerId(id: Long) {
        personalLoanDbDAO.deletePloanByCustomerId(id.toString())

    }

    suspend fun deletePloanInstallByCustomerId(id: Long) {
        personalLoanDbDAO.deletePloanInstallByCustomerId(id.toString())

    }


}
