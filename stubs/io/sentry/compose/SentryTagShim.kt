// Shim for io.sentry:sentry-compose-android 8.64.0, which has sentryTag only as a member of the
// SentryModifier object: the top-level form `import io.sentry.compose.sentryTag` that the app uses
// forwards to it, so the tag still names the composable in Sentry's view hierarchy. It is generic so
// that a file importing both forms resolves to SentryModifier's (non-generic, hence more specific)
// one instead of reporting an ambiguity.
@file:JvmName("SentryTagShim")

package io.sentry.compose

import androidx.compose.ui.Modifier

fun <M : Modifier> M.sentryTag(tag: String): Modifier {
    val modifier = this
    return with(SentryModifier) { modifier.sentryTag(tag) }
}
