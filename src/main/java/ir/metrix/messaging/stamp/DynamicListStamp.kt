/*
 * Base for list stamps that call collectStampData on every toJson, so each written copy reflects
 * the current values.
 */
package ir.metrix.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.metrix.utils.listWriter
import java.io.IOException

internal abstract class DynamicListStamp : ListStamp() {
    @Throws(IOException::class)
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        listWriter(moshi, writer, collectStampData())
    }
}
