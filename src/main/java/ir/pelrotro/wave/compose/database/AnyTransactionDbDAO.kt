/*
 * Room DAO over the trans table. Most readers take a prebuilt SimpleSQLiteQuery, so callers build
 * the filters and sums. The observedEntities lists decide which table changes make a returned Flow
 * emit again. Methods that return plain values run once on the calling thread.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.CategoryReport

import kotlinx.coroutines.flow.Flow

@Dao
interface AnyTransactionDbDAO {
    @Query("SELECT * FROM trans ORDER BY id DESC")
    fun getViewAllTrans(): Flow<List<AnyTransaction>>

    @Transaction
    @RawQuery(observedEntities = [AnyTransaction::class])
    fun getTransactions(
        query: SimpleSQLiteQuery
    ): Flow<List<AnyTransactionWithCardAndCat>>

    @Transaction
    @RawQuery(observedEntities = [AnyTransaction::class, Category::class])
    fun getCardTransactions(
        query: SimpleSQLiteQuery
    ): List<AnyTransactionWithCardAndCat>

    /**
     * The raw query must produce the columns that SumCategory maps. The Flow re-emits whenever
     * trans changes.
     */
    @RawQuery(observedEntities = [AnyTransaction::class])
    fun sumTransActions(query: SimpleSQLiteQuery): Flow<SumCategory>

    /**
     * Has no observedEntities and returns a plain value, so it is a one-shot read with no updates.
     */
    @RawQuery
    fun sumTransactionsForWidget(query: SimpleSQLiteQuery): SumCategory

    @RawQuery(observedEntities = [AnyTransaction::class, Category::class])
    fun sumCatsTransactions(query: SimpleSQLiteQuery): Flow<List<CategoryReport>>

    @RawQuery
    fun debugRunQuery(query: SimpleSQLiteQuery): Long

    @RawQuery
    fun countDateAllThings(query: SimpleSQLiteQuery): Map<String, Long>

    /**
     * Sums amount for rows with flag 2 and flow 1, from :today up to but not including three days
     * later. For example, "2024-05-10" covers 10, 11 and 12 May. coalesce gives 0 instead of null
     * when no row matches.
     */
    @Query(  //today + tomorrow + 2 day next
        """SELECT coalesce(SUM(amount),0) AS amount FROM trans WHERE flag= 2 and flow=1 and 
            date>=datetime(:today, '-0 days') AND date <datetime(:today, '+3 days')""")
    fun countTodayDocs(today: String): Long

}
