/*
 * Carries a package name, version code and version name under snake_case keys for kotlinx
 * serialization; every field is nullable and defaults to null.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlanRequest(
    @SerialName("pkg_name")
    var pkgName: String? = null,
    @SerialName("version_code")
    var versionCode: Int? = null,
    @SerialName("version_name")
    var versionName: String? = null
)
