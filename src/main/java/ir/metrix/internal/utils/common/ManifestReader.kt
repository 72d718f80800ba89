/*
 * Reads the app's manifest meta-data once, on first use, and answers typed lookups from that
 * cached Bundle.
 */
package ir.metrix.internal.utils.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Reads the `<meta-data>` entries of the host app's `<application>` element.
 */
class ManifestReader(private val context: Context) {
    @Suppress("DEPRECATION")
    private val metaData: Bundle? by lazy {
        try {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The value as text; numbers and booleans are converted, a missing key gives null.
     */
    @Suppress("DEPRECATION")
    fun readString(key: String): String? = metaData?.get(key)?.toString()

    /**
     * An empty value is treated like a missing key.
     */
    fun readNonEmptyString(key: String): String? = readString(key)?.takeIf { it.isNotEmpty() }

    @Suppress("DEPRECATION")
    fun readBoolean(key: String, default: Boolean): Boolean {
        // A string counts only when it is exactly "true" or "false", so "yes" gives the default.
        // Any type other than Boolean or String, such as an integer, also gives the default.
        return when (val value = metaData?.get(key)) {
            is Boolean -> value
            is String -> value.toBooleanStrictOrNull() ?: default
            else -> default
        }
    }
}
