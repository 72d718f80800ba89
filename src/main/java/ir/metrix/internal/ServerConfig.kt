/*
 * Decides when to fetch the SDK config and keeps the result both in memory and in storage.
 * checkConfigStatus compares the time since the last successful update with the update interval.
 * If the config is still fresh, it only signals the milestone; if it is stale, it sends a request
 * whose callbacks update both copies and then signal the milestone.
 */
package ir.metrix.internal

import ir.metrix.internal.log.Mlog
import ir.metrix.internal.network.NetworkCourier
import ir.metrix.internal.utils.common.callBy
import ir.metrix.internal.utils.common.millis
import ir.metrix.internal.utils.common.nowMillis

/**
 * Holds the server-side config of the SDK. The last received config is stored and used until a
 * newer one arrives; [checkConfigStatus] asks the server again once the update interval passed.
 */
class ServerConfig internal constructor(
    private val globalLifecycle: MetrixGlobalLifecycle,
    private val networkCourier: NetworkCourier,
    metrixStorage: MetrixStorage
) {
    private var storedConfig by metrixStorage.storedObject("sdk_config", SDKConfig(), SDKConfig::class.java)
    /**
     * Zero before any successful fetch, so the first check always finds the config stale.
     */
    private var lastUpdateTime by metrixStorage.storedLong("sdk_config_update_time", 0L)

    @Volatile
    private var requestInFlight = false

    /**
     * The config in use: the stored one, or the defaults before the first update.
     */
    var config: SDKConfig = storedConfig
        /**
         * Read from storage once here; afterwards, a successful fetch updates config and
         * storedConfig together.
         */
        private set

    /**
     * Requests a new config when the stored one is older than its update interval. Once the
     * request ends, successfully or not, the config update milestone is reached, so work waiting
     * for it goes on with the config at hand.
     */
    fun checkConfigStatus() {
        // Example: a stored interval of 10 seconds is raised to 60 000 ms, so a check within a
        // minute of the last update sends no request.
        val interval = maxOf(config.configUpdateInterval, SDKConfig.MIN_CONFIG_UPDATE_INTERVAL)
        if (millis(nowMillis() - lastUpdateTime) < interval) {
            globalLifecycle.configUpdated()
            return
        }
        // A second check during a request returns without signalling; the running request signals
        // when it ends.
        if (requestInFlight) return
        requestInFlight = true
        networkCourier.getSDKConfig().callBy(
            success = { response ->
                requestInFlight = false
                config = response.config
                storedConfig = response.config
                lastUpdateTime = nowMillis()
                Mlog.debug("Config", "SDK config updated", "Config" to response.config)
                globalLifecycle.configUpdated()
            },
            failure = {
                requestInFlight = false
                Mlog.warn("Config", "Fetching SDK config failed, the current config stays in use", it)
                globalLifecycle.configUpdated()
            }
        )
    }
}
