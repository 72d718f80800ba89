package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Title slot for the suggested names; alignment is left to the default.
 */
internal val suggestedNamesTitle: @Composable () -> Unit = {
  Text(text = "نام های پیشنهادی")
}
