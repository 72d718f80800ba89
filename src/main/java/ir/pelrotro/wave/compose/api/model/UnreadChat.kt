package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reply of auth/unread: how many support chat messages the user has not read yet.
 */
@Serializable
data class UnreadChat(
    @SerializedName("unread_chat")
    @SerialName("unread_chat")
    val unreadChat: Int = 0,
)
