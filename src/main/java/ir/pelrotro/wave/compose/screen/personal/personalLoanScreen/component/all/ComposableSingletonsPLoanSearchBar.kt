/*
 * Supplies two slot composables for the loan search bar: a text label read from a string resource
 * and a rounded close icon whose content description is an escaped literal. Both carry the same
 * Sentry tag.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R

/**
 * The label is resolved through stringResource at composition, so it follows the current locale.
 * The icon description is fixed in code.
 */
internal object ComposableSingletonsPLoanSearchBar {
  /**
   * The unpaidOnlyText lambda.
   */
  @JvmField
  val unpaidOnlyText: @Composable () -> Unit = {
    val unpaid_only = stringResource(R.string.unpaid_only)
    Text(text = unpaid_only, modifier = Modifier.sentryTag("<anonymous>"))
  }

  /**
   * The closeIcon lambda.
   */
  @JvmField
  val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Close, "\u0628\u0633\u062a\u0646", Modifier.sentryTag("<anonymous>"))
  }
}
