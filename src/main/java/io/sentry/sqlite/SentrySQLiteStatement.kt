/*
 * Wraps a SQLite statement so that each execution, from its first step until it finishes, is
 * reported once through DriverSpans. The report carries the SQL text, a start timestamp and the
 * time spent inside the delegate's step calls. step starts the measurement and adds to a running
 * total. The span is emitted when a step returns no row, when a step throws, or on reset or close,
 * whichever comes first. All binding and column reads pass straight through without timing.
 */
package io.sentry.sqlite

import androidx.sqlite.SQLiteStatement
import io.sentry.SpanStatus

class SentrySQLiteStatement(
  private val delegate: SQLiteStatement,
  private val spans: DriverSpans,
  private val sql: String,
  private val nanoTimeProvider: () -> Long = { System.nanoTime() },
) : SQLiteStatement {
  // Sum of the time spent in delegate.step for the current execution; for example, three steps of
  // 2, 3 and 1 ms give 6,000,000 ns in the span.
  private var accumulatedDbNanos: Long = 0L
  // Null means no execution is being measured, which is also how recordSpan knows there is nothing
  // to emit.
  private var firstStepTimestampNanos: Long? = null
  private var stepsComplete: Boolean = false
  private var closed: Boolean = false

  override fun step(): Boolean {
    // Once the last row has been seen or the statement is closed, further steps are not timed, so
    // they cannot open a second span for the same execution.
    if (stepsComplete || closed) {
      return delegate.step()
    }

    val startNanos = nanoTimeProvider()
    return try {
      if (firstStepTimestampNanos == null) {
        firstStepTimestampNanos = spans.startTimestamp()
      }
      val hasRow = delegate.step()
      // A false result means there are no more rows, so the execution is finished and reported now
      // rather than at reset or close.
      stepsComplete = !hasRow
      accumulatedDbNanos += nanoTimeProvider() - startNanos
      if (stepsComplete) recordSpan(SpanStatus.OK)
      hasRow
    } catch (t: Throwable) {
      // On failure the partial time is still counted and the span is reported with the error
      // before rethrowing; clearing the start lets a later step begin a fresh span.
      accumulatedDbNanos += nanoTimeProvider() - startNanos
      recordSpan(SpanStatus.INTERNAL_ERROR, t)
      throw t
    }
  }

  override fun reset() {
    if (closed) {
      delegate.reset()
      return
    }

    try {
      // Reports an execution that was stepped but not run to the end; if it was already reported,
      // recordSpan does nothing. The finally resets the delegate and re-arms timing even if
      // recording throws.
      recordSpan(SpanStatus.OK)
    } finally {
      delegate.reset()
      stepsComplete = false
    }
  }

  override fun close() {
    closed = true
    // use closes the delegate even if recording the pending span throws.
    delegate.use {
      recordSpan(SpanStatus.OK)
    }
  }

  private fun recordSpan(
    status: SpanStatus,
    throwable: Throwable? = null,
  ) {
    // Only emit one span per execution (resets/closes are idempotent).
    val start = firstStepTimestampNanos ?: return
    // The values are copied and cleared before record is called, so each execution is emitted at
    // most once.
    val accumulated = accumulatedDbNanos
    firstStepTimestampNanos = null
    accumulatedDbNanos = 0L
    spans.record(sql, start, accumulated, status, throwable)
  }

  override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

  override fun bindBoolean(index: Int, value: Boolean) = delegate.bindBoolean(index, value)

  override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

  override fun bindFloat(index: Int, value: Float) = delegate.bindFloat(index, value)

  override fun bindInt(index: Int, value: Int) = delegate.bindInt(index, value)

  override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

  override fun bindNull(index: Int) = delegate.bindNull(index)

  override fun bindText(index: Int, value: String) = delegate.bindText(index, value)

  override fun clearBindings() = delegate.clearBindings()

  override fun getBlob(index: Int): ByteArray = delegate.getBlob(index)

  override fun getBoolean(index: Int): Boolean = delegate.getBoolean(index)

  override fun getColumnCount(): Int = delegate.getColumnCount()

  override fun getColumnName(index: Int): String = delegate.getColumnName(index)

  override fun getColumnNames(): List<String> = delegate.getColumnNames()

  override fun getColumnType(index: Int): Int = delegate.getColumnType(index)

  override fun getDouble(index: Int): Double = delegate.getDouble(index)

  override fun getFloat(index: Int): Float = delegate.getFloat(index)

  override fun getInt(index: Int): Int = delegate.getInt(index)

  override fun getLong(index: Int): Long = delegate.getLong(index)

  override fun getText(index: Int): String = delegate.getText(index)

  override fun isNull(index: Int): Boolean = delegate.isNull(index)
}
