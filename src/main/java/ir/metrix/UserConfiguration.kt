/*
 * Holds mutable per-user settings, with empty-string defaults for store and tracker, and global
 * attributes that accumulate across calls.
 */
package ir.metrix

internal class UserConfiguration {
    var storeName = ""
    var trackerToken = ""
    var deviceIdCollectionEnabled = true
    var userGlobalAttributes: MutableMap<String, String> = mutableMapOf()

    fun addUserGlobalAttributes(attributes: Map<String, String>) {
        // putAll replaces the values of keys that are already present.
        userGlobalAttributes.putAll(attributes)
    }

    inline fun ifDeviceIdCollectionEnabled(f: () -> Any?) = when (deviceIdCollectionEnabled) {
        true -> f()
        false -> null
    }
}
