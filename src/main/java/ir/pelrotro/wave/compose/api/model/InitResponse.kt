/*
 * Describes the init payload that kotlinx.serialization decodes, mapping snake_case JSON keys onto
 * these properties.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only update and clarityEnable may be missing from the JSON. Any other missing key makes decoding
 * fail, and an explicit null leaves clarityEnable null rather than false.
 */
@Serializable
data class InitResponse(
    @SerialName("banner_ads") val bannerAds: List<Ads>,
    @SerialName("regex_version") val regexVersion: Int,
    val banks: List<BankResponse>,
    @SerialName("wizard_config") val wizardConfig: WizardConfigResponse,
    val menus: List<AppMenus>,
    val update: VersionInfo? = null,
    @SerialName("clarity_enable") val clarityEnable: Boolean? = false,
)
