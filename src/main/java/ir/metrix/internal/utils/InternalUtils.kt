/*
 * Reflection and string helpers.
 */
package ir.metrix.internal.utils

@Suppress("UNCHECKED_CAST")
internal fun readField(className: String, fieldName: String, instance: Any? = null): Any? {
    // Reads a public field by name; pass a null instance for a static field.
    val cls = Class.forName(className)
    return cls.getField(fieldName).get(instance)
}

/**
 * Drops every char above 0x7F, so "héllo" becomes "hllo".
 */
internal fun ignoreNonAsciiChars(string: String): String = string.replace("[^\\x00-\\x7F]".toRegex(), "")
