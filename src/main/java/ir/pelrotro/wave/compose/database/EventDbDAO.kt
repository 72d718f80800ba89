/*
 * Runs caller-built SQL that returns Event rows or a count, mapping result columns onto Event by
 * name.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.AnyTransaction
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.model.common.Event
import ir.pelrotro.wave.compose.model.common.Note
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.model.personal.PersonalLoan

import kotlinx.coroutines.flow.Flow

@Dao
interface EventDbDAO {
    /**
     * The Flow re-runs whenever a listed table changes; tables the SQL reads but that are not
     * listed here trigger no new emission.
     */
    @RawQuery(observedEntities = [Receive::class, Customer::class, PersonalLoan::class, Note::class, Installment::class, Loan::class])
    fun getEvents(query: SimpleSQLiteQuery): Flow<List<Event>>

    /**
     * Runs once and returns a plain list with no change tracking.
     */
    @RawQuery
    fun getEventsOnce(query: SimpleSQLiteQuery): List<Event>

    /**
     * Only AnyTransaction and Note changes re-emit the count.
     */
    @RawQuery(observedEntities = [AnyTransaction::class, Note::class])
    fun countEvents(query: SimpleSQLiteQuery):Flow<Long>
}
