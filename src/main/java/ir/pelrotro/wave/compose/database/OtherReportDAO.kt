/*
 * Exposes one raw-query read that maps the caller's SQL to OtherReport rows, as a Flow that Room
 * runs again when customer data changes.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import ir.pelrotro.wave.compose.model.business.OtherReport
import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.flow.Flow

@Dao
interface OtherReportDAO {

    @RawQuery(observedEntities = [Customer::class])
    fun getReport(query: SimpleSQLiteQuery) : Flow<List<OtherReport>>


}
