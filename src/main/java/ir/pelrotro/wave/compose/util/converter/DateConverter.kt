/*
 * Lets Room store Date values as epoch-millisecond Long columns and turn them back into Date.
 */
package ir.pelrotro.wave.compose.util.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun timeStampFromDate(date: Date): Long {
        return date.time
    }

    @TypeConverter
    fun dateFromTimestamp(timestamp: Long): Date {
        return Date(timestamp)
    }
}
