package ir.metrix

/**
 * PLATFORM equal to "android" marks the native SDK build; other values mean a wrapper.
 */
internal fun isNativeSDK() = PLATFORM == "android"
internal fun notNativeSDK() = PLATFORM != "android"
