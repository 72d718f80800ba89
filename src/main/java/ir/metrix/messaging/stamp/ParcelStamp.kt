/*
 * Defines parcel metadata stamps. getStampByType maps each ParcelStampType to its stamp object,
 * and each stamp writes its own JSON value. MapStamp gathers object-valued data and ListStamp
 * gathers array-valued data through collectStampData.
 */
package ir.metrix.messaging.stamp

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * One piece of parcel metadata, written as a JSON value under its type's stamp name.
 */
abstract class ParcelStamp {
    abstract val type: ParcelStampType

    @Throws(IOException::class)
    abstract fun toJson(moshi: Moshi, writer: JsonWriter)

    companion object {
        // The when covers every enum constant, so a new ParcelStampType will not compile until it
        // gets a stamp here. Each branch names an object declaration, so every call returns the
        // same instance.
        fun getStampByType(type: ParcelStampType): ParcelStamp = when (type) {
            ParcelStampType.APP_INFO_STAMP -> AppInfoStamp
            ParcelStampType.DEVICE_INFO_STAMP -> DeviceInfoStamp
            ParcelStampType.USER_INFO_STAMP -> UserInfoStamp
            ParcelStampType.CONNECTION_INFO_STAMP -> ConnectionInfoStamp
            ParcelStampType.LOCATION_INFO_STAMP -> LocationInfoStamp
            ParcelStampType.SIM_INFO_STAMP -> SimInfoStamp
            ParcelStampType.CONFIG_STAMP -> ConfigStamp
            ParcelStampType.SYSTEM_ATTRIBUTES_STAMP -> SystemAttributesStamp
            ParcelStampType.REFERRER_INFO_STAMP -> ReferrerInfoStamp
            ParcelStampType.REFERRERS_LIST_STAMP -> ReferrersListStamp
            ParcelStampType.ACQUISITION_INFO_STAMP -> AcquisitionStamp
        }
    }
}

/**
 * A stamp whose value is a JSON object.
 */
abstract class MapStamp : ParcelStamp() {
    abstract fun collectStampData(): Map<String, Any?>
}

/**
 * A stamp whose value is a JSON array of objects.
 */
abstract class ListStamp : ParcelStamp() {
    abstract fun collectStampData(): List<Map<String, Any?>>
}
