/*
 * Holds one shared composable lambda that draws the outlined add-card icon with a Persian content
 * description; as an object property it is created once and reused by every caller.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCard
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

internal object `ComposableSingletons$CardsDropdownMenuKt` {
  val `lambda$-1717939210`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.AddCard,
      contentDescription = "حساب جدید",
      modifier = Modifier.sentryTag("<anonymous>")
    )
  }
}
