/*
 * Wraps the personal-transaction DAO to add, read, update and delete transactions, and sends a
 * TraceFireBase event with each write. Deleting also clears the transaction's document-image
 * folder on disk before it removes the row.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.PersonalTransactionDbDAO
import ir.pelrotro.wave.compose.model.personal.PersonalTransaction
import ir.pelrotro.wave.compose.model.personal.PersonalTransactionWithCardAndCat
import java.io.File
import javax.inject.Inject

class PersonalTransactionRepository @Inject constructor(@ApplicationContext val context: Context,private val personalTransactionDbDAO: PersonalTransactionDbDAO) {
    suspend fun addTrans(trans: PersonalTransaction,catName: String): Long {
        // The count is read before the insert, so the first-transaction event fires only when the
        // table is empty at the moment of adding.
        if (personalTransactionDbDAO.count() <= 0) TraceFireBase.FirstTransaction()
        TraceFireBase.addTransaction(context, catName)
        return personalTransactionDbDAO.insertTrans(trans)
    }

    fun getTrans(transId: Long): PersonalTransactionWithCardAndCat {
        return personalTransactionDbDAO.getTransById(transId)
    }

    suspend fun updateTrans(trans: PersonalTransaction) {
        personalTransactionDbDAO.updateTrans(trans)
        TraceFireBase.updateTransaction(context)

    }

    /**
     * Uses the passed context, not the injected one, for both the image path and the trace. A null
     * id gives -1 for the path lookup.
     */
    suspend fun deleteTrans(trans: PersonalTransaction, context: Context) {
        // remove the transaction's attached document images before deleting the row
        val imgAdrs = Extra.getDocImgAdrs(context, "trans", trans.id?.toLong() ?: -1)
        val folder = File(imgAdrs)
        // deleteRecursively returns false instead of throwing when the folder is missing, and the
        // result is ignored, so the row is still deleted.
        folder.deleteRecursively()
        personalTransactionDbDAO.deleteTrans(trans)
        TraceFireBase.rmvTransaction(context)
    }

}
