package ir.metrix.messaging

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.squareup.moshi.JsonAdapter

import ir.metrix.UserInfoHolder
import ir.metrix.internal.MetrixGlobalLifecycle
import ir.metrix.internal.MetrixMoshi
import ir.metrix.internal.MetrixStorage
import ir.metrix.internal.ServerConfig
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.common.callBy
import ir.metrix.internal.utils.common.secondsExponentialBackoff
import ir.metrix.internal.utils.common.rx.PublishRelay
import ir.metrix.internal.utils.common.rx.justDo
import ir.metrix.network.NetworkCourier
import ir.metrix.network.ResponseModel
import ir.metrix.referrer.internal.ReferrerLifecycle

import java.util.concurrent.TimeUnit

/**
 * This class does three main jobs regarding event sending:
 * 1. It gathers stored events for sending to the server and has [EventStore] to manage event storing and removing.
 * 2. It accepts new events and signals the triggering system that this event has arrived.
 * 3. It eventually generates a Job that sends the parcel to the server and respects backoff policy too.
 */
internal class PostOffice(
    private val eventStore: EventStore,
    private val parcelStamper: ParcelStamper,
    internal val serverConfig: ServerConfig,
    private val networkCourier: NetworkCourier,
    private val userInfoHolder: UserInfoHolder,
    private val context: Context,
    private val globalLifecycle: MetrixGlobalLifecycle,
    private val referrerLifecycle: ReferrerLifecycle,
    metrixStorage: MetrixStorage,
    moshi: MetrixMoshi,
) {
    /**
     * Lazily initialize [parcelAdapter] to prevent [Moshi] from creating the adapter for nothing.
     */
    private val parcelAdapter: JsonAdapter<Parcel> by lazy { moshi.adapter(Parcel::class.java) }

    /**
     * Using PublishRelay to accept signals from [sendEvent] to activate [triggerEventRequestSender],
     * in which [serverConfig] checks are guaranteed to be handled.
     */
    private val signalThrottler = PublishRelay<EventSignal>()
    /**
     * Persisted in storage, so the backoff level survives process restarts. It is reset to 0 on a
     * successful send or when an empty parcel is collected, and raised by one on each failed post.
     */
    private var parcelPostRetryCount by metrixStorage.storedInt("parcel-post-retry-count", 0)

    /**
     * Every stored event is read into one parcel under a freshly generated id, then stamped. If
     * the store is empty the parcel has no events.
     */
    private fun collectParcelForSending(): StampedParcel =
        Parcel(
            Parcel.generateParcelId(),
            events = generateParcelEvents(eventStore.readEvents())
        ).let(parcelStamper::stampParcel)

    /**
     * Each event is cast to the class matching its type. An event whose class does not match its
     * type fails the cast.
     */
    private fun generateParcelEvents(events: List<Event>): List<ParcelEvent> =
        events.map {
            when (it.type) {
                EventType.SESSION_START -> {
                    it as SessionStartEvent
                    SessionStartParcelEvent(
                        type = it.type,
                        id = it.id,
                        sessionId = it.sessionId,
                        sessionNum = it.sessionNum,
                        time = it.time,
                        connectionType = it.connectionType
                    )
                }
                EventType.SESSION_STOP -> {
                    it as SessionStopEvent
                    SessionStopParcelEvent(
                        type = it.type,
                        id = it.id,
                        sessionId = it.sessionId,
                        sessionNum = it.sessionNum,
                        time = it.time,
                        screenFlow = it.screenFlow,
                        duration = it.duration,
                        connectionType = it.connectionType
                    )
                }
                EventType.CUSTOM -> {
                    it as CustomEvent
                    CustomParcelEvent(
                        type = it.type,
                        id = it.id,
                        sessionId = it.sessionId,
                        sessionNum = it.sessionNum,
                        time = it.time,
                        name = it.name,
                        attributes = it.attributes,
                        metrics = it.metrics,
                        connectionType = it.connectionType
                    )
                }
                EventType.METRIX_MESSAGE -> {
                    it as SystemEvent
                    SystemParcelEvent(
                        type = it.type,
                        id = it.id,
                        time = it.time,
                        messageName = it.messageName,
                        data = it.data,
                        connectionType = it.connectionType
                    )
                }
                EventType.REVENUE -> {
                    it as Revenue
                    ParcelRevenue(
                        type = it.type,
                        id = it.id,
                        sessionId = it.sessionId,
                        sessionNum = it.sessionNum,
                        time = it.time,
                        name = it.name,
                        revenue = it.revenue,
                        orderId = it.orderId,
                        currency = it.currency,
                        connectionType = it.connectionType
                    )
                }
            }
        }

    /**
     * The throttler pipelines are wired before the pre-init callback so a restored-events signal
     * is not published with no subscribers.
     */
    init {
        initializeThrottler()
        globalLifecycle.waitForPreInit {
            // When the SDK is pre-initialized, we might have some events from previous executions to send
            // as the triggering system is already initialized.
            eventStore.restoreEvents()?.let { priority ->
                signalThrottler.accept(EventSignal(priority))
            }
        }
    }

    /**
     * [networkCourier] sends the [Parcel].
     * On success [onParcelSent], on fail [onParcelError].
     */
    private fun sendParcel(parcel: StampedParcel) {
        // Don't send empty parcels, there's no point.
        if (parcel.events.isEmpty()) {
            // Returns without touching the retry counter.
            return
        }
        networkCourier.postParcel(parcel).callBy(
            onSuccess = { onParcelSent(parcel.events, it) },
            onFail = { onParcelError(parcel.events, it) }
        )
    }

    private fun onParcelSent(events: List<ParcelEvent>, response: ResponseModel) {
        Mlog.info(
            "Event",
            "Parcel successfully sent with ${events.size} events. Types: ${
                events.groupBy { it.type }.mapValues { it.value.size }
            }"
        )
        // The user id returned by the server is stored before the events are dropped.
        userInfoHolder.updateUserId(response.userId)
        // Only the events in this parcel are removed, matched by id and type. Events stored while
        // the request was in flight stay for the next parcel.
        eventStore.removeEvents(events.map { it.id to it.type })
        parcelPostRetryCount = 0
    }

    private fun onParcelError(events: List<ParcelEvent>, cause: Throwable) {
        Mlog.warn(
            "Event",
            "Parcel sending failed, scheduling a retry",
            cause,
            "Event Count" to events.size,
            "Cause" to cause.localizedMessage
        )
        // The counter is incremented before scheduling, so the retry is delayed by the backoff for
        // the new failure count.
        parcelPostRetryCount++
        scheduleEventsPostTask()
    }

    /**
     * Three subscribers share one relay. IMMEDIATE signals trigger at once, and WHENEVER signals
     * trigger both after a quiet period and after every N signals, whichever comes first. Throttle
     * time and count are read once, when the pipelines are built.
     */
    @Suppress("ComplexMethod")
    private fun initializeThrottler() {
        // SendPriority.IMMEDIATE
        signalThrottler
            .filter { it.sendPriority == SendPriority.IMMEDIATE }
            .justDo { triggerEventRequestSender() }
        // SendPriority.WHENEVER
        signalThrottler
            .filter { it.sendPriority == SendPriority.WHENEVER }
            // Regular-priority signals are debounced by the configured throttle time.
            .debounce(serverConfig.config.eventsPostThrottleTime)
            .justDo { triggerEventRequestSender() }
        // SendPriority.WHENEVER
        signalThrottler
            .filter { it.sendPriority == SendPriority.WHENEVER }
            // Also trigger the sender after every configured number of regular-priority signals.
            .emitEvery(serverConfig.config.eventsPostTriggerCount)
            .justDo { triggerEventRequestSender() }
    }

    fun collectAndSendParcel() {
        val parcel = collectParcelForSending()

        // Don't send empty parcels, there's no point.
        if (parcel.events.isEmpty()) {
            Mlog.warn("Event", "Attempting to send empty parcel, ignoring parcel")
            // An empty store means nothing is pending retry, so the backoff is cleared and the
            // next real send starts without delay.
            parcelPostRetryCount = 0
            return
        }

        // Serialized here only for the debug log. The courier is handed the parcel object itself.
        val json = parcelAdapter.toJson(parcel)
        Mlog.debug(
            "Event", "Sending parcel",
            "Parcel" to json, "Size" to json.length,
            "Id" to parcel.parcelId
        )
        sendParcel(parcel)
    }

    internal class EventSignal(val sendPriority: SendPriority)

    /**
     * Call this method to log an event object.
     * Depending on its [SendPriority], it tries to send this event to server.
     * @param persistAcrossRuns passed to [EventStore] when storing the event.
     */
    fun sendEvent(event: Event, persistAcrossRuns: Boolean = true) {
        /**
         * A signal is emitted only when the store accepted the event.
         */
        if (eventStore.storeEvent(event, persistAcrossRuns))
            signalThrottler.accept(EventSignal(event.sendPriority))
    }

    /**
     * Waits for referrer data and a config update, then schedules [EventsPosterTask]
     * using [scheduleEventsPostTask] if the SDK is enabled.
     */
    private fun triggerEventRequestSender() =
        serverConfig.checkConfigStatus().also {
            // Sending waits for referrer data first, then a config update. Nothing is scheduled if
            // the SDK is disabled in the config at that point.
            referrerLifecycle.waitForReferrerData {
                globalLifecycle.waitForConfigUpdate {
                    //If  it's enabled, then we can send the data
                    if (serverConfig.config.sdkEnabled)
                        scheduleEventsPostTask()
                }
            }
        }

    /**
     * Use [EventsPosterTask] to handle retry when we have an error.
     * We calculate the delay time with backoffBase and retry count,
     * and then set it as initial delay to schedule next task.
     * The task is enqueued with [ExistingWorkPolicy.REPLACE].
     * It also requires a network connection for it to be scheduled.
     */
    internal fun scheduleEventsPostTask() {
        // The delay grows with the stored retry count from base 10 seconds, so each consecutive
        // failure waits longer before the next attempt.
        val retryDelay = secondsExponentialBackoff(
            EVENTS_REQUEST_BACKOFF_BASE,
            parcelPostRetryCount
        ).toSeconds()
        val workRequest = OneTimeWorkRequest.Builder(EventsPosterTask::class.java)
            .setInitialDelay(retryDelay, TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED) // setting a network constraint
                    .build()
            )
            .addTag("metrix_events_sender_task")
            .addTag("metrix")
            .build()
        // A unique work name with REPLACE means only one pending sender task exists. A new trigger
        // discards a delayed retry and restarts its delay from the current retry count.
        WorkManager.getInstance(context).beginUniqueWork(
            "metrix_events_sender_task",
            ExistingWorkPolicy.REPLACE, // if exists, replace with this work
            workRequest
        ).enqueue()
    }

    private companion object {
        private const val EVENTS_REQUEST_BACKOFF_BASE = 10
    }
}
