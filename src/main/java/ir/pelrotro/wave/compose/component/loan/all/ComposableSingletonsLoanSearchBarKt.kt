/*
 * Keeps two composable lambdas that draw the same rounded close icon with the same content
 * description, held as separate fields so each can be passed or reassigned on its own.
 */
package ir.pelrotro.wave.compose.component.loan.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$LoanSearchBarKt` {
  @JvmField
  internal var closeIconPrimary: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Close,
      contentDescription = "بستن",
    )
  }

  @JvmField
  internal var closeIconSecondary: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Close,
      contentDescription = "بستن",
    )
  }
}
