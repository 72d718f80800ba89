package ir.metrix.messaging

import ir.metrix.internal.utils.common.Time

abstract class Event {

    /**
     * Event's unique identifier.
     */
    abstract val id: String

    /**
     * Event's type, indicates the type of an event.
     */
    abstract val type: EventType

    /**
     * Time of the event.
     */
    abstract val time: Time

    /**
     * The priority of sending this event to the server
     */
    abstract val sendPriority: SendPriority

    /**
     * Connection type at the time of event creation
     */
    abstract val connectionType: String

    /**
     * Identity is the id alone: two events with the same id are equal even if type, time or
     * payload differ, so sets and maps dedupe by id.
     */
    override fun equals(other: Any?): Boolean = other is Event && id == other.id

    override fun hashCode(): Int = id.hashCode()
}
