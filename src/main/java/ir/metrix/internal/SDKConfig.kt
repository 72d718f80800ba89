/*
 * An immutable server config with a default for every field, so SDKConfig() is the config used
 * before any update and the fallback when stored JSON cannot be read.
 */
package ir.metrix.internal

import ir.metrix.internal.utils.common.Time
import ir.metrix.internal.utils.common.millis
import ir.metrix.internal.utils.common.minutes
import ir.metrix.internal.utils.common.seconds

/**
 * Settings the server sends for this SDK version. The defaults apply until a config is received.
 */
data class SDKConfig(
    val maxEventAttributesCount: Int = 50,
    val maxEventAttributesLength: Int = 512,
    val sessionEndThreshold: Time = seconds(30L),
    val sdkEnabled: Boolean = true,
    val sentryDSN: String = "",
    val eventsPostThrottleTime: Time = seconds(30L),
    val eventsPostTriggerCount: Int = 100,
    val configUpdateInterval: Time = minutes(60L),
) {
    companion object {
        /**
         * ServerConfig raises configUpdateInterval to at least this one minute.
         */
        val MIN_CONFIG_UPDATE_INTERVAL: Time = millis(60_000L)
    }
}
