package ir.metrix.internal.network

import ir.metrix.internal.SDKConfig

/**
 * Body of the SDK config response.
 */
data class ServerConfigResponseModel(
    val config: SDKConfig = SDKConfig(),
    val timestamp: Long? = null
)
