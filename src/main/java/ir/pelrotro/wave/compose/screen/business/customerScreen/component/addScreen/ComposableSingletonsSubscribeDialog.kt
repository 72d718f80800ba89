/*
 * Fixed composable lambdas for a subscribe dialog: three text labels for ways of picking a code, a
 * code icon and two lambdas that draw nothing. The label lambdas take a RowScope receiver,
 * matching slots typed like Material3 button content.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Code
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

internal object ComposableSingletonsSubscribeDialog {

  /**
   * Shows only the localized label; no code value is computed here.
   */
  internal val smallestCodeMinusOneLambda: @Composable
  (RowScope.() -> Unit) =
      {
    Text(text = stringResource(id = R.string.smallest_minus_one))
      }

  internal val largestCodePlusOneLambda: @Composable
  (RowScope.() -> Unit) =
      {
    Text(text = stringResource(id = R.string.largest_plus_one))
      }

  internal val lastCodePlusOneLambda: @Composable
  (RowScope.() -> Unit) =
      {
    Text(text = stringResource(id = R.string.last_code_plus_one))
      }

  /**
   * Draws nothing, giving a required slot a value with no visible UI.
   */
  internal val emptyDismissButton: @Composable
  (() -> Unit) =
      {
      }

  internal val codeIcon: @Composable
  (() -> Unit) =
      {
    Icon(imageVector = Icons.Rounded.Code, contentDescription = "code")
      }

  /**
   * Like emptyDismissButton, emits no UI.
   */
  internal val emptyContent: @Composable
  (() -> Unit) =
      {
      }
}
