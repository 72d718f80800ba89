/*
 * Data classes that mirror the JSON shape of a crash report, nested from the report through
 * contexts, exceptions and stack frames. Every field defaults to null or an empty list, so any
 * part that could not be collected stays unset. The Moshi @Json annotations set the wire key where
 * it differs from the Kotlin name; for example, totalMemory is written as memory_size.
 */
package ir.metrix.internal.sentry.model

import com.squareup.moshi.Json

/**
 * A crash report in the Sentry store format. The no-argument form carries no data apart from the
 * platform and level, and is sent when collecting the data failed.
 */
data class SentryCrashModel(
    val message: String? = null,
    val release: String? = null,
    val modules: ModulesModel? = null,
    val contexts: ContextModel? = null,
    val tags: TagsModel? = null,
    val exception: List<ExceptionModel>? = null,
    val platform: String = "java",
    val level: String = "error",
)

/**
 * Versions of the SDK modules in the app.
 */
data class ModulesModel(
    @field:Json(name = "ir.metrix") val metrixVersion: String? = null
)

/**
 * Groups the SDK, app, OS, device and user blocks; any of them may be left null on its own.
 */
data class ContextModel(
    val sdk: SdkModel? = null,
    val app: AppModel? = null,
    val os: OSModel? = null,
    val device: DeviceModel? = null,
    val user: UserModel? = null
)

data class SdkModel(
    val version: String? = null,
    val versionCode: Int? = null
)

/**
 * Name, version, build and identifier use app_-prefixed keys, while targetSdkVersion and
 * minSdkVersion keep their Kotlin names on the wire.
 */
data class AppModel(
    @field:Json(name = "app_name") val name: String? = null,
    @field:Json(name = "app_version") val version: String? = null,
    @field:Json(name = "app_build") val versionCode: Long? = null,
    @field:Json(name = "app_identifier") val packageName: String? = null,
    val targetSdkVersion: Int? = null,
    val minSdkVersion: Int? = null
)

/**
 * Here build carries an integer, and rooted carries the root check as a nullable flag.
 */
data class OSModel(
    val name: String? = null,
    val version: String? = null,
    @field:Json(name = "build") val buildNumber: Int? = null,
    @field:Json(name = "rooted") val isRooted: Boolean? = null
)

/**
 * Memory, low-memory and screen fields use snake_case keys; the rest are written under their
 * Kotlin names.
 */
data class DeviceModel(
    val name: String? = null,
    @field:Json(name = "model_id") val modelId: String? = null,
    val arch: String? = null,
    val manufacturer: String? = null,
    val orientation: String? = null,
    val brand: String? = null,
    @field:Json(name = "memory_size") val totalMemory: Long? = null,
    @field:Json(name = "free_memory") val freeMemory: Long? = null,
    @field:Json(name = "low_memory") val lowMemory: Boolean? = null,
    val simulator: Boolean? = null,
    @field:Json(name = "screen_density") val density: String? = null,
    @field:Json(name = "screen_resolution") val resolution: String? = null
)

data class UserModel(
    val id: String? = null
)

data class TagsModel(
    val deviceBrand: String? = null,
    val appPackageName: String? = null,
    val targetSDKVersion: Int? = null,
    val minSDKVersion: Int? = null,
    val environment: String? = null,
    val exceptionMechanismType: String? = null,
    val osVersion: String? = null,
    val rooted: Boolean? = null
)

/**
 * One entry of SentryCrashModel.exception; its frames are nested under stacktrace.
 */
data class ExceptionModel(
    val type: String? = null,
    val value: String? = null,
    val stacktrace: StackTraceModel? = null
)

/**
 * frames defaults to an empty list rather than null, so a stack trace without frames still has an
 * empty frames array.
 */
data class StackTraceModel(
    val frames: List<FrameModel> = emptyList()
)

/**
 * The wire keys for inApp and lineNumber are in_app and lineno.
 */
data class FrameModel(
    val function: String? = null,
    val module: String? = null,
    @field:Json(name = "in_app") val inApp: Boolean? = null,
    val filename: String? = null,
    @field:Json(name = "lineno") val lineNumber: Int? = null
)
