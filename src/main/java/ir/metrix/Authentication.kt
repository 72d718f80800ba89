/*
 * Holds an optional SDK signature and turns it into an authorization-style header value. The
 * signature comes either from an encoded manifest string or from explicit numeric parts. An
 * encoded string is deciphered with the app id, Base64 URL-safe decoded, then parsed as JSON by
 * Moshi. getAuthenticationValue returns null until a setSDKSignature call has succeeded.
 */
package ir.metrix

import android.util.Base64
import com.squareup.moshi.Moshi
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixGlobals
import ir.metrix.internal.log.Mlog
import ir.metrix.messaging.stamp.ParcelStampType
import ir.metrix.utils.Encipher
import ir.metrix.utils.mod
import ir.metrix.utils.sha256

internal class Authentication {

    private var sdkSignature: SDKSignature? = null

    private fun decodeSignature(encodedSignature: String): SDKSignature {
        val dataString = Encipher.decipherText(
            encodedSignature,
            MetrixGlobals.appId
        )
        val dataBytes = Base64.decode(dataString, Base64.URL_SAFE)
        val dataChar = String(dataBytes)
        // A null parse result and any parsing exception both end as the same MetrixException.
        return try {
            Moshi.Builder().build().adapter(SDKSignature::class.java).fromJson(dataChar)
                ?: throw MetrixException("Invalid SDK signature was provided")
        } catch (exception: Exception) {
            throw MetrixException("Invalid SDK signature was provided")
        }
    }

    private fun getHeaderSignature(
        signature: SDKSignature,
        deviceInfo: Map<String, Any?>,
        timestamp: Long
    ): String {
        // Sorting makes the index picks below independent of the map's iteration order.
        val keys = deviceInfo.keys.sorted()
        val size = keys.size

        // Each number selects a device-info value by sorted-key position; for example, with 4 keys
        // and info1 = 10, 10 mod 4 = 2 picks the third key.
        val myDeviceInfo = listOf(
            timestamp.mod(deviceInfo.size),
            signature.info1.mod(size),
            signature.info2.mod(size),
            signature.info3.mod(size),
            signature.info4.mod(size)
        ).joinToString("") { deviceInfo[keys[it]].toString() }

        // The leading empty string makes the numbers join as text rather than add, before the
        // whole string is hashed.
        val defaultString =
            "" + timestamp + signature.info1 + signature.info2 + signature.info3 + signature.info4 + myDeviceInfo

        return defaultString.sha256()
    }

    fun getAuthenticationValue(deviceInfo: Map<String, Any?>, timestamp: Long): String? =
        sdkSignature?.let { signatureData ->
            Mlog.debug("Authentication", "SDK is signed. generating the key...")
            val hashedValue = getHeaderSignature(signatureData, deviceInfo, timestamp)
            StringBuilder()
                .append("Signature secret_id=\"").append(signatureData.secretId)
                .append("\", ")
                .append("signature=\"").append(hashedValue)
                .append("\", ")
                .append("algorithm=\"").append(SHA256)
                .append("\", ")
                .append("headers=\"timestamp app_secret metaData.")
                .append(ParcelStampType.DEVICE_INFO_STAMP.stampName)
                .append('"').toString()
        }

    fun setSDKSignature(encodedSignature: String) {
        sdkSignature = decodeSignature(encodedSignature)
    }

    fun setSDKSignature(
        secretId: Int,
        info1: Long,
        info2: Long,
        info3: Long,
        info4: Long
    ) {
        // secretId must be positive and every info non-negative; otherwise an exception is thrown
        // and any earlier signature stays in place.
        if (secretId <= 0 || info1 < 0 || info2 < 0 || info3 < 0 || info4 < 0) {
            throw MetrixException("Invalid SDK signature was provided")
        } else {
            sdkSignature = SDKSignature(secretId, info1, info2, info3, info4)
        }
    }

    companion object {
        private const val SHA256 = "SHA-256"
    }
}
