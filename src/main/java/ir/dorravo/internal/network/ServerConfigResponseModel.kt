package ir.dorravo.internal.network

import ir.dorravo.internal.SDKConfig

/**
 * Body of the SDK config response.
 */
data class ServerConfigResponseModel(
    val config: SDKConfig = SDKConfig(),
    val timestamp: Long? = null
)
