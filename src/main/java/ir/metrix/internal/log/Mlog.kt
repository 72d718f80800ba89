/*
 * Logging for the SDK. A LogItem is built through an MlogLevel entry point or through its own
 * builder methods, and log() hands it to Mlog.dispatch. Dispatch then does one of three things: it
 * parks the item in an aggregation window keyed by a string, drops it when it is below
 * levelFilter, or formats tags, message or error text, and data into one Logcat line. Open windows
 * live in a map shared across threads and guarded by synchronizing on it. A task on the CPU
 * executor closes each window after its time and dispatches one item in place of the collected
 * ones.
 */
package ir.metrix.internal.log

import android.util.Log
import ir.metrix.internal.cpuExecutor
import ir.metrix.internal.utils.common.Time

/**
 * priority is the android.util.Log priority passed to Log.println. Declaration order gives the
 * enum ordering that the level filter compares.
 */
enum class LogLevel(val priority: Int) {
    TRACE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR), WTF(Log.ASSERT)
}

/**
 * The SDK's logger. Each level can be called directly, `Mlog.debug(tag, message, "key" to value)`,
 * or used as a builder, `Mlog.warn.message(...).withTag(...).withData(...).log()`.
 * Lines go to Logcat under the tag "Metrix" when their level is at least [levelFilter].
 */
object Mlog {
    /**
     * Volatile, so a change from any thread is seen by the next dispatch. Items below this level
     * are dropped; for example, DEBUG is dropped under the INFO default.
     */
    @Volatile
    var levelFilter: LogLevel = LogLevel.INFO

    val trace = MlogLevel(LogLevel.TRACE)
    val debug = MlogLevel(LogLevel.DEBUG)
    val info = MlogLevel(LogLevel.INFO)
    val warn = MlogLevel(LogLevel.WARN)
    val error = MlogLevel(LogLevel.ERROR)
    val wtf = MlogLevel(LogLevel.WTF)

    private const val LOGCAT_TAG = "Metrix"

    /**
     * Open windows by aggregation key. Every access synchronizes on the map, because items can be
     * logged from any thread.
     */
    private val aggregations = mutableMapOf<String, MutableList<LogItem>>()

    internal fun dispatch(item: LogItem) {
        val aggregation = item.aggregation
        // Aggregated items skip the level check here. The item produced when the window closes has
        // no aggregation, so it is filtered like any other item.
        if (aggregation != null) {
            aggregate(item, aggregation)
            return
        }
        if (item.level < levelFilter) return
        val text = buildString {
            // Example: tags A and B, message "sent" and data id=3 give the line "[A, B] sent  id:
            // 3".
            if (item.tags.isNotEmpty()) append(item.tags.joinToString(", ", "[", "] "))
            // With neither a message nor an error, the line carries only the tags and data.
            append(item.message ?: item.error?.toString() ?: "")
            if (item.data.isNotEmpty()) {
                append("  ")
                append(item.data.entries.joinToString(", ") { "${it.key}: ${it.value}" })
            }
        }
        // The stack trace is appended below the text in the same Logcat entry.
        if (item.error != null) {
            Log.println(item.level.priority, LOGCAT_TAG, text + "\n" + Log.getStackTraceString(item.error))
        } else {
            Log.println(item.level.priority, LOGCAT_TAG, text)
        }
    }

