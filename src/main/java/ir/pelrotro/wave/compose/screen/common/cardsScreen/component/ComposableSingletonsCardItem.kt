/*
 * Provides one shared composable lambda that draws a white rounded left-arrow icon with a fixed
 * content description, so callers can reuse the same instance as slot content instead of building
 * a new lambda.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import io.sentry.compose.SentryModifier.sentryTag

/** Shared composable lambdas used by CardItem. */
object `ComposableSingletons$CardItemKt` {
  /**
   * The key -1193018063 matches the field name, where the leading underscore stands for the minus
   * sign, and false creates the lambda untracked.
   */
  internal var `lambda$_1193018063`: @Composable () -> Unit = composableLambdaInstance(
      -1193018063,
      false,
      @Composable {
        Icon(imageVector =
            Icons.Rounded.KeyboardArrowLeft, contentDescription = "تراکنش ها",
            modifier = Modifier.sentryTag("<anonymous>"),
            tint = Color.White)
      }
      )
}
