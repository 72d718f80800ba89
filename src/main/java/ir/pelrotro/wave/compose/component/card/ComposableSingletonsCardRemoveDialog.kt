/*
 * Supplies the parts of a card-removal dialog as stored composable lambdas: three text labels, a
 * delete icon and a titled heading. The RowScope-receiver labels fit Material 3 button content
 * slots, and the rest fit plain slots.
 */
package ir.pelrotro.wave.compose.component.card

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint")
object `ComposableSingletons$CardRemoveDialogKt` {
  /**
   * The RowScope receiver is needed only to match a button's content type; the body uses no
   * RowScope members.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = "\u062d\u0630\u0641 \u06a9\u0627\u0631\u062a \u0648 \u062a\u0631\u0627\u06a9\u0646\u0634\u200c\u0647\u0627")
  }
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = "\u0627\u0646\u062a\u0642\u0627\u0644 \u062a\u0631\u0627\u06a9\u0646\u0634\u200c\u0647\u0627 \u0648 \u062d\u0630\u0641 \u06a9\u0627\u0631\u062a")
  }
  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text(text = "\u0627\u0646\u0635\u0631\u0627\u0641")
  }
  internal val lambda_4: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Delete,
        contentDescription = "\u062d\u0630\u0641 \u062d\u0633\u0627\u0628"
      )
  }
  /**
   * The style is read from MaterialTheme.typography at composition, so the heading follows
   * whichever theme encloses the dialog.
   */
  internal val lambda_5: @Composable () -> Unit = {
    Text(text = "\u062d\u0630\u0641 \u062d\u0633\u0627\u0628", style = MaterialTheme.typography.titleSmall)
  }
}
