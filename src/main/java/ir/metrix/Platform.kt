package ir.metrix

/**
 * The platform this build of the SDK runs on; wrappers for other frameworks set their own name.
 */
internal const val PLATFORM = "android"
