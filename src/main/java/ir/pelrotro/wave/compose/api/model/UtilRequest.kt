/*
 * Serializable holder for pkg, market and appvrs, each nullable.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so UtilRequest() needs no arguments.
 */
@Serializable
data class UtilRequest(
    var pkg: String?= null,
    var market: Int ?= null,
    var appvrs: Int?= null
)
