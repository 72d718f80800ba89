package ir.metrix.internal.utils.common

import java.util.Locale

/**
 * Locale-independent lower-casing that keeps null as null.
 */
fun String?.toLowerCase(): String? = this?.lowercase(Locale.ROOT)
