/*
 * Prebuilt composable lambdas for a customer bottom bar: print and spreadsheet icons, a sort icon
 * driven by a flag, a selected-count label, a confirm label and a done-all icon. Each is a field
 * of an object, so it is created once and the same instance is returned on every read. Each reads
 * only its argument and resources, so no state is shared and no call order matters.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material.icons.rounded.FormatListBulleted
import androidx.compose.material.icons.rounded.FormatListNumbered
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

internal object `ComposableSingletons$CustomerBottomBarKt` {

  internal val `lambda$1606424946`: @Composable
  () -> Unit =
      {
    Icon(
      imageVector = Icons.Rounded.Print,
      contentDescription = "پرینت"
    )
      }

  /**
   * Uses a painter loaded from a drawable resource rather than a Material vector icon.
   */
  internal val `lambda$-482072279`: @Composable
  () -> Unit =
      {
    Icon(
      painter = painterResource(R.drawable.ic_export_excel),
      contentDescription = "اکسل"
    )
      }

  /**
   * true shows the numbered-list icon and false the bulleted one; the description stays the same.
   */
  internal val `lambda$719270281`: @Composable
  (isActive: Boolean) -> Unit =
      { isActive ->
    Icon(
      imageVector =
          if (isActive) {
            Icons.Rounded.FormatListNumbered
          } else {
            Icons.Rounded.FormatListBulleted
          },
      contentDescription = "sort"
    )
      }

  /**
   * The count is appended after the localized label, so 3 gives the label followed by ": 3".
   */
  internal val `lambda$1715166860`: @Composable
  (number: Int) -> Unit =
      { number ->
    Text(stringResource(id = R.string.selected) + ": $number")
      }

  internal val `lambda$988855682`: @Composable
  () -> Unit =
      {
    Text(text = stringResource(id = R.string.confirm))
      }

  /**
   * A null description gives accessibility services no label for this icon.
   */
  internal val `lambda$-12200189`: @Composable
  () -> Unit =
      {
    Icon(
      imageVector = Icons.Rounded.DoneAll,
      contentDescription = null
    )
      }
}
