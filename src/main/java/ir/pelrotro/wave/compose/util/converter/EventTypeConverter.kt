/*
 * Lets Room store EventType values as their constant names and read them back.
 */
package ir.pelrotro.wave.compose.util.converter

import androidx.room.TypeConverter
import ir.pelrotro.wave.compose.model.common.EventType

class EventTypeConverter {

    @TypeConverter
    fun eventTypeToString(event: EventType): String {
        return event.name
    }

    @TypeConverter
    fun stringToEventType(event: String): EventType {
        // Any string that matches none of the four listed names falls back to NOTE, where the
        // enum's valueOf would throw.
        return  when(event){
            EventType.CHK.name -> EventType.CHK
            EventType.NOTE.name -> EventType.NOTE
            EventType.PLOAN.name -> EventType.PLOAN
            EventType.INSTALLMENT.name -> EventType.INSTALLMENT
            else -> EventType.NOTE
        }
    }
}
