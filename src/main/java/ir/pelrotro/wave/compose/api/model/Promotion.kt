package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Promotion attached to a plan. typeId follows PromotsValue: 1 is a percent of the price, 2 a
 * fixed amount, 3 a gift described in description. userPromotion is the user's own grant of the
 * promotion, with its expiry.
 */
@Serializable
data class Promotion(
    @SerializedName("id")
    @SerialName("id")
    var id: Int? = null,

    @SerializedName("type_id")
    @SerialName("type_id")
    var typeId: Int? = null,

    @SerializedName("type_value")
    @SerialName("type_value")
    var typeValue: Int? = null,

    @SerializedName("description")
    @SerialName("description")
    var description: String? = null,

    @SerializedName("user_promotion")
    @SerialName("user_promotion")
    var userPromotion: UserPromotion? = null,
) {
    /**
     * The user's own grant of the promotion. Its dates stay as the text the server sends; nothing
     * here parses them, so their format is whatever the server uses.
     */
    @Serializable
    data class UserPromotion(
        @SerializedName("id")
        @SerialName("id")
        var id: Int? = null,

        @SerializedName("promotion_id")
        @SerialName("promotion_id")
        var promotionId: Int? = null,

        @SerializedName("created_at")
        @SerialName("created_at")
        var createdAt: String? = null,

        @SerializedName("expire_at")
        @SerialName("expire_at")
        var expireAt: String? = null,

        @SerializedName("seen_at")
        @SerialName("seen_at")
        var seenAt: String? = null,
    )
}
