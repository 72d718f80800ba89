package io.sentry.sqlite

import io.sentry.IScopes
import io.sentry.Instrumenter
import io.sentry.Sentry
import io.sentry.SentryLongDate
import io.sentry.SpanStatus

/**
 * Records one Sentry span per SQL statement execution, as a child of the span active at the time
 * of recording. Timestamps are the Sentry date provider's epoch nanoseconds. Nothing is recorded
 * when Sentry is disabled or no span is active.
 */
class DriverSpans(private val databaseName: String?) {

    /**
     * Without a database name, db.name is left off every span.
     */
    constructor() : this(null)

    private fun scopes(): IScopes = Sentry.getCurrentScopes()

    /**
     * Start time of an execution, in nanoseconds since the epoch.
     */
    fun startTimestamp(): Long =
        scopes().options.dateProvider.now().nanoTimestamp()

    /**
     * Records [sql] as a finished span that started at [startTimestampNanos] and lasted
     * [durationNanos] (the time spent inside the driver only).
     */
    fun record(
        sql: String,
        startTimestampNanos: Long,
        durationNanos: Long,
        status: SpanStatus,
        throwable: Throwable? = null,
    ) {
        val scopes = scopes()
        // When the SDK is disabled nothing is recorded, and startChild is never called.
        if (!scopes.isEnabled) return
        val parent = scopes.span ?: return
        // The child starts at the given time, not at the time of recording, so the span covers the
        // execution itself.
        val span = parent.startChild(OPERATION, sql, SentryLongDate(startTimestampNanos), Instrumenter.SENTRY)
        span.setData(DB_SYSTEM_KEY, DB_SYSTEM)
        databaseName?.let { span.setData(DB_NAME_KEY, it) }
        throwable?.let { span.throwable = it }
        // End time is start plus duration. For example, a start of 1_000_000 ns and a duration of
        // 250_000 ns end at 1_250_000 ns.
        span.finish(status, SentryLongDate(startTimestampNanos + durationNanos))
    }

    private companion object {
        const val OPERATION = "db.sql.query"
        const val DB_SYSTEM_KEY = "db.system"
        const val DB_SYSTEM = "sqlite"
        const val DB_NAME_KEY = "db.name"
    }
}
