package ir.pelrotro.wave.compose.database

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

import ir.pelrotro.wave.compose.model.common.Event

import kotlinx.coroutines.flow.Flow

@Dao
interface EventDbDAO {
    /**
     * The Flow sends a new list each time the tables it reads change.
     */
    @RawQuery
    fun getEvents(query: SimpleSQLiteQuery): Flow<List<Event>>

    /**
     * Runs once and blocks, so call it off the main thread.
     */
    @RawQuery
    fun getEventsOnce(query: SimpleSQLiteQuery): List<Event>

    /**
     * The query must return a single numeric value.
     */
    @RawQuery
    fun countEvents(query: SimpleSQLiteQuery):Flow<Long>
}
