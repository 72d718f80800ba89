/*
 * Builds a Moshi adapter factory that picks the concrete Event subclass from a "type" field in the
 * JSON, pairing each registered class with the string form of its EventType.
 */
package ir.metrix.messaging

import com.squareup.moshi.JsonAdapter
import ir.metrix.utils.moshi.RuntimeJsonAdapterFactory

object EventAdapterFactory {

    fun build(): JsonAdapter.Factory {
        val factory = RuntimeJsonAdapterFactory.of(Event::class.java, "type")
        factory.registerSubtype(SessionStartEvent::class.java, EventType.SESSION_START.toString())
        factory.registerSubtype(SessionStopEvent::class.java, EventType.SESSION_STOP.toString())
        factory.registerSubtype(CustomEvent::class.java, EventType.CUSTOM.toString())
        // System events are labelled METRIX_MESSAGE rather than with a name matching their class,
        // so that string is what the JSON carries.
        factory.registerSubtype(SystemEvent::class.java, EventType.METRIX_MESSAGE.toString())
        factory.registerSubtype(Revenue::class.java, EventType.REVENUE.toString())
        return factory
    }
}
