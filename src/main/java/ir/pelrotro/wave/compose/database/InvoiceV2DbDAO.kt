/*
 * Declares Room access for invoices and their rows. It covers inserts, updates and deletes keyed
 * by id together with insertDate, fixed-SQL lookups, and raw-query reports whose SQL the caller
 * builds. Each Flow-returning raw query re-emits only when InvoiceV2's table changes, even if its
 * SQL reads other tables. Non-suspend methods that do not return a Flow block the calling thread.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.business.InvoiceCosts
import ir.pelrotro.wave.compose.model.business.InvoiceItem
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import ir.pelrotro.wave.compose.model.business.InvoiceProfit
import ir.pelrotro.wave.compose.model.business.InvoiceV2
import ir.pelrotro.wave.compose.model.business.InvoiceV2WithRowsAndReceives
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.business.ReportCustomerInvoiceReceives
import ir.pelrotro.wave.compose.model.business.getSQLiteNowFormatted

import kotlinx.coroutines.flow.Flow

@Dao
interface InvoiceV2DbDAO {
    /**
     * Returns the row id SQLite assigns to the new invoice. ABORT makes a conflicting insert throw
     * instead of replacing the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertInvoice(invoice: InvoiceV2): Long


    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateInvoice(invoice: InvoiceV2)

    /**
     * Both id and insertDate must match, so a dateTime that differs from the stored insertDate
     * deletes nothing and raises no error.
     */
    @Query("DELETE FROM tblInvoiceV2 WHERE id=:id AND insertDate=:dateTime")
    suspend fun deleteInvoiceById(id: Long,dateTime:String)

    @Query("DELETE FROM tblInvoiceV2Row WHERE id=:id AND insertDate=:dateTime")
    suspend fun deleteItemsById(id: Long,dateTime:String)

    @RawQuery(observedEntities = [InvoiceV2::class])
    fun sumInvoice(query: SimpleSQLiteQuery): Flow<Map<String,Double>>

    @RawQuery(observedEntities = [InvoiceV2::class])
    fun sumInvoiceCosts(query: SimpleSQLiteQuery): Flow<InvoiceCosts?>

    @RawQuery(observedEntities = [InvoiceV2::class])
    fun sumReceive(query:SimpleSQLiteQuery): Flow<Double?>

    @RawQuery(observedEntities = [InvoiceV2::class])
    fun sumBedehakr(query: SimpleSQLiteQuery): Flow<Long?>

    /**
     * Neither suspend nor Flow, so it blocks the calling thread and returns the count once.
     */
    @Query("SELECT count(id) from tblInvoiceV2")
    fun countAllInvoice(): Long

    @RawQuery(observedEntities = [InvoiceV2::class])
    fun countInvoice(query: SimpleSQLiteQuery): Flow<Long>

    @RawQuery(observedEntities = [InvoiceV2::class])
    fun findA3(query: SimpleSQLiteQuery): Flow<List<InvoiceProfit>>

    @RawQuery(observedEntities = [InvoiceV2::class])
    fun getInvoice(query: SimpleSQLiteQuery): Flow<List<InvoiceWithPerson>>

    @RawQuery(observedEntities = [InvoiceV2::class])
    fun findAllCustomerFactorsWithReceive(query: SimpleSQLiteQuery): Flow<List<ReportCustomerInvoiceReceives>>

    /**
     * Returns a nullable String taken from the caller's query, read once and blocking, with no
     * Flow.
     */
    @RawQuery(observedEntities = [InvoiceV2::class])
    fun sumReciveNoFlow(query:SimpleSQLiteQuery): String?

    @Query("SELECT * from tblInvoiceV2 where number=:code and mainType=:invoiceType")
    fun getInvoiceByNumber(code: Long, invoiceType: Int): InvoiceV2WithRowsAndReceives?

    @Query("SELECT * from tblInvoiceV2 where id=:id")
    suspend fun getInvoiceById(id:Long): InvoiceV2?

    @Query("SELECT * from tblInvoiceV2 as i INNER JOIN tblPerson as p ON i.personId = p.id where i.id=:id")
    suspend fun getInvoiceWithPersonById(id:Long): InvoiceWithPerson?


    @Query("SELECT * from tblInvoiceV2 where personId=:personID and mainType=1 ORDER by id")
    fun getInvoiceByPersonId(personID:Long): List<InvoiceV2WithRowsAndReceives>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertItems(items:List<InvoiceItem>)

    /**
     * REPLACE removes any existing row that conflicts on a unique key and inserts this item, so an
     * item with an existing key is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateItem(item:InvoiceItem)

    /**
     * Writes each row's insertDate back unchanged. No data changes, but it still counts as an
     * update on every row, so any update triggers on the table fire and observers of the table are
     * invalidated.
     */
    @Query(value = "update tblInvoiceV2Row set insertDate=insertDate")
    suspend fun updateAllCalculateItems()

    /**
     * The default for datetime is evaluated on each call, so callers that pass only id and
     * payableRemaining get the current time from getSQLiteNowFormatted().
     */
    @Query(value = "UPDATE tblInvoiceV2 SET payableRemaining = :payableRemaining, lastUpdate = :datetime where id=:id")
    suspend fun updateInvoiceRemaining(id:Long,payableRemaining: String,datetime:String = getSQLiteNowFormatted())

    /**
     * Same no-change update as updateAllCalculateItems, limited to invoices with mainType 1.
     */
    @Query(value = "update tblInvoiceV2 set insertDate=insertDate where mainType=1")
    suspend fun updateAllCalculate()

    @Query(value = "SELECT * FROM tblInvoiceV2Row where IDInvoice = :invoiceId")
    suspend fun getItemsByInvoiceId(invoiceId: Long):List<InvoiceItem>

    @Query(value = "SELECT * FROM tblInvoiceV2Row where IDInvoice = :invoiceId")
    fun getInvoiceRowsWithPrd(invoiceId: Int): List<InvoiceItemWithProduct>

    /**
     * Deletes an invoice's rows only where insertDate equals dateTime; rows of that invoice with
     * any other insertDate are kept.
     */
    @Query(value = "DELETE FROM tblInvoiceV2Row where IDInvoice = :invoiceId AND insertDate = :dateTime")
    suspend fun deleteItemsByInvoiceId(invoiceId: Long,dateTime: String)



    /**
     * Marks the matching rows with flags and a new lastUpdate instead of removing them.
     */
    @Query("Update tblDetails set Mdis = 1 , Del = 1,lastUpdate = :dateTime where Fcode = :id")
    suspend fun deleteInvoiceByPersonID(id:Long?,dateTime:String)

    @Query("Update tblDetailRows set kAdd = 1 , del = 1, Update_updated = :dateTime where Fcode = :id")
    suspend fun deleteInvoiceRowsByPersonID(id:Long?,dateTime:String)

    /**
     * MAX returns NULL when no row has this BCode, and coalesce turns that into 0. Otherwise the
     * result is the largest FSno plus 1, so a largest FSno of 41 gives 42. The value is returned
     * as a String.
     */
    @Query("SELECT coalesce(MAX(FSno)+1,0) as FSno from tblDetails where BCode = :invoiceType")
    fun largestInvoiceV2NumberPlus1(invoiceType:Int): String


    /**
     * Returns how many rows had their IDRow changed; 0 means no row held oldID.
     */
    @Query("UPDATE tblInvoiceV2Row SET IDRow = :newID where IDRow =:oldID")
    suspend fun updateRowProductIdByProductId(newID:Long,oldID:Long): Int
}
