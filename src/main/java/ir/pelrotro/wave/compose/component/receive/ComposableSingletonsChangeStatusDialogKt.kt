/*
 * Builds the change status dialog's fixed texts, icon and title once as properties of a singleton
 * object. Callers then reuse the same lambda instances as slot content instead of creating new
 * ones each time.
 */
package ir.pelrotro.wave.compose.component.receive

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cached
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Shared button, icon and title contents of the change status dialog
internal object `ComposableSingletons$ChangeStatusDialogKt` {
  /**
   * The RowScope receiver lets this fill a button's content slot.
   */
  internal val cashCheckText: @Composable RowScope.() -> Unit = {
    Text(text = "خرج چک")
  }

  internal val cancelText: @Composable RowScope.() -> Unit = {
    Text(text = "انصراف")
  }

  /**
   * The icon and title lambdas take no receiver, so they fit plain slots.
   */
  internal val changeStatusIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.Cached, contentDescription = "تغییر وضعیت")
  }

  internal val changeStatusTitle: @Composable () -> Unit = {
    Text(text = "تغییر وضعیت چک", style = MaterialTheme.typography.titleSmall)
  }
}
