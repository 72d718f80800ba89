/*
 * Holds the enums and the exception shared by the messaging code. EventType fixes each event
 * class's type, and SendPriority orders urgency by declaration.
 */
package ir.metrix.messaging

/**
 * Kind of an event; its name is the "type" label events carry in JSON.
 */
enum class EventType {
    SESSION_START,
    SESSION_STOP,
    CUSTOM,
    REVENUE,
    METRIX_MESSAGE
}

/**
 * How soon an event should reach the server. Declared from lowest to highest, so comparisons
 * pick the more urgent one.
 */
enum class SendPriority {
    /**
     * WHENEVER has ordinal 0, so compareTo ranks it below IMMEDIATE.
     */
    WHENEVER,
    IMMEDIATE
}

/**
 * Currency of a revenue event.
 */
enum class RevenueCurrency {
    IRR,
    USD,
    EUR
}

/**
 * Names of the SDK's own system messages.
 */
enum class MetrixMessage {
    DEEPLINK_RE_ATTRIBUTION,
    FCM_TOKEN
}

/**
 * A stored event could not be read back.
 */
class EventRestoreException(message: String, cause: Throwable? = null) : Exception(message, cause)
