/*
 * Builds a Sentry-style crash report from a throwable, adding app, OS, device and user details
 * read from the injected helpers, and sends it through NetworkCourier to the configured DSN.
 * reportError is the entry point: it calls createCrashModel, which calls createException to
 * flatten the throwable and its cause chain into exception entries. If reading any detail throws
 * an Exception, a default-constructed SentryCrashModel is sent instead.
 */
package ir.metrix.internal.sentry

import android.content.Context

import ir.metrix.internal.ServerConfig
import ir.metrix.internal.network.NetworkCourier
import ir.metrix.internal.sentry.model.AppModel
import ir.metrix.internal.sentry.model.ContextModel
import ir.metrix.internal.sentry.model.DeviceModel
import ir.metrix.internal.sentry.model.ExceptionModel
import ir.metrix.internal.sentry.model.FrameModel
import ir.metrix.internal.sentry.model.ModulesModel
import ir.metrix.internal.sentry.model.OSModel
import ir.metrix.internal.sentry.model.SdkModel
import ir.metrix.internal.sentry.model.SentryCrashModel
import ir.metrix.internal.sentry.model.StackTraceModel
import ir.metrix.internal.sentry.model.TagsModel
import ir.metrix.internal.sentry.model.UserModel
import ir.metrix.internal.utils.common.AdvertisingInfoProvider
import ir.metrix.internal.utils.common.ApplicationInfoHelper
import ir.metrix.internal.utils.common.DeviceInfoHelper
import ir.metrix.internal.utils.common.justCall

import java.util.Locale

class CrashReporter(
    private val context: Context,
    private val networkCourier: NetworkCourier,
    private val applicationInfoHelper: ApplicationInfoHelper,
    private val deviceInfoHelper: DeviceInfoHelper,
    private val advertisingInfoProvider: AdvertisingInfoProvider,
    private val reportDataProvider: ReportDataProvider,
    private val config: ServerConfig
) {

    private fun createCrashModel(e: Throwable, customMessage: String? = null): SentryCrashModel {
        return try {
            // The message comes from customMessage first, then the throwable's own message, then
            // its direct cause's message, and finally an empty string. For example, a wrapper with
            // a null message whose cause says "timeout" yields "timeout".
            val message = customMessage ?: e.message ?: e.cause?.message ?: ""
            SentryCrashModel(
                message = message,
                "1.6.0",
                modules = ModulesModel("1.6.0"),
                contexts = ContextModel(
                    sdk = SdkModel("1.6.0", 100600099),
                    app = AppModel(
                        context.applicationContext.applicationInfo.name,
                        applicationInfoHelper.getApplicationVersion(),
                        applicationInfoHelper.getApplicationVersionCode(),
                        packageName = context.applicationContext.packageName,
                        targetSdkVersion = applicationInfoHelper.getApplicationTargetSDKVersion(),
                        minSdkVersion = applicationInfoHelper.getApplicationMinSDKVersion()
                    ),
                    os = OSModel(
                        name = "Android",
                        version = deviceInfoHelper.oSVersion,
                        buildNumber = deviceInfoHelper.oSVersionCode,
                        isRooted = deviceInfoHelper.isRooted
                    ),
                    device = DeviceModel(
                        name = deviceInfoHelper.deviceModel,
                        modelId = deviceInfoHelper.deviceModel?.uppercase(Locale.ENGLISH),
                        arch = deviceInfoHelper.cpuAbiFromSupportedAbis,
                        manufacturer = deviceInfoHelper.deviceManufacturer,
                        orientation = deviceInfoHelper.screenOrientation,
                        brand = deviceInfoHelper.deviceBrand,
                        totalMemory = reportDataProvider.deviceTotalMemory,
                        freeMemory = reportDataProvider.deviceFreeMemory,
                        lowMemory = reportDataProvider.isDeviceLowOnMemory,
                        simulator = reportDataProvider.isEmulator,
                        density = deviceInfoHelper.screenDensity,
                        resolution = reportDataProvider.screenResolution
                    ),
                    user = UserModel(
                        id = advertisingInfoProvider.advertisingInfo?.advertisingId
                    )
                ),
                tags = TagsModel(
                    deviceBrand = deviceInfoHelper.deviceBrand,
                    appPackageName = context.applicationContext.packageName,
                    targetSDKVersion = applicationInfoHelper.getApplicationTargetSDKVersion(),
                    minSDKVersion = applicationInfoHelper.getApplicationMinSDKVersion(),
                    environment = environment().toString(),
                    exceptionMechanismType = "error",
                    osVersion = deviceInfoHelper.oSVersion,
                    rooted = deviceInfoHelper.isRooted
                ),
                exception = createException(e)
            )
        } catch (e: Exception) {
            // Catching here keeps a failing helper from stopping the report, but the report then
            // carries none of the gathered details. Only Exception is caught, so an Error raised
            // while building still propagates to reportError's caller.
            SentryCrashModel()
        }
    }

    /**
     * A chain of seven nested causes yields five entries, ordered outermost first.
     */
    private fun createException(throwable: Throwable): List<ExceptionModel> {
        // The throwable itself followed by at most four of its causes
        val throwables = mutableListOf(throwable)
        var cause = throwable.cause
        // The loop ends at the end of the chain or once five throwables are held. The size cap
        // also ends the loop when a throwable is its own ancestor.
        while (cause != null && throwables.size < 5) {
            throwables.add(cause)
            cause = cause.cause
        }

        return throwables.map { t ->
            ExceptionModel(
                type = t::class.java.canonicalName,
                value = t.message,
                stacktrace = StackTraceModel(t.stackTrace.map {
                    FrameModel(
                        function = it.className,
                        module = it.className,
                        inApp = it.isNativeMethod,
                        filename = it.methodName,
                        lineNumber = it.lineNumber
                    )
                })
            )
        }
    }

    /**
     * Fixed to STABLE, so the environment tag always reads "stable".
     */
    private fun environment(): Environment = Environment.STABLE

    /**
     * The whole model is built on the calling thread before the request goes out. A non-null
     * message overrides the throwable's own message in the report.
     */
    fun reportError(e: Throwable, message: String? = null) {
        // The DSN is read from config at each call, so a config change applies to later reports.
        networkCourier.reportCrash(config.config.sentryDSN, createCrashModel(e, message)).justCall()
    }

    companion object {}

    enum class Environment {
        DEVELOPMENT, ALPHA, BETA, STABLE;

        /**
         * Lowercases the constant name with the default locale; for example, STABLE becomes
         * "stable".
         */
        override fun toString(): String = name.lowercase(Locale.getDefault())
    }
}
