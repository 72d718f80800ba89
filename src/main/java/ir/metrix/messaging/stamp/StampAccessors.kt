/*
 * Adapts AttributionManager and DeviceIdHelper to the forms the stamps call: a getter function
 * over a property, or properties over getter functions. Each access re-reads the source, and
 * nullable values pass through unchanged.
 */
package ir.metrix.messaging.stamp

import ir.metrix.AttributionData
import ir.metrix.AttributionManager
import ir.metrix.internal.utils.common.AdvertisingInfo
import ir.metrix.utils.DeviceIdHelper

/**
 * The reads the stamps make, in the getter or property form they use.
 */
internal fun AttributionManager.getAttributionData(): AttributionData = attributionData

internal fun DeviceIdHelper.getGoogleAdvertisingInfo(): AdvertisingInfo? = googleAdvertisingInfo

internal val DeviceIdHelper.androidId: String? get() = getAndroidId()

internal val DeviceIdHelper.facebookAttributionId: String? get() = getFacebookAttributionId()

internal val DeviceIdHelper.amazonFireAdvertisingId: String? get() = getAmazonFireAdvertisingId()

internal val DeviceIdHelper.amazonFireLimitAdTracking: Int? get() = getAmazonFireLimitAdTracking()
