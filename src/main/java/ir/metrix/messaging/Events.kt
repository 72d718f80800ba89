/*
 * Models the events the SDK records before they are stored and sent. Each class fixes type with an
 * initializer, so an event's type always matches its class and cannot be passed in. All of them
 * carry id, time, sendPriority and connectionType from Event, and all but SystemEvent also carry a
 * session id and number.
 */
package ir.metrix.messaging

import ir.metrix.internal.utils.common.Time

/**
 * Start of a session; only the first session of an install sends it.
 */
class SessionStartEvent(
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: Time,
    override val sendPriority: SendPriority,
    override val connectionType: String
) : Event() {
    override val type: EventType = EventType.SESSION_START
}

/**
 * End of a session, with the screens seen (in order) and the total time spent on them in
 * milliseconds.
 */
class SessionStopEvent(
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: Time,
    override val sendPriority: SendPriority,
    flow: List<String>,
    val duration: Long,
    override val connectionType: String
) : Event() {
    override val type: EventType = EventType.SESSION_STOP
    /**
     * Taken in as flow but exposed as screenFlow, the same name that SessionStopParcelEvent uses.
     */
    val screenFlow: List<String> = flow
}

/**
 * An event the app sent, with its slug as [name].
 */
class CustomEvent(
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: Time,
    override val sendPriority: SendPriority,
    val name: String,
    val attributes: Map<String, String>,
    val metrics: Map<String, Double>,
    override val connectionType: String
) : Event() {
    /**
     * Attributes hold text values and metrics hold numeric ones; both maps are kept exactly as
     * passed, so an empty map stays empty.
     */
    override val type: EventType = EventType.CUSTOM
}

/**
 * A revenue the app reported.
 */
class Revenue(
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: Time,
    override val sendPriority: SendPriority,
    val name: String,
    val revenue: Double,
    val orderId: String?,
    val currency: RevenueCurrency,
    override val connectionType: String
) : Event() {
    override val type: EventType = EventType.REVENUE
}

/**
 * A message of the SDK itself, such as a new push token or a deeplink re-attribution.
 */
class SystemEvent(
    override val id: String,
    override val time: Time,
    override val sendPriority: SendPriority,
    val messageName: MetrixMessage,
    val data: Map<String, String>,
    override val connectionType: String
) : Event() {
    /**
     * SystemEvent is the only event class without a session id or number.
     */
    override val type: EventType = EventType.METRIX_MESSAGE
}
