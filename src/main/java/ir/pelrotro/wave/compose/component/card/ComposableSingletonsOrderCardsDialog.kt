/*
 * Provides the button labels, icon and heading of a card-ordering dialog as stored composable
 * lambdas, each built once and reused. The button labels use a RowScope receiver, and the icon and
 * heading use plain slots.
 */
package ir.pelrotro.wave.compose.component.card

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Style
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint")
object `ComposableSingletons$OrderCardsDialogKt` {
  /**
   * This has the same text as saveLabel in the wallet dialog's object, but it is a separate value,
   * so changing one does not change the other.
   */
  internal val saveLabel: @Composable RowScope.() -> Unit = {
    Text(text = "\u0630\u062e\u06cc\u0631\u0647")
  }
  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = "\u0627\u0646\u0635\u0631\u0627\u0641")
  }
  internal val sortIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Style,
        contentDescription = "\u0645\u0631\u062a\u0628 \u0633\u0627\u0632\u06cc \u062d\u0633\u0627\u0628 \u0647\u0627"
      )
  }
  /**
   * The heading style comes from the current MaterialTheme's titleSmall.
   */
  internal val sortingText: @Composable () -> Unit = {
    Text(text = "\u0645\u0631\u062a\u0628 \u0633\u0627\u0632\u06cc", style = MaterialTheme.typography.titleSmall)
  }
}
