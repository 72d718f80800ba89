/*
 * Room DAO for the category table: reads by id, list or raw query, plus counts used to check
 * whether a category has children or transactions.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.common.Category

import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDAO {
    @Query("SELECT * FROM category where id=:id")
    fun getCatById(id: Long): Category

    @Query("SELECT * FROM category")
    fun getCategories(): Flow<List<Category>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCategory(cat: Category): Long

    @Update
    suspend fun updateCategory(cat: Category)

    @Delete
    suspend fun deleteCategory(cat: Category)

    /**
     * The ids are compared against id. Results are ordered by name, with id breaking ties.
     */
    @Query("SELECT * FROM category WHERE id IN (:ids)  ORDER BY name, id")
    fun getCatsById(ids: List<String>): Flow<List<Category>>

    @RawQuery(observedEntities = [Category::class])
    fun getCategories(query: SimpleSQLiteQuery): Flow<List<Category>>
    /**
     * The cast orders ids numerically. Text order would put "9" above "10".
     */
    @Query("SELECT id FROM category order by cast(id as decimal) desc limit 1")
    fun lastId(): Long

    /**
     * Counts only children with isBasic = 0, so basic children are ignored.
     */
    @Query("SELECT count(*) FROM category where parentId=:catId and isBasic=0")
    fun countOfChild(catId: Long): Int
    /**
     * Counts the trans rows that reference this category.
     */
    @Query("SELECT count(*) FROM trans where catId=:catId")
    fun countTransOfCat(catId: Long): Int
}
