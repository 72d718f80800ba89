/*
 * Provides three RowScope composable slots that each render a single localized string resource as
 * text.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * stringResource is resolved at composition, so the label follows the current locale and
 * configuration.
 */
val largestCodePlusOneLambda: @Composable RowScope.() -> Unit =
  { -> Text(text = stringResource(R.string.largest_code_plus_one)) }

val smallestCodeMinusOneLambda: @Composable RowScope.() -> Unit =
  { -> Text(text = stringResource(R.string.smallest_code_minus_one)) }

val lastCodePlusOneLambda: @Composable RowScope.() -> Unit =
  { -> Text(text = stringResource(R.string.last_code_plus_one)) }
