/*
 * Holds the decoded startup payload: update info, wizard settings and steps, the user, SMS
 * patterns and config, owned and purchasable plans, and an unread chat count.
 */
package ir.pelrotro.wave.compose.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InitUserResponse(
    val update: VersionInfo? = null,
    @SerialName("wizard_config")
    val wizardConfig: WizardConfigResponse? = null,
    val user: User? = null,
    @SerialName("sms_pattern")
    val smsPattern: List<SmsPanelResponse>? = null,
    @SerialName("user_plans")
    val userPlans: List<CurrentPlan>? = null,
    @SerialName("purchasable_plans")
    val purchasablePlans: PlanResponse? = null,
    @SerialName("wizard_steps")
    val wizardSteps: ArrayList<StepsResponse>? = null,
    @SerialName("unread_chat")
    val unreadChat: Int = 0,
    @SerialName("sms_config")
    val smsConfig: SmsConfig? = null
)
