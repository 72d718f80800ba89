/*
 * Holds each event in the shape written into a parcel: the same fields as the matching Event
 * class, minus sendPriority. Here type is a constructor parameter, so these classes do not tie the
 * type to the class; whoever builds them must pass the matching EventType.
 */
package ir.metrix.messaging

import ir.metrix.internal.utils.common.Time

/**
 * The forms events take inside a parcel sent to the server; each matches one [Event] class.
 */
internal class SessionStartParcelEvent(
    override val type: EventType,
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: Time,
    override val connectionType: String
) : ParcelEvent()

/**
 * Carries the screen flow and duration of SessionStopEvent, in the same order and units.
 */
internal class SessionStopParcelEvent(
    override val type: EventType,
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: Time,
    val screenFlow: List<String>,
    val duration: Long,
    override val connectionType: String
) : ParcelEvent()

internal class CustomParcelEvent(
    override val type: EventType,
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: Time,
    val name: String,
    val attributes: Map<String, String>,
    val metrics: Map<String, Double>,
    override val connectionType: String
) : ParcelEvent()

/**
 * Like SystemEvent, this class carries no session id or number.
 */
internal class SystemParcelEvent(
    override val type: EventType,
    override val id: String,
    override val time: Time,
    val messageName: MetrixMessage,
    val data: Map<String, String>,
    override val connectionType: String
) : ParcelEvent()

/**
 * Mirrors Revenue field for field; orderId stays nullable.
 */
internal class ParcelRevenue(
    override val type: EventType,
    override val id: String,
    val sessionId: String,
    val sessionNum: Int,
    override val time: Time,
    val name: String,
    val revenue: Double,
    val orderId: String?,
    val currency: RevenueCurrency,
    override val connectionType: String
) : ParcelEvent()
