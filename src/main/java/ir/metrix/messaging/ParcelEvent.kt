package ir.metrix.messaging

import ir.metrix.internal.utils.common.Time

internal abstract class ParcelEvent {

    abstract val id: String

    abstract val time: Time

    abstract val type: EventType

    abstract val connectionType: String


    /**
     * Identity is the event id only; the check is against ParcelEvent, so an object that is not a
     * ParcelEvent is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ParcelEvent) {
            return id == other.id
        }
        return false
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only id.
        return id.hashCode()
    }
}
