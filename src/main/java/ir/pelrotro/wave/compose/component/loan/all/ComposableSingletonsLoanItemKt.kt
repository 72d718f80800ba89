/*
 * Stores one composable lambda for a button's content slot: a receipt icon, a spacer and a text
 * label, laid out in the RowScope the button provides.
 */
package ir.pelrotro.wave.compose.component.loan.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$LoanItemKt` {
  @JvmField
  internal var installmentsButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = Icons.Rounded.ReceiptLong,
      contentDescription = "اقساط",
    )
    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
    Text("اقساط")
  }
}
