package ir.metrix.network

/**
 * The server's answer to a posted parcel; [userId] is the id it assigned to this user.
 */
internal data class ResponseModel(
    val userId: String? = null,
    val description: String? = null
)
