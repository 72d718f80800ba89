package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable

/**
 * Draws the suggestion dialog only while show is true; false renders nothing.
 */
internal val AddCustomerScreenLambda23: @Composable (Boolean) -> Unit = { show ->
  if (show) {
    ShowNameSuggestionDialog()
  }
}
