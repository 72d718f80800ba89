/*
 * Implements a small push stream: PublishRelay and BehaviorRelay are the sources, fed through
 * accept. filter, debounce and emitEvery each return a Relay whose subscribe subscribes to the
 * upstream relay with a wrapping callback. Each subscribe on a derived relay builds its own
 * counters, so its subscriptions share no state. Callbacks run through deliver, which sends a
 * thrown exception to the subscriber's onError when there is one.
 */
package ir.metrix.internal.utils.common.rx

import ir.metrix.internal.cpuExecutor
import ir.metrix.internal.utils.common.Time
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * A small push stream. Values are handed to subscribers on the thread that accepts them, except
 * after [debounce], which hands them over on the CPU executor. An exception thrown by a
 * subscriber goes to that subscriber's onError, not to the thread that emitted the value.
 *
 * Operators are cold: [filter], [debounce] and [emitEvery] give a new Relay that only subscribes
 * upstream once something subscribes to it, so a value replayed by a [BehaviorRelay] is not lost.
 */
abstract class Relay<T> {

    /**
     * Registers a subscriber. With no [onError], errors of [onVal] are dropped after logging by
     * the caller of [justDo]; here they are simply swallowed.
     */
    abstract fun subscribe(onError: ((Throwable) -> Unit)? = null, onVal: (T) -> Unit)

    fun filter(predicate: (T) -> Boolean): Relay<T> {
        val upstream = this
        return object : Relay<T>() {
            override fun subscribe(onError: ((Throwable) -> Unit)?, onVal: (T) -> Unit) {
                // The predicate runs inside upstream's delivery, so an exception from it reaches
                // the same onError as one from onVal.
                upstream.subscribe(onError) { if (predicate(it)) onVal(it) }
            }
        }
    }

    /**
     * Passes a value on only when [time] has passed without a newer one; each value restarts the
     * wait, so a burst gives one value, its last.
     */
    fun debounce(time: Time): Relay<T> {
        val upstream = this
        return object : Relay<T>() {
            override fun subscribe(onError: ((Throwable) -> Unit)?, onVal: (T) -> Unit) {
                val lastEmission = AtomicLong(0)
                upstream.subscribe(onError) { value ->
                    val emission = lastEmission.incrementAndGet()
                    cpuExecutor(time) {
                        if (lastEmission.get() == emission) {
                            deliver(value, onError, onVal)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes on every [count]-th value: with 3, the 3rd, 6th, 9th ... values.
     */
    fun emitEvery(count: Int): Relay<T> {
        val upstream = this
        return object : Relay<T>() {
            override fun subscribe(onError: ((Throwable) -> Unit)?, onVal: (T) -> Unit) {
                val received = AtomicLong(0)
                upstream.subscribe(onError) { value ->
                    if (count <= 1 || received.incrementAndGet() % count == 0L) {
                        onVal(value)
                    }
                }
            }
        }
    }

    /**
     * With no onError, the exception is rethrown to whoever delivered: the caller of accept, or
     * the CPU executor task after debounce.
     */
    protected fun deliver(value: T, onError: ((Throwable) -> Unit)?, onVal: (T) -> Unit) {
        try {
            onVal(value)
        } catch (t: Throwable) {
            if (onError != null) onError(t) else throw t
        }
    }
}

/**
 * A Relay that hands every accepted value to its current subscribers.
 */
open class PublishRelay<T> : Relay<T>() {
    protected class Subscriber<T>(val onError: ((Throwable) -> Unit)?, val onVal: (T) -> Unit)

    /**
     * The list is copy-on-write, so accept iterates a snapshot. A subscribe made inside a callback
     * does not disturb the loop, and that new subscriber misses the value in flight.
     */
    protected val subscribers = CopyOnWriteArrayList<Subscriber<T>>()

    override fun subscribe(onError: ((Throwable) -> Unit)?, onVal: (T) -> Unit) {
        subscribers.add(Subscriber(onError, onVal))
    }

    open fun accept(value: T) {
        subscribers.forEach { deliver(value, it.onError, it.onVal) }
    }
}

/**
 * A Relay that also remembers the last accepted value and hands it to each new subscriber at once.
 */
class BehaviorRelay<T> : PublishRelay<T>() {
    /**
     * NO_VALUE rather than null marks that nothing has been accepted yet, so a null T can be
     * remembered. The field is volatile, so a value set by accept on one thread is seen by
     * subscribe on another.
     */
    @Volatile
    private var latest: Any? = NO_VALUE

    override fun subscribe(onError: ((Throwable) -> Unit)?, onVal: (T) -> Unit) {
        super.subscribe(onError, onVal)
        val current = latest
        if (current !== NO_VALUE) {
            @Suppress("UNCHECKED_CAST")
            deliver(current as T, onError, onVal)
        }
    }

    override fun accept(value: T) {
        // The value is stored before delivery, so anyone who subscribes while this accept runs
        // still gets it by replay.
        latest = value
        super.accept(value)
    }

    private companion object {
        val NO_VALUE = Any()
    }
}
