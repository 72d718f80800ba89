/*
 * Base for map stamps whose data is built once by lazy on first access and reused by later toJson
 * calls. If collection throws, nothing is cached, so the next access retries.
 */
package ir.metrix.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.metrix.utils.mapWriter
import java.io.IOException

internal abstract class OneTimeComputedStamp : MapStamp() {
    val parcelData by lazy { collectStampData() }

    @Throws(IOException::class)
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        mapWriter(moshi, writer, parcelData)
    }
}
