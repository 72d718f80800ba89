/*
 * Holds a settings icon and a not-found placeholder as stored composable lambdas. Each is built
 * once and shared, so it can be passed as slot content.
 */
package ir.pelrotro.wave.compose.component.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.component.core.NotFound

@Suppress("ktlint")
object `ComposableSingletons$AnalyzeCardKt` {
  internal val balanceCalculationIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Settings,
        contentDescription = "\u0646\u062d\u0648\u0647 \u0645\u062d\u0627\u0633\u0628\u0647 \u0645\u0648\u062c\u0648\u062f\u06cc"
      )
  }
  /**
   * The AnimatedVisibilityScope receiver lets this serve directly as AnimatedVisibility content;
   * the body never uses the scope.
   */
  internal val notFoundContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    NotFound()
  }
}
