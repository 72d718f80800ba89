/*
 * Room type converters that store a Date as its epoch-millisecond Long and rebuild the Date on
 * read.
 */
package ir.pelrotro.wave.compose.util

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun timeStampFromDate(date: Date): Long{
        return date.time
    }
    @TypeConverter
    fun dateFromTimestamp(timestamp:Long): Date?{
        // Always yields a Date despite the nullable return type.
        return Date(timestamp)
    }

}
