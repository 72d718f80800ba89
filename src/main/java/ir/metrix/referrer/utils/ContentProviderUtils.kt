/*
 * Asks the package manager whether any installed app resolves the given content-provider
 * authority; a failing lookup counts as absent.
 */
package ir.metrix.referrer.utils

import android.content.Context

/**
 * True when some installed app provides a content provider under [authority].
 */
internal fun resolveContentProvider(context: Context, authority: String): Boolean = try {
    context.packageManager.resolveContentProvider(authority, 0) != null
} catch (e: Exception) {
    false
}
