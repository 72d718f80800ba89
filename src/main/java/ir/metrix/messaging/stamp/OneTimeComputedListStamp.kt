/*
 * Base for list stamps that collect their data lazily on the first toJson and write that same list
 * on every later call.
 */
package ir.metrix.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.metrix.utils.listWriter
import java.io.IOException

abstract class OneTimeComputedListStamp : ListStamp() {
    private val parcelData by lazy { collectStampData() }

    @Throws(IOException::class)
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        listWriter(moshi, writer, parcelData)
    }
}
