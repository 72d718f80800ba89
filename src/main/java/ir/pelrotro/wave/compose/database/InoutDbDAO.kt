/*
 * Declares Room access for product input/output records. It offers suspend insert, update and
 * delete for single InOutProduct rows, plus Flow-returning reads, several of which take SQL built
 * by the caller. Each raw-query Flow re-emits only when the tables behind the entities named in
 * its observedEntities change.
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

import ir.pelrotro.wave.compose.model.business.InOutProduct
import ir.pelrotro.wave.compose.model.business.InOutProductWithProduct
import ir.pelrotro.wave.compose.model.business.InOutProductWithSum
import ir.pelrotro.wave.compose.model.business.Product
import ir.pelrotro.wave.compose.model.business.ReportProductUsed

import kotlinx.coroutines.flow.Flow

@Dao
interface InoutDbDAO {

    /**
     * ABORT makes an insert that breaks a unique or primary-key constraint throw, undoing only
     * this statement.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertInputOutput(inOutProduct: InOutProduct)


    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateInputOutput(inOutProduct: InOutProduct)

    @Delete
    suspend fun deleteInputOutput(inOutProduct: InOutProduct)

    /**
     * Returns how many rows were deleted, which is 0 when the product had no records.
     */
    @Query("DELETE FROM tbl_inputOutput WHERE productId=:productID")
    suspend fun deleteInPutOutputByProductID(productID: Long): Int

    @RawQuery(observedEntities = [InOutProductWithProduct::class])
    fun findInputOutputProducts(query: SimpleSQLiteQuery): Flow<List<InOutProductWithProduct>>

    @RawQuery(observedEntities = [InOutProductWithProduct::class])
    fun findInputOutputProduct(query: SimpleSQLiteQuery): Flow<InOutProductWithProduct?>


    @RawQuery(observedEntities = [ReportProductUsed::class])
    fun findUsedProducts(query: SimpleSQLiteQuery): Flow<List<ReportProductUsed>>

    @Query("SELECT * FROM tbl_products where id ==:id")
    fun findProductByID(id: String): Flow<Product?>

    /**
     * Room expands the array into one bound placeholder per element inside IN (...); an empty
     * array matches no rows.
     */
    @Query("SELECT * FROM tbl_products where id IN (:id)")
    fun findProductsByID(id: Array<String>): Flow<List<Product>>

    @RawQuery(observedEntities = [InOutProductWithProduct::class])
    fun findLastFavInputOut(simpleSQLiteQuery: SimpleSQLiteQuery): Flow<List<InOutProductWithSum>>

    /**
     * Takes the first four characters of each tDate, keeps each distinct value once and sorts them
     * descending as text, comparing character by character.
     */
    @Query("SELECT DISTINCT substr(io.tDate,1,4) as yiDate from tbl_input_output as io order by yiDate desc")
    fun findYears(): Flow<List<String>>
}
