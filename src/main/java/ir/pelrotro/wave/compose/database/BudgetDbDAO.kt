/*
 * Room DAO for budgets, each tied to a card and a category. sumBudget reads spending from trans
 * for the categories budgeted on a card. Other methods bulk-delete budgets by card or category id,
 * or move them from one card to another.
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

import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.model.personal.BudgetWithCardAndCat

import kotlinx.coroutines.flow.Flow

@Dao
interface BudgetDbDAO {


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertBudget(budget: Budget): Long

    @Delete
    suspend fun deleteBudget(budget: Budget)

    @Query("DELETE  FROM budget WHERE card = :cardId")
    suspend fun deleteCardBudgets(cardId: Long)

    @Query("DELETE  FROM budget WHERE cat = :catId")
    suspend fun deleteCatBudgets(catId: Long)

    @Update
    suspend fun updateBudget(budget: Budget)

    /**
     * Sums flag 1 amounts on card :id whose category has a budget on that same card. Both date
     * bounds are exclusive and compared as strings. coalesce gives 0 when no row matches.
     */
    @Query(
        """SELECT coalesce(SUM(amount),0) AS amount FROM trans WHERE flag = 1 and card = :id and catId 
        IN(SELECT cat FROM budget WHERE card = :id)
        and date > :from and date < :toDate"""
    )
    fun sumBudget(id: Long, from: String, toDate: String): SumCategory

    @Transaction
    @Query("SELECT * FROM budget where id=:id")
    fun getBudget(
        id: Long
    ): Flow<BudgetWithCardAndCat>

    /**
     * Observes both trans and budget, so the list re-emits when spending or budgets change.
     */
    @RawQuery(observedEntities = [AnyTransaction::class, Budget::class])
    fun getAllBudget(query: SimpleSQLiteQuery): Flow<List<BudgetWithCardAndCat>>

    /**
     * Reassigns every budget of oldCardId to newCardId in one statement.
     */
    @Query("UPDATE budget set card=:newCardId where card=:oldCardId")
    suspend fun moveCardBudgets(oldCardId: Long, newCardId: Long)
}
