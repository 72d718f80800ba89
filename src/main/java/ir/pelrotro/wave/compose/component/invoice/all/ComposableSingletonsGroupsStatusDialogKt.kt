package ir.pelrotro.wave.compose.component.invoice.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Lambdas hold no captured state, so each instance is shared across all uses of this dialog.
 */
object `ComposableSingletons$GroupsStatusDialogKt` {
  internal var checkIcon: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Rounded.Check,
        contentDescription = "تایید",
      )
    }

  /**
   * Only the icon is given here; the title Text is in changeStatusText so the two can be placed
   * separately.
   */
  internal var editIcon: @Composable () -> Unit = {
      Icon(imageVector = Icons.Rounded.Edit, contentDescription = "تغییر وضعیت")
    }

  internal var changeStatusText: @Composable () -> Unit = {
      Text(text = "تغییر وضعیت", fontWeight = FontWeight.W300)
    }
}
