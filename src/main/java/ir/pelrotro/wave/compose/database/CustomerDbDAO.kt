/*
 * Room DAO for customers and customer-related invoice reports. Flow readers re-emit when their
 * observed tables change. Plain-list raw queries such as getCustomersByQuery and getA5Report run
 * once. The same report is offered both ways, for example getA5Report and getA5ReportFlow.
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

import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.model.business.CustomeCodeStatus
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.model.business.Invoice
import ir.pelrotro.wave.compose.model.common.Customer

import kotlinx.coroutines.flow.Flow

@Dao
interface CustomerDbDAO {

    /**
     * With REPLACE, a row with the same key is deleted and the new one inserted. The new row id is
     * returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomer(customer: Customer): Long

    @Delete
    suspend fun deleteCustomer(customer: Customer)

    @Update
    suspend fun updateCustomer(customer: Customer)

    /**
     * Customers with the largest sum come first.
     */
    @Query("SELECT * FROM customer ORDER BY sum desc")
    fun getAllVisitor(): Flow<List<Customer>>

    @Query("SELECT * FROM customer ORDER BY id DESC")
    fun getCustomers(): Flow<List<Customer>>

    /**
     * Returns the row count plus one: four customers give 5, and an empty table gives 1.
     */
    @Query("SELECT count(*)+1 FROM  customer")
    fun countCustomers(): Long

    @RawQuery(observedEntities = [Customer::class])
    fun getCustomers(query: SimpleSQLiteQuery): Flow<List<Customer>>

    @Query("SELECT * FROM customer WHERE id=:id")
    fun getCustomerById(id: Long): Customer

    /**
     * Unlike getCustomerById, this returns null when the id is missing.
     */
    @Query("SELECT * FROM customer WHERE id=:id")
    fun getCustomerByIdNullable(id: Long): Customer?

    @Query("SELECT * FROM invoice GROUP BY customerId")
    fun fetchCustomerLastStatus(): Flow<List<CustomeCodeStatus>>

    /**
     * Ordered by name, with id breaking ties between equal names.
     */
    @Query("SELECT * FROM customer WHERE id IN (:id)  ORDER BY name, id")
    fun getListCustomersByListID(id: List<Long>): Flow<List<Customer>>

    @RawQuery()
    fun getCustomersByQuery(query: SimpleSQLiteQuery): List<Customer>

    @RawQuery(observedEntities = [Customer::class])
    fun getCustomersByQueryFlow(query: SimpleSQLiteQuery): Flow<List<Customer>>

    /**
     * Observes invoice and customer, so the list re-emits on changes to either.
     */
    @RawQuery(observedEntities = [Invoice::class,Customer::class])
    fun fetchCustomerBirth(query: SimpleSQLiteQuery): Flow<List<Customer>>

    @RawQuery()
    fun getA5Report(query: SimpleSQLiteQuery): List<BedBesReport>

    @RawQuery(observedEntities = [Invoice::class,Customer::class])
    fun getA5ReportFlow(query: SimpleSQLiteQuery): Flow<List<BedBesReport>>

    @Transaction
    @RawQuery(observedEntities = [Customer::class])
    fun findAddDetailCustomerInvoice(query: SimpleSQLiteQuery): List<CustomerDetailInvoice>
    /**
     * Reads price2 for the invoice with this id.
     */
    @Query("SELECT price2 FROM invoice where id = :id")
    fun findInvoiceV2Price(id: Int): Double
}
