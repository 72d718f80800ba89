/*
 * Room type converters that store an EventType by its enum name and map stored strings back to
 * constants.
 */
package ir.pelrotro.wave.compose.util

import androidx.room.TypeConverter
import ir.pelrotro.wave.compose.model.common.EventType

class EventTypeConverter {
    @TypeConverter
    fun eventTypeToString(event:EventType): String =event.name

    @TypeConverter
    fun stringToEventType(event:String): EventType {
        // Any string that matches none of the four constants, such as the lowercase "note", falls
        // back to NOTE instead of throwing.
        return when(event){
            EventType.CHK.toString() -> EventType.CHK
            EventType.NOTE.toString() -> EventType.NOTE
            EventType.PLOAN.toString() -> EventType.PLOAN
            EventType.INSTALLMENT.toString() -> EventType.INSTALLMENT
            else -> {
                EventType.NOTE
            }
        }
    }
}
