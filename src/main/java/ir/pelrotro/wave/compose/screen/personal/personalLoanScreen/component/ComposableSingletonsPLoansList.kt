/*
 * Holds one shared composable lambda that shows a not-found message from a string resource. Its
 * receiver is an AnimatedVisibilityScope, so it can only run inside an animated visibility content
 * block. The Sentry tag comes first, then 12 dp padding before fillMaxSize, so the message fills
 * the space inside the padding.
 */
package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound

internal object ComposableSingletonsPLoansList {
  /**
   * The loanNotFoundContent lambda.
   */
  @JvmField
  val loanNotFoundContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    val loanNotFound = stringResource(R.string.loan_not_found2)
    val modifier = Modifier
        .padding(12.dp)
        .fillMaxSize()
    NotFound(Modifier.sentryTag("<anonymous>").then(modifier), loanNotFound)
  }
}
