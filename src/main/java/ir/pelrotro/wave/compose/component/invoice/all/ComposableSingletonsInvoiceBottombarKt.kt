/*
 * Collects nine shared composable lambdas for a bottom bar: icons, text labels and one wrapper
 * around OrderButton. Each is an internal var, so code in the same module can replace one before
 * it is composed. The receiver type decides where each one can go: RowScope for row content,
 * AnimatedVisibilityScope for animated content, and none for plain slots.
 */
package ir.pelrotro.wave.compose.component.invoice.all

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PostAdd
import androidx.compose.material.icons.rounded.Autorenew
import androidx.compose.material.icons.rounded.CalendarToday
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.FormatListNumberedRtl
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$InvoiceBottombarKt` {
  /**
   * The tint comes from the theme's error colour, so it follows the active colour scheme.
   */
  internal var lambda_1: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Rounded.Delete,
        contentDescription = "حذف",
        tint = MaterialTheme.colorScheme.error,
      )
    }

  internal var lambda_2: @Composable RowScope.() -> Unit = {
      Icon(imageVector = Icons.Rounded.Autorenew, contentDescription = "وضعیت")
      Text(text = "تغییر وضعیت")
    }

  /**
   * It needs an AnimatedVisibilityScope receiver, so it can only run as the content of an animated
   * visibility block.
   */
  internal var lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
      OrderButton()
    }

  internal var lambda_4: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Filled.PostAdd,
        contentDescription = "add invoice",
      )
    }

  internal var lambda_5: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Rounded.Sort,
        contentDescription = "مرتب سازی",
      )
    }

  internal var lambda_6: @Composable () -> Unit = {
      Text(text = "تاریخ فاکتور")
    }

  /**
   * A null description makes accessibility services skip this icon, and lambda_9 does the same.
   */
  internal var lambda_7: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Rounded.CalendarToday,
        contentDescription = null,
      )
    }

  internal var lambda_8: @Composable () -> Unit = {
      Text(text = "شماره فاکتور")
    }

  internal var lambda_9: @Composable () -> Unit = {
      Icon(
        imageVector = Icons.Rounded.FormatListNumberedRtl,
        contentDescription = null,
      )
    }
}
