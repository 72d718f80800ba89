package ir.metrix.messaging

import android.content.Context
import com.squareup.moshi.JsonDataException
import ir.metrix.internal.MetrixConfig
import ir.metrix.internal.MetrixMoshi
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.common.millis
import ir.metrix.internal.utils.common.rx.PublishRelay
import ir.metrix.internal.utils.common.rx.justDo
import java.io.IOException

/**
 * Keeps pending events in memory and mirrors them to shared preferences, one entry per event id
 * holding the event's JSON.
 */
internal class EventStore(
    private val metrixConfig: MetrixConfig,
    moshi: MetrixMoshi,
    context: android.content.Context,
) {

    private val sharedPrefs = context.getSharedPreferences(EVENT_STORE_NAME, Context.MODE_PRIVATE)

    private val eventAdapter = moshi.adapter(Event::class.java)

    private val persister = PublishRelay<PersistAction>()

    /**
     * Pending count per type, checked against the per-type limit in storeEvent; a type with no
     * entry counts as zero.
     */
    private val eventCountPerType = mutableMapOf<EventType, Int>()

    // In-memory cache of the events, used to reduce disk reads and writes.
    // New events are collected in newEvents and removed ids in removedEvents,
    // both are merged into storedEvents when the events are read.
    private var storedEvents: List<Event> = emptyList()
    private var newEvents: MutableList<Event> = mutableListOf()
    private var removedEvents: MutableSet<String> = mutableSetOf()

    // Ids of all known events, for fast lookups
    private val existingEventIds = mutableSetOf<String>()

    init {
        initializeEventPersisting()
    }

    companion object {
        internal const val EVENT_STORE_NAME = "metrix_event_store"
        private val STORE_WRITE_RATE_LIMIT = millis(1000L)
    }

    private fun decreaseEventCount(eventType: EventType) {
        // A type with no entry is treated as 1, so removing an untracked type stores 0 instead of
        // going negative.
        val oldValue = eventCountPerType[eventType] ?: 1
        eventCountPerType[eventType] = oldValue - 1
    }

    private fun increaseEventCount(eventType: EventType) {
        val oldValue = eventCountPerType[eventType] ?: 0
        eventCountPerType[eventType] = oldValue + 1
    }

    /**
     * Collects persist actions and writes them to the shared preferences in one batch
     * once no new action has arrived for [STORE_WRITE_RATE_LIMIT], to prevent frequent
     * writing to storage.
     */
    private fun initializeEventPersisting() {
        // Every action is queued as soon as it arrives, so none is lost while the debounced write
        // below waits.
        val actionsQueue = mutableListOf<PersistAction>()
        persister.justDo {
            actionsQueue.add(it)
        }

        // Each new action restarts the timer; the batch is written only once a full second passes
        // with no new action.
        persister
            .debounce(STORE_WRITE_RATE_LIMIT)
            .justDo {
                // A burst of actions gives one debounced emission, but the queue may already be
                // empty when it fires.
                if (actionsQueue.isEmpty())
                    return@justDo

                Mlog.trace(
                    "EventStore",
                    "Persisting ${actionsQueue.size} changes in event store"
                )

                // All queued actions go into one editor, so a later Remove of an id overrides an
                // earlier Save in the same batch.
                sharedPrefs.edit().apply {
                    for (action in actionsQueue) {
                        when (action) {
                            is PersistAction.Save -> {
                                putString(action.storedEvent.id, eventAdapter.toJson(action.storedEvent)).apply()
                            }

                            is PersistAction.Remove -> {
                                remove(action.eventId)
                            }
                        }
                    }
                    apply()
                }
                // Cleared only after the batch is applied, so actions arriving later start a fresh
                // batch.
                actionsQueue.clear()
            }
    }

    /**
     * Return true if there is the event with given eventId.
     */
    fun contains(eventId: String): Boolean {
        // The ids set is updated at once on store and remove, so this reflects the latest calls
        // even before a disk write.
        return existingEventIds.contains(eventId)
    }

    /**
     * Returns the list of all available events
     * Returned list will **NOT** contain already removed events.
     *
     * @see [removeEvent]
     */
    val allEvents: List<Event>
        get() {
            // The final result, this should be immutable at any time
            var eventsList: List<Event>

            // Pending additions and removals are merged here and then reset, so the next read
            // starts from the merged list.
            if (newEvents.isNotEmpty()) {
                // The + makes a new list, so a list returned earlier does not change when events
                // are added later.
                eventsList = storedEvents + newEvents
                newEvents = mutableListOf()
            } else {
                eventsList = storedEvents
            }

            if (removedEvents.isNotEmpty()) {
                // filterNot also builds a new list, so earlier results are unaffected by removals.
                eventsList = eventsList.filterNot { it.id in removedEvents }
                removedEvents = mutableSetOf()
            }

            storedEvents = eventsList

            return eventsList
        }

    /**
     * Return the number of stored events.
     */
    val size: Int
        get() = existingEventIds.size

    /**
     * Stores a single event async without blocking.
     *
     * @return true if given event was queued for persisting, false otherwise.
     */
    fun persistEvent(event: Event, insertIfNotExist: Boolean = true): Boolean {
        // With insertIfNotExist false, only an update of a known event is allowed; an unknown id
        // is not written.
        if (!insertIfNotExist && !existingEventIds.contains(event.id)) return false
        persister.accept(PersistAction.Save(event))
        return true
    }

    /**
     * Returns an immutable list of currently saved events.
     */
    fun readEvents(): List<Event> {
        return allEvents
    }

    /**
     * This removes the event with [storedEventId] from the in-memory cache and
     * queues its removal from the disk.
     */
    fun removeEvent(storedEventId: String, storedEventType: EventType) {
        // The event leaves the in-memory cache on the next read of allEvents and is deleted from
        // disk on the next batch write.
        removedEvents.add(storedEventId)
        existingEventIds.remove(storedEventId)
        persister.accept(PersistAction.Remove(storedEventId))
        decreaseEventCount(storedEventType)
    }

    /**
     * This removes the specified [storedEvents] from in-memory cache
     * @see removeEvent for more
     */
    fun removeEvents(storedEvents: List<Pair<String, EventType>>) {
        storedEvents.forEach { removeEvent(it.first, it.second) }
    }

    /**
     * Populates events storage with persisted events and returns the send priority to be used for
     * event delivery.
     * This method tries to recover all persisted events and retrieve their details.
     * If an event can't be parsed, it will be deleted to prevent recurring crashes.
     */
    fun restoreEvents(): SendPriority? {
        try {
            // Every key in this preferences file is taken to be an event id.
            val eventIds = sharedPrefs.all.keys
            val invalidEventIds = mutableListOf<String>()
            val events = mutableListOf<Event>()

            if (eventIds.size > 0) {
                var highestPriority: SendPriority = SendPriority.WHENEVER
                eventIds.forEach {
                    val eventStr = sharedPrefs.getString(it, "")
                    // A blank or missing value is skipped but not counted as invalid, so it is
                    // neither removed nor counted in the all-invalid check.
                    if (eventStr.isNullOrBlank()) return@forEach

                    val event = try {
                        eventAdapter.fromJson(eventStr)
                    } catch (e: Exception) {
                        // In case of any IO or JSON exception, it means event is not in a readable format
                        if (e is IOException || e is JsonDataException) {
                            Mlog.warn(
                                "EventStore",
                                "Unable to recover persisted event",
                                e,
                                "Event Data" to eventStr
                            )
                            invalidEventIds.add(it)
                            null
                        } else {
                            // Anything other than an unreadable-format error goes to the outer
                            // catch, which logs it and returns null.
                            throw e
                        }
                    } ?: return@forEach

                    events.add(event)
                    increaseEventCount(event.type)
                    // Keeps the greatest priority across restored events, starting from WHENEVER;
                    // this sets the delivery schedule.
                    if (event.sendPriority > highestPriority) {
                        highestPriority = event.sendPriority
                    }
                }

                // Restored events go through newEvents so they merge into storedEvents on the next
                // read.
                newEvents.addAll(events)
                existingEventIds.addAll(events.map { event -> event.id })


                Mlog.debug(
                    "EventStore",
                    "Restored ${eventIds.size} pending events, will schedule with priority $highestPriority",
                    "Event Types" to events.groupBy { it.type }.mapValues { it.value.size }
                )

                // Deleting invalid persisted events to prevent a recurring crash on restore
                invalidEventIds.forEach {
                    persister.accept(PersistAction.Remove(it))
                }

                // Example: 3 keys all unparseable gives null; 3 keys with 1 readable gives that
                // event's priority.
                return if (invalidEventIds.size == eventIds.size) {
                    // If all events are invalid persisted events, we return null,
                    // so there won't be a re-try for delivering invalid events.
                    null
                } else {
                    highestPriority
                }
            } else {
                // No events were restored
                return null
            }
        } catch (exception: Exception) {
            Mlog.error("Event", EventRestoreException("Restoring events failed", exception))
        }
        return null
    }

    /**
     * Adds the given [event] to the in-memory store and, if [persist] is true, queues it
     * for persisting.
     * Returns false if the event is a duplicate or too many events of its type are pending.
     */
    fun storeEvent(event: Event, persist: Boolean): Boolean {
        // Duplicate ids are rejected so one event is never queued or sent twice.
        if (existingEventIds.contains(event.id)) {
            Mlog.error(
                "EventStore",
                "Attempted to store event with duplicate id",
                "Event" to eventAdapter.toJson(event)
            )
            return false
        }

        // Example: with a limit of 100 and 100 pending events of this type, the new event is
        // dropped.
        if ((eventCountPerType[event.type] ?: 0) >= metrixConfig.maxPendingEventsForType(event.type)) {
            Mlog.warn
                .message("Ignoring event with type ${event.type}, too many events of this type are already pending")
                .withTag("EventStore")
                .withData("Pending Count", eventCountPerType[event.type])
                .aggregate("event_type_limit", millis(500L)) {
                    message(
                        "Ignoring ${logs.size} events with type " +
                                "${event.type}, too many events of this type are already pending"
                    )
                    withData("Pending Count", eventCountPerType[event.type])
                }
                .log()
            return false
        }

        newEvents.add(event)
        existingEventIds.add(event.id)

        if (persist) {
            persistEvent(event)
        }

        // Counted whether or not it is persisted, so in-memory-only events also count toward the
        // limit.
        increaseEventCount(event.type)

        return true
    }

}
