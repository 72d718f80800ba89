package ir.pelrotro.wave.compose.screen.other

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Holder class to store Compose lambdas between static initializations to make sure they are
 * singletons.
 */
object ComposableSingletonsEsteftaatScreenKt {
  /**
   * Compose lambdas
   *
   * The emptyContent lambda declared in EsteftaatScreen.
   * Capture count: 0
   */
  internal val emptyContent: @Composable() (RowScope.() -> Unit) = @Composable {  }
}
