/*
 * Passes budget create, update and delete calls through to the budget DAO and logs each through
 * TraceFireBase. Adding logs before the insert, while update and delete log after the DAO call
 * returns. Reads return IO-dispatched, conflated flows, except sumBudget, which returns its result
 * directly. The favourites filter is chosen by building a raw query string at runtime.
 */
package ir.pelrotro.wave.compose.roomRepository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.database.BudgetDbDAO
import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class BudgetRepository @Inject constructor(
        @ApplicationContext val context: Context,
        private val budgetDbDao: BudgetDbDAO
) {

    suspend fun addBudget(budget: Budget): Long {
        TraceFireBase.addBudget(context)
        return budgetDbDao.insertBudget(budget)
    }

    suspend fun updateBudget(budget: Budget) {
        budgetDbDao.updateBudget(budget)
        TraceFireBase.updateBudget(context)
    }

    suspend fun deleteBudget(budget: Budget) {
        budgetDbDao.deleteBudget(budget)
        TraceFireBase.rmvBudget(context)
    }

    suspend fun deleteCatBudgets(catId: Long) {
        // One trace call is made however many budgets the category had.
        budgetDbDao.deleteCatBudgets(catId)
        TraceFireBase.rmvBudget(context)
    }

    fun getBudget(budgetId: Long) =
            budgetDbDao.getBudget(budgetId).flowOn(Dispatchers.IO).conflate()

    fun sumBudget(id: Long, from: String, toDate: String): SumCategory =
        budgetDbDao.sumBudget(id, from, toDate)

    fun getAllBudget(onlyFav: Boolean = false): Flow<List<BudgetWithCardAndCat>> {
        // With onlyFav true this gives "select * from tb_budget  where bdgt_is_fav=1". With false
        // it selects all rows.
        val run = "select * from tb_budget " +
                if (onlyFav) " where bdgt_is_fav=1" else ""
        return budgetDbDao.getAllBudget(SimpleSQLiteQuery(run)).flowOn(Dispatchers.IO).conflate()
    }

}
