/*
 * Reads SDK settings from the application manifest through ManifestReader and copies them into
 * global and per-component state. The app id is required and is stored in MetrixGlobals first,
 * because Authentication deciphers an encoded signature with that id. The tracker token, store
 * name and signature are applied only when present and non-empty.
 */
package ir.metrix

import android.util.Log
import ir.metrix.internal.MetrixGlobals
import ir.metrix.internal.utils.common.ManifestReader

internal class AppManifest(
    private val manifestReader: ManifestReader,
    private val userConfiguration: UserConfiguration,
    private val authentication: Authentication
) {

    /**
     * Extract and set AppId and other available configuration settings
     * based on the values found in the manifest file
     */
    fun extractManifestData() {
        val appId = manifestReader.readString(MANIFEST_KEY_APP_ID)
        // Both a missing and a blank id log a warning and throw MetrixManifestException before
        // anything else is applied.
        if (appId == null) {
            val error = "Unable to find appId in application manifest"
            Log.w("Metrix", error)
            throw MetrixManifestException(error)
        } else if (appId.isBlank()) {
            val error = "Invalid appId provided in application manifest"
            Log.w("Metrix", error)
            throw MetrixManifestException(error)
        }
        MetrixGlobals.appId = appId

        manifestReader.readNonEmptyString(MANIFEST_KEY_TRACKER_TOKEN)?.let {
            userConfiguration.trackerToken = it
        }
        manifestReader.readNonEmptyString(MANIFEST_KEY_STORE)?.let {
            userConfiguration.storeName = it
        }
        manifestReader.readNonEmptyString(MANIFEST_KEY_SIGNATURE)
            ?.let {
                authentication.setSDKSignature(it)
            }

        // When the key is absent the default true is used, so collection stays on unless the
        // manifest turns it off.
        val deviceIdCollectionEnabled =
            manifestReader.readBoolean(MANIFEST_KEY_DEVICE_ID_COLLECTION_ENABLED, true)
        userConfiguration.deviceIdCollectionEnabled = deviceIdCollectionEnabled
    }

    companion object {
        const val MANIFEST_KEY_APP_ID = "metrix_appId"
        const val MANIFEST_KEY_TRACKER_TOKEN = "metrix_trackerToken"
        const val MANIFEST_KEY_STORE = "metrix_storeName"
        const val MANIFEST_KEY_SIGNATURE = "metrix_signature"
        const val MANIFEST_KEY_DEVICE_ID_COLLECTION_ENABLED = "metrix_deviceId_collection_enabled"
    }
}
