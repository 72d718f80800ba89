/*
 * Builds a map stamp describing the host app. It is computed on the first serialization and reused
 * afterwards, because it extends OneTimeComputedStamp. The version code comes straight from the
 * helper; the other app fields come from the application details, while the SDK version and engine
 * name are fixed literals.
 */
package ir.metrix.messaging.stamp

import ir.metrix.di.MetrixComponent
import ir.metrix.internal.MetrixException
import ir.metrix.internal.MetrixInternals

internal object AppInfoStamp : OneTimeComputedStamp() {
    private lateinit var metrix: MetrixComponent
    override val type = ParcelStampType.APP_INFO_STAMP
    override fun collectStampData(): Map<String, Any?> {
        metrix = MetrixInternals.getComponent(MetrixComponent::class.java)
                ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")

        val applicationInfoHelper = metrix.applicationInfoHelper()
        // getApplicationDetails may return null, and the safe calls then put null under each
        // details-based key instead of throwing.
        val applicationDetails = applicationInfoHelper.getApplicationDetails()
        return mapOf(
                "versionCode" to applicationInfoHelper.getApplicationVersionCode(),
                "versionName" to applicationDetails?.appVersion,
                "packageName" to applicationDetails?.packageName,
                "sdkVersion" to "1.6.0",
                "fit" to applicationDetails?.installationTime,
                "lut" to applicationDetails?.lastUpdateTime,
                "engineName" to "android",
                "installer" to applicationDetails?.installer
        )
    }
}
