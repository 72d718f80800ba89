/*
 * Supplies three fixed icon composables for the loan bottom bar: a rounded menu-book icon, a
 * filled add icon and a rounded bar-chart icon. Each passes an escaped string literal as its
 * content description, which accessibility services read aloud, and tags its modifier with
 * "<anonymous>" for Sentry's Compose instrumentation.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.sentry.compose.sentryTag

internal object ComposableSingletonsPLoanBottomBar {
  /**
   * The menuBookIcon lambda.
   */
  @JvmField
  val menuBookIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.MenuBook, "\u0627\u0633\u062a\u0641\u062a\u0627\u0626\u0627\u062a \u0645\u0631\u062a\u0628\u0637", Modifier.sentryTag("<anonymous>"))
  }

  /**
   * The newLoanIcon lambda.
   */
  @JvmField
  val newLoanIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Add, "\u0642\u0631\u0636 \u062c\u062f\u06cc\u062f", Modifier.sentryTag("<anonymous>"))
  }

  /**
   * The overviewIcon lambda.
   */
  @JvmField
  val overviewIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.BarChart, "\u0646\u06af\u0627\u0647 \u06a9\u0644\u06cc", Modifier.sentryTag("<anonymous>"))
  }
}
