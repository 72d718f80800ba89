package ir.metrix.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import ir.metrix.internal.utils.common.Time
import ir.metrix.utils.moshi.KotlinClassJsonAdapterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The SDK's shared Moshi. Modules add their own adapters through [enhance]; the instance is then
 * rebuilt, so adapters taken before an enhance do not know the new types.
 */
class MetrixMoshi {
    private val enhancers = mutableListOf<(Moshi.Builder) -> Unit>()

    @Volatile
    var metrixInternalMoshi: Moshi = build()
        private set

    @Synchronized
    fun enhance(enhancer: (Moshi.Builder) -> Unit) {
        enhancers.add(enhancer)
        metrixInternalMoshi = build()
    }

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = metrixInternalMoshi.adapter(type)

    fun <T> adapter(type: Type): JsonAdapter<T> = metrixInternalMoshi.adapter(type)

    private fun build(): Moshi {
        val builder = Moshi.Builder().add(TimeAdapter())
        enhancers.forEach { it(builder) }
        // Plain Kotlin model classes come last, after every specific adapter.
        return builder.addLast(KotlinClassJsonAdapterFactory()).build()
    }

    /**
     * [Time] is written as a number of milliseconds.
     */
    internal class TimeAdapter {
        @ToJson
        fun toJson(time: Time): Long = time.toMillis()

        @FromJson
        fun fromJson(millis: Long): Time = Time(millis, TimeUnit.MILLISECONDS)
    }
}
