/*
 * Maps each event type to its cap on unsent events. User events get the larger cap and SDK events
 * the smaller one; for example, REVENUE gets 500 and SESSION_START gets 100.
 */
package ir.metrix.internal

import ir.metrix.messaging.EventType

/**
 * Local limits of the event store.
 */
internal class MetrixConfig {
    /**
     * How many unsent events of [type] may wait in the store; further ones are dropped until some
     * are sent.
     */
    fun maxPendingEventsForType(type: EventType): Int = when (type) {
        // The when lists every EventType, so adding a new type fails to compile until it is given
        // a cap.
        EventType.CUSTOM, EventType.REVENUE -> MAX_PENDING_USER_EVENTS
        EventType.SESSION_START, EventType.SESSION_STOP, EventType.METRIX_MESSAGE -> MAX_PENDING_SYSTEM_EVENTS
    }

    private companion object {
        const val MAX_PENDING_USER_EVENTS = 500
        const val MAX_PENDING_SYSTEM_EVENTS = 100
    }
}
