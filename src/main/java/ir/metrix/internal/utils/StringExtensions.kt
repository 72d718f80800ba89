package ir.metrix.internal.utils

/**
 * Receiver form of [ignoreNonAsciiChars], e.g. for a header value read from a system property.
 */
internal fun String.ignoreNonAsciiChars(): String = ignoreNonAsciiChars(this)
