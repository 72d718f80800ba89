/*
 * Supplies three shared composable lambdas for a dialog: a text label, a delete icon, and a title
 * text whose style is read from MaterialTheme when it is composed.
 */
package ir.pelrotro.wave.compose.component.invoice.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$GroupRemoveDialogKt` {
  /**
   * The RowScope receiver means this label can only be placed in row content slots, such as a
   * button body.
   */
  internal var lambda_1: @Composable RowScope.() -> Unit = {
      Text(
        text = "انصراف",
      )
    }

  internal var lambda_2: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Rounded.Delete,
        contentDescription = "حذف",
      )
    }

  internal var lambda_3: @Composable () -> Unit = {
      Text(
        text = "حذف فاکتور\u200cها",
        style = MaterialTheme.typography.titleSmall,
      )
    }
}
