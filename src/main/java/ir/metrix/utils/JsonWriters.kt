/*
 * Writes maps and lists of maps through Moshi: mapWriter uses Moshi's Map adapter for each object,
 * and listWriter wraps several objects in one JSON array.
 */
package ir.metrix.utils

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Writes [data] as a JSON object; each value is written by the adapter for its runtime type, and
 * null values are left out.
 */
fun mapWriter(moshi: Moshi, writer: JsonWriter, data: Map<String, Any?>) {
    moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    ).toJson(writer, data)
}

/**
 * Writes [data] as a JSON array of objects.
 */
fun listWriter(moshi: Moshi, writer: JsonWriter, data: List<Map<String, Any?>>) {
    writer.beginArray()
    data.forEach { mapWriter(moshi, writer, it) }
    writer.endArray()
}

/**
 * Returns a new map without the entries whose value is null, e.g. {a=1, b=null} gives {a=1}.
 */
fun removeNullValues(map: Map<String, Any?>): Map<String, Any?> = map.filterValues { it != null }
