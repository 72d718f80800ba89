/*
 * Value type for durations used across the SDK. Comparison, equality, sums and differences all go
 * through milliseconds, so mixed units combine correctly but parts smaller than a millisecond are
 * dropped.
 */
package ir.metrix.internal.utils.common

import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * An amount of time in a given unit. Two times are equal when they last as long, whatever their
 * units, so 1 second equals 1000 milliseconds.
 */
class Time(val time: Long, val timeUnit: TimeUnit) : Comparable<Time> {

    fun toMillis(): Long = timeUnit.toMillis(time)

    fun toSeconds(): Long = timeUnit.toSeconds(time)

    /**
     * The result is always in milliseconds; for example, seconds(2) + millis(500) gives 2500 ms.
     */
    operator fun plus(other: Time): Time = Time(toMillis() + other.toMillis(), TimeUnit.MILLISECONDS)

    operator fun minus(other: Time): Time = Time(toMillis() - other.toMillis(), TimeUnit.MILLISECONDS)

    override fun compareTo(other: Time): Int = toMillis().compareTo(other.toMillis())

    override fun equals(other: Any?): Boolean = other is Time && toMillis() == other.toMillis()

    /**
     * Hashes the millisecond value, so times that are equal by duration share a hash, as equals
     * requires.
     */
    override fun hashCode(): Int = toMillis().hashCode()

    override fun toString(): String = "${toMillis()} ms"
}

fun millis(millis: Long): Time = Time(millis, TimeUnit.MILLISECONDS)

fun seconds(seconds: Long): Time = Time(seconds, TimeUnit.SECONDS)

fun seconds(seconds: Int): Time = Time(seconds.toLong(), TimeUnit.SECONDS)

fun minutes(minutes: Long): Time = Time(minutes, TimeUnit.MINUTES)

/**
 * Current wall-clock time.
 */
fun now(): Time = Time(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

/**
 * Plain Long form of now, for callers that need no Time object.
 */
fun nowMillis(): Long = System.currentTimeMillis()

/**
 * Delay for the given retry attempt: base * 2^(retryCount - 1) seconds, with attempt 0 or less
 * giving no delay. For example a base of 10 gives 10s, 20s, 40s for attempts 1, 2, 3. The exponent
 * is capped so the delay stays below a day.
 */
fun secondsExponentialBackoff(base: Int, retryCount: Int): Time {
    // Example: base 60 with retryCount 12 gives exponent 11 and 60 * 2048 = 122880 seconds, which
    // is then capped to 86400.
    if (retryCount <= 0) return seconds(0L)
    // Capping the exponent at 20 keeps the power bounded before the day cap applies.
    val exponent = minOf(retryCount - 1, MAX_BACKOFF_EXPONENT)
    val delay = (base * 2.0.pow(exponent)).toLong()
    return seconds(minOf(delay, MAX_BACKOFF_SECONDS))
}

@JvmName("secondsExponentialBackoffFrom")
fun Int.secondsExponentialBackoff(retryCount: Int): Time = secondsExponentialBackoff(this, retryCount)

private const val MAX_BACKOFF_EXPONENT = 20
/**
 * One day in seconds, the upper bound on any backoff.
 */
private const val MAX_BACKOFF_SECONDS = 24 * 60 * 60L
