/*
 * Serializes a batch of events as an object holding "id" and "events". Adapter opens and closes
 * the object and calls the parcel's toJson in between, so a subclass's toJson writes more fields
 * into that same open object.
 */
package ir.metrix.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ir.metrix.internal.utils.common.IdGenerator

/**
 * A batch of events sent to the server in one request.
 */
internal open class Parcel(val parcelId: String, val events: List<ParcelEvent>) {

    /**
     * Writes the parcel's fields into an object the caller has already opened; subclasses add
     * their own fields after these.
     */
    open fun toJson(moshi: Moshi, writer: JsonWriter) {
        // Asks the given Moshi for a List<ParcelEvent> adapter on every call, so each event is
        // written by whatever adapter that Moshi has for ParcelEvent.
        val eventsAdapter = moshi.adapter<List<ParcelEvent>>(
            Types.newParameterizedType(List::class.java, ParcelEvent::class.java)
        )
        writer.name(PARCEL_ID_KEY).value(parcelId)
        writer.name(EVENTS_KEY)
        eventsAdapter.toJson(writer, events)
    }

    /**
     * Writes parcels only; parcels are never read back.
     */
    class Adapter(private val moshi: Moshi) : JsonAdapter<Parcel>() {
        override fun toJson(writer: JsonWriter, value: Parcel?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            // The object is opened and closed here, so toJson overrides must write only names and
            // values.
            writer.beginObject()
            value.toJson(moshi, writer)
            writer.endObject()
        }

        override fun fromJson(reader: JsonReader): Parcel? {
            // Calling fromJson always throws.
            throw UnsupportedOperationException("Parcels are not read from JSON")
        }
    }

    companion object {
        const val PARCEL_ID_KEY = "id"
        const val EVENTS_KEY = "events"
        private const val PARCEL_ID_LENGTH = 16

        /**
         * Each call asks IdGenerator for a new id of PARCEL_ID_LENGTH characters.
         */
        fun generateParcelId(): String = IdGenerator.generateId(PARCEL_ID_LENGTH)
    }
}
