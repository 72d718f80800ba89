package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Label slot for the second phone field, aligned right for Persian.
 */
internal val phoneTwoLabel: @Composable () -> Unit = {
  Text(
    text = "تلفن ۲",
    textAlign = TextAlign.Right
  )
}
