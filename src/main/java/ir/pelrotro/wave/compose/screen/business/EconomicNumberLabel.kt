package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Label slot for the economic number field, aligned right for Persian.
 */
internal val economicNumberLabel: @Composable () -> Unit = {
  Text(
    text = "شماره اقتصادی",
    textAlign = TextAlign.Right
  )
}
