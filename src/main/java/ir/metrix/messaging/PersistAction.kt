/*
 * Changes queued for the event store's batched writer: save an event's JSON under its id, or
 * delete by id.
 */
package ir.metrix.messaging

internal sealed class PersistAction {

    class Save(val storedEvent: Event) : PersistAction()

    class Remove(val eventId: String) : PersistAction() {
        constructor(storedEvent: Event) : this(storedEvent.id)
    }
}
