/*
 * Adds stamps to a parcel's JSON: the parcel's own fields come first, then one object under the
 * metaData key.
 */
package ir.metrix.messaging

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ir.metrix.messaging.stamp.ParcelStamp

internal class StampedParcel(parcel: Parcel, val stamps: List<ParcelStamp>) : Parcel(parcel.parcelId, parcel.events) {

    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        super.toJson(moshi, writer)
        writer.run {
            name(PARCEL_STAMP_KEY)
            beginObject()
            stamps.forEach {
                // Each entry in that object is keyed by its stamp type's name, and the stamp
                // writes its own value.
                name(it.type.stampName)
                it.toJson(moshi, writer)
            }
            endObject()
        }
    }

    companion object {
        const val PARCEL_STAMP_KEY = "metaData"
    }
}