    /**
     * The first item of a key opens a window of the aggregation's time; items of the same key in
     * that window are collected, and when it closes one item built by the aggregation's block is
     * logged in their place. A window with one item logs that item unchanged.
     */
    private fun aggregate(item: LogItem, aggregation: LogItem.Aggregation) {
        val opensWindow: Boolean
        synchronized(aggregations) {
            val list = aggregations[aggregation.key]
            // Deciding inside the lock means exactly one caller schedules the close, even when two
            // threads log the same key at once.
            opensWindow = list == null
            if (list == null) aggregations[aggregation.key] = mutableListOf(item) else list.add(item)
        }
        if (!opensWindow) return
        cpuExecutor(aggregation.time) {
            // Removing the key under the lock ends the window, so an item logged after this point
            // opens a new window. A null result means the key is already gone, and nothing is
            // logged.
            val logs = synchronized(aggregations) { aggregations.remove(aggregation.key) } ?: return@cpuExecutor
            val result = if (logs.size == 1) {
                logs[0].copyWithoutAggregation()
            } else {
                // The aggregated item starts as a copy of the newest item, so its level, tags,
                // message and data come from that item unless the block changes them. Its logs
                // field gives the block every collected item.
                logs.last().copyWithoutAggregation().also { aggregated ->
                    aggregated.logs = logs
                    aggregation.block(aggregated)
                }
            }
            // The result carries no aggregation, so this dispatch goes straight to the level
            // filter and Logcat.
            dispatch(result)
        }
    }
}

/**
 * One level of [Mlog]; calling it logs a line at once, its builder functions start a [LogItem].
 */
class MlogLevel internal constructor(private val level: LogLevel) {

    operator fun invoke(tag: String, message: String, vararg data: Pair<String, Any?>) =
        LogItem(level).withTag(tag).message(message).withData(*data).log()

    operator fun invoke(tag: String, message: String, error: Throwable?, vararg data: Pair<String, Any?>) =
        LogItem(level).withTag(tag).message(message).withError(error).withData(*data).log()

    /**
     * When the exception has no message, the log message falls back to its simple class name.
     */
    operator fun invoke(tag: String, error: Throwable, vararg data: Pair<String, Any?>) =
        LogItem(level).withTag(tag).message(error.message ?: error.javaClass.simpleName).withError(error)
            .withData(*data).log()

    operator fun invoke(firstTag: String, secondTag: String, message: String, vararg data: Pair<String, Any?>) =
        LogItem(level).withTag(firstTag, secondTag).message(message).withData(*data).log()

    fun message(message: String): LogItem = LogItem(level).message(message)

    fun withTag(vararg tags: String): LogItem = LogItem(level).withTag(*tags)

    fun withError(error: Throwable?): LogItem = LogItem(level).withError(error)

    fun withData(key: String, value: Any?): LogItem = LogItem(level).withData(key, value)
}

/**
 * A log line being built; nothing is written until [log] is called.
 */
class LogItem internal constructor(val level: LogLevel) {
    var message: String? = null
        private set
    val tags = mutableListOf<String>()
    /**
     * Insertion-ordered, so data prints in the order it was added. A repeated key keeps its first
     * position but takes the last value.
     */
    val data = linkedMapOf<String, Any?>()
    var error: Throwable? = null
        private set
    /**
     * Set only by aggregate; dispatch reads it to route the item into a window instead of Logcat.
     */
    internal var aggregation: Aggregation? = null

    /**
     * In the block of [aggregate], the items collected in the window, oldest first.
     */
    var logs: List<LogItem> = emptyList()
        internal set

    internal class Aggregation(val key: String, val time: Time, val block: LogItem.() -> Unit)

    fun message(message: String): LogItem = apply { this.message = message }

    fun withTag(vararg tags: String): LogItem = apply { this.tags.addAll(tags) }

    fun withError(error: Throwable?): LogItem = apply { this.error = error }

    fun withData(key: String, value: Any?): LogItem = apply { data[key] = value }

    fun withData(vararg data: Pair<String, Any?>): LogItem = apply { data.forEach { this.data[it.first] = it.second } }

    /**
     * Collects this item with the others logged under [key] during [time], and logs one item made
     * by [block] for all of them (see [Mlog]).
     */
    fun aggregate(key: String, time: Time, block: LogItem.() -> Unit): LogItem =
        apply { aggregation = Aggregation(key, time, block) }

    fun log() = Mlog.dispatch(this)

    /**
     * Leaves aggregation and logs unset, so the copy is logged directly rather than aggregated
     * again. Tags and data go into new collections, while the error object is shared.
     */
    internal fun copyWithoutAggregation(): LogItem = LogItem(level).also {
        it.message = message
        it.tags.addAll(tags)
        it.data.putAll(data)
        it.error = error
    }
}
