/*
 * Base for map stamps that rebuild their data on every toJson and pass it to mapWriter without
 * caching it.
 */
package ir.metrix.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.metrix.utils.mapWriter
import java.io.IOException

internal abstract class DynamicStamp : MapStamp() {
    @Throws(IOException::class)
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        mapWriter(moshi, writer, collectStampData())
    }
}
