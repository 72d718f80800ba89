/*
 * Builds a Moshi adapter factory for ParcelEvent JSON that maps each value of the "type" field to
 * its concrete subclass.
 */
package ir.metrix.messaging

import com.squareup.moshi.JsonAdapter
import ir.metrix.utils.moshi.RuntimeJsonAdapterFactory

internal object ParcelEventAdapterFactory {
    /**
     * Builds a factory that picks the actual [ParcelEvent] subclass
     * from the value of the "type" field.
     */
    fun build(): JsonAdapter.Factory {
        val factory: RuntimeJsonAdapterFactory<ParcelEvent> = RuntimeJsonAdapterFactory.of(ParcelEvent::class.java, "type")
        // Labels come from EventType.toString(), so serialized "type" values follow that text, and
        // an EventType with no subtype registered here has no mapping.
        factory.registerSubtype(SessionStartParcelEvent::class.java, EventType.SESSION_START.toString())
        factory.registerSubtype(SessionStopParcelEvent::class.java, EventType.SESSION_STOP.toString())
        factory.registerSubtype(CustomParcelEvent::class.java, EventType.CUSTOM.toString())
        factory.registerSubtype(SystemParcelEvent::class.java, EventType.METRIX_MESSAGE.toString())
        factory.registerSubtype(ParcelRevenue::class.java, EventType.REVENUE.toString())
        return factory
    }
}
