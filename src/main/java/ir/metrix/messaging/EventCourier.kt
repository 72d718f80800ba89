/*
 * Turns SDK calls for session start and stop, custom events, revenue, deeplink tokens and push
 * tokens into Event objects and hands each one to the PostOffice. Each event gets a freshly
 * generated id, a send priority and the network type name read at creation time, plus the current
 * session id and number where the event type carries them. Custom event attributes and global user
 * attributes first pass checkAttributesLimits against the server config. Input that fails is
 * dropped with a warning rather than truncated.
 */
package ir.metrix.messaging

import android.util.Log
import ir.metrix.UserConfiguration
import ir.metrix.internal.ServerConfig
import ir.metrix.internal.log.Mlog
import ir.metrix.internal.utils.common.IdGenerator
import ir.metrix.internal.utils.common.Time
import ir.metrix.internal.utils.common.now
import ir.metrix.session.LastSessionHolder
import ir.metrix.session.SessionActivity
import ir.metrix.session.SessionIdProvider
import ir.metrix.utils.NetworkInfoHelper

class EventCourier internal constructor(
    private val postOffice: PostOffice,
    private val sessionIdProvider: SessionIdProvider,
    private val serverConfig: ServerConfig,
    private val userConfiguration: UserConfiguration,
    private val lastSessionHolder: LastSessionHolder,
    private val networkInfoHelper: NetworkInfoHelper,
) {

    /**
     * Only a first session produces a SessionStartEvent, sent with IMMEDIATE priority; passing
     * false does nothing.
     */
    fun newSession(firstSession: Boolean) {
        if (firstSession) {
            postOffice.sendEvent(
                SessionStartEvent(
                    id = IdGenerator.generateId(),
                    sessionId = sessionIdProvider.getSessionId(),
                    sessionNum = sessionIdProvider.getSessionNumber(),
                    time = now(),
                    sendPriority = SendPriority.IMMEDIATE,
                    connectionType = networkInfoHelper.getNetworkType().name
                )
            )
        }
    }

    fun newCustomEvent(name: String, attributes: Map<String, String>?) {
        // A null attributes map is treated as empty both for the check and for the event payload;
        // metrics are sent empty here.
        if (checkAttributesLimits(attributes ?: emptyMap())) {
            Mlog.info("Event",
                "New custom event received",
                "Slug" to name,
                "Attributes" to attributes
            )
            postOffice.sendEvent(
                CustomEvent(
                    id = IdGenerator.generateId(),
                    sessionId = sessionIdProvider.getSessionId(),
                    sessionNum = sessionIdProvider.getSessionNumber(),
                    time = now(),
                    sendPriority = SendPriority.WHENEVER,
                    name = name,
                    attributes = attributes ?: emptyMap(),
                    metrics = emptyMap(),
                    connectionType = networkInfoHelper.getNetworkType().name
                )
            )
        } else {
            // Rejected events are not queued anywhere: the warning goes to the internal Mlog and
            // to Android's logcat under the Metrix tag.
            Mlog.warn("Event", "Event attributes exceed the limits. The event will be ignored", "EventName" to name)
            Log.w("Metrix",
                "Event attributes exceed the Metrix limits. The event will be ignored." +
                    " Event slug: $name")

        }
    }

    /**
     * Currency defaults to IRR, but because orderId follows it without a default, a caller relying
     * on that default must pass orderId by name.
     */
    fun newRevenue(slug: String, revenue: Double, currency: RevenueCurrency = RevenueCurrency.IRR, orderId: String?) {
        Mlog.info("Event",
            "New revenue received",
            "Slug" to slug,
            "Revenue" to revenue,
            "Currency" to currency,
            "OrderId" to orderId
        )
        postOffice.sendEvent(
            Revenue(
                id = IdGenerator.generateId(),
                sessionId = sessionIdProvider.getSessionId(),
                sessionNum = sessionIdProvider.getSessionNumber(),
                time = now(),
                sendPriority = SendPriority.WHENEVER,
                name = slug, revenue = revenue, orderId = orderId, currency = currency,
                connectionType = networkInfoHelper.getNetworkType().name
            )
        )
    }

    /**
     * Stop events use the caller's stopTime instead of now() and read the session id and number at
     * call time, so they describe whichever session is current when this runs.
     */
    fun sessionStopped(sessionFlow: List<SessionActivity>, stopTime: Time) {
        // Flow keeps the activity names in list order, and duration is the sum of the per-activity
        // durations; for example, activities lasting 3 and 5 give 8.
        postOffice.sendEvent(
            SessionStopEvent(
                id = IdGenerator.generateId(),
                sessionId = sessionIdProvider.getSessionId(),
                sessionNum = sessionIdProvider.getSessionNumber(),
                time = stopTime,
                sendPriority = SendPriority.IMMEDIATE,
                flow = sessionFlow.map { it.name },
                duration = sessionFlow.map { it.duration }.sum(),
                connectionType = networkInfoHelper.getNetworkType().name
            )
        )
    }

    /**
     * Global attributes reach UserConfiguration only if they pass the same limits as event
     * attributes; a null map is passed on as an empty map.
     */
    fun setGlobalUserAttributes(attributes: Map<String, String>?) {
        if (checkAttributesLimits(attributes ?: emptyMap())) {
            userConfiguration.addUserGlobalAttributes(attributes ?: emptyMap())
        } else {
            Mlog.warn("Event", "User attributes exceed the limits. They will be ignored.")
            Log.w("Metrix", "User attributes exceed the Metrix limits. They will be ignored.")
        }
    }

    /**
     * Checks that the number of attributes and the UTF-8 byte length of every key and value
     * stay within the limits given by the server config.
     *
     * @param attributes The event attributes
     */
    private fun checkAttributesLimits(attributes: Map<String, String>): Boolean {
        // The count is checked first; for example, with a maximum of 10, eleven attributes fail
        // whatever their sizes.
        if (attributes.size > serverConfig.config.maxEventAttributesCount) {
            return false
        }
        // An empty map passes here, because all() on an empty collection returns true.
        return attributes.all {
            // Lengths are UTF-8 byte counts, not character counts, and equality with the limit is
            // allowed. A three-letter Persian word takes 6 bytes, so non-ASCII text fails with
            // fewer characters than the limit.
            it.key.toByteArray().size <= serverConfig.config.maxEventAttributesLength &&
                (it.value?.toByteArray()?.size ?: 0) <= serverConfig.config.maxEventAttributesLength
        }
    }

    fun callForReAttribution(token: String?) {
        // Null or empty tokens send nothing. A valid token is sent together with the last
        // session's end time in milliseconds under last_session.
        if (!token.isNullOrEmpty()) {
            Mlog.info("Attribution", "Deeplink received. Calling for reAttribution")
            postOffice.sendEvent(
                SystemEvent(
                    id = IdGenerator.generateId(),
                    time = now(),
                    sendPriority = SendPriority.WHENEVER,
                    messageName = MetrixMessage.DEEPLINK_RE_ATTRIBUTION,
                    data = mapOf(
                        "metrix_token" to token,
                        LAST_SESSION_KEY to lastSessionHolder.getLastSessionEndTime().toMillis().toString()
                    ),
                    connectionType = networkInfoHelper.getNetworkType().name
                )
            )
        }
    }

    /**
     * Push tokens go out as FCM_TOKEN system events, without session id or number; null or empty
     * tokens send nothing.
     */
    fun pushTokenReceived(token: String?) {
        if (!token.isNullOrEmpty()) {
            postOffice.sendEvent(
                SystemEvent(
                    id = IdGenerator.generateId(),
                    time = now(),
                    sendPriority = SendPriority.WHENEVER,
                    messageName = MetrixMessage.FCM_TOKEN,
                    data = mapOf(FCM_TOKEN_KEY to token),
                    connectionType = networkInfoHelper.getNetworkType().name
                )
            )
        }
    }

    /**
     * These keys name fields inside the system event data maps, so changing them changes the
     * payload the server receives.
     */
    companion object {
        private const val FCM_TOKEN_KEY = "token"
        private const val LAST_SESSION_KEY = "last_session"
    }
}
