/*
 * Declares one raw-query call that runs any given SQL and returns an Int.
 */
package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface ExtraDbDAO {
    @RawQuery
    fun checkpoint(supportSQLiteQuery: SupportSQLiteQuery): Int
}
