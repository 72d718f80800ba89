/*
 * Lists the stamp kinds. The JSON key is stampName, not the constant's name: LOCATION_INFO_STAMP
 * writes "location", so renaming a constant leaves the output unchanged.
 */
package ir.metrix.messaging.stamp

/**
 * The kinds of metadata attached to every parcel; [stampName] is the key of each inside the
 * parcel's "metaData" object.
 */
enum class ParcelStampType(val stampName: String) {
    APP_INFO_STAMP("appInfo"),
    DEVICE_INFO_STAMP("deviceInfo"),
    USER_INFO_STAMP("userInfo"),
    CONNECTION_INFO_STAMP("connectionInfo"),
    LOCATION_INFO_STAMP("location"),
    SIM_INFO_STAMP("simInfo"),
    CONFIG_STAMP("configInfo"),
    SYSTEM_ATTRIBUTES_STAMP("systemAttributes"),
    REFERRER_INFO_STAMP("referrer"),
    REFERRERS_LIST_STAMP("referrers"),
    ACQUISITION_INFO_STAMP("acquisition")
}
