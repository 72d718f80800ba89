/*
 * Reads host-app facts from PackageManager and ApplicationInfo, turning any failed lookup into
 * null, or false for isFreshInstall. Every call queries again, since nothing is cached in the
 * helper.
 */
package ir.metrix.internal.utils.common

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

/**
 * Facts about the host app, read from its PackageInfo.
 */
class ApplicationInfoHelper(private val context: Context) {

    /**
     * Flags 0 ask for the basic PackageInfo only, which holds everything the version and
     * install-time reads need.
     */
    private fun packageInfo(): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        null
    }

    /**
     * Returns null only when PackageInfo cannot be read. The installer is looked up separately and
     * can be null on its own.
     */
    fun getApplicationDetails(): ApplicationDetails? {
        val info = packageInfo() ?: return null
        return ApplicationDetails(
            packageName = info.packageName,
            appVersion = info.versionName,
            installationTime = info.firstInstallTime,
            lastUpdateTime = info.lastUpdateTime,
            installer = getInstallerPackageName()
        )
    }

    fun getApplicationVersion(): String? = packageInfo()?.versionName

    @Suppress("DEPRECATION")
    fun getApplicationVersionCode(): Long? = packageInfo()?.let {
        // longVersionCode exists from Android P and also carries versionCodeMajor in its upper 32
        // bits. Older releases only have the int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
    }

    fun getApplicationTargetSDKVersion(): Int? = context.applicationInfo?.targetSdkVersion

    /**
     * ApplicationInfo has minSdkVersion only from Android N, so older devices give null.
     */
    fun getApplicationMinSDKVersion(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.applicationInfo?.minSdkVersion else null

    @Suppress("DEPRECATION")
    fun getInstallerPackageName(): String? = try {
        // From Android R, getInstallSourceInfo replaces the deprecated getInstallerPackageName.
        // Either call can throw, for example for an unknown package, and that gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    } catch (e: Exception) {
        null
    }

    /**
     * True when the app has not been updated since it was installed, so this version is the one
     * the user installed first.
     */
    val isFreshInstall: Boolean
        get() {
            // Example: a firstInstallTime and lastUpdateTime both equal to 1000 give true, and an
            // update that moves lastUpdateTime to 2000 gives false. An unreadable PackageInfo also
            // gives false.
            val info = packageInfo() ?: return false
            return info.firstInstallTime == info.lastUpdateTime
        }
}

/**
 * Install facts of the host app; times are epoch milliseconds.
 */
data class ApplicationDetails(
    val packageName: String?,
    val appVersion: String?,
    val installationTime: Long?,
    val lastUpdateTime: Long?,
    val installer: String?
)
