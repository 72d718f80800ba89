/*
 * Slot lambda whose Boolean alone decides whether ShowNameSuggestionDialog joins composition.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.runtime.Composable
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen.ShowNameSuggestionDialog

/**
 * Draws the suggestion dialog only while show is true; false renders nothing.
 */
internal val nameSuggestionDialogContent: @Composable (Boolean) -> Unit = { show ->
  if (show) {
    // Called with no arguments, so the dialog gets nothing from this slot.
    ShowNameSuggestionDialog()
  }
}
