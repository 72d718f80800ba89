/*
 * Describes the install referrer of one store. The all-default ReferrerData() is the unavailable
 * value that Referrer.getReferrerData returns when no store reported a referrer.
 */
package ir.metrix.referrer

import ir.metrix.internal.utils.common.Time

/**
 * The install referrer one store reported. [availability] is false when the store had none or
 * could not be asked; [store] is the [DeviceStoreSourceType] name.
 */
data class ReferrerData(
    val availability: Boolean = false,
    val store: String? = null,
    val installBeginTime: Time? = null,
    val referralTime: Time? = null,
    val referrer: String? = null
)

/**
 * The app stores whose install referrer is captured.
 */
enum class DeviceStoreSourceType {
    GOOGLE_PLAY,
    HUAWEI,
    CAFEBAZAAR
}
