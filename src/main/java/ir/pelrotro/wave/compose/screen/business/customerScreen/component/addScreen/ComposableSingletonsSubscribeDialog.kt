package ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Code
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * Shared slot contents for the subscribe dialog; each is created once and reused on every
 * recomposition.
 */
internal object ComposableSingletonsSubscribeDialog {

  /**
   * These three labels run in a RowScope, so they fit a button's content slot.
   */
  internal val `lambda$-1933448798`: @Composable
  (RowScope.() -> Unit) =
      {
    Text(text = stringResource(id = R.string.smallest_minus_one))
      }

  internal val `lambda$1708212491`: @Composable
  (RowScope.() -> Unit) =
      {
    Text(text = stringResource(id = R.string.largest_plus_one))
      }

  internal val `lambda$1590575722`: @Composable
  (RowScope.() -> Unit) =
      {
    Text(text = stringResource(id = R.string.last_code_plus_one))
      }

  /**
   * Empty content renders nothing while still filling a required slot.
   */
  internal val `lambda$1476188641`: @Composable
  (() -> Unit) =
      {
      }

  internal val `lambda$1761324544`: @Composable
  (() -> Unit) =
      {
    Icon(imageVector = Icons.Rounded.Code, contentDescription = "code")
      }

  internal val `lambda$2046460447`: @Composable
  (() -> Unit) =
      {
      }
}
