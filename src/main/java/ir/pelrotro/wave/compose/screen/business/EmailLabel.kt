package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Label slot for the email field, aligned right for Persian text.
 */
internal val emailLabel: @Composable () -> Unit = {
  Text(
    text = "ایمیل",
    textAlign = TextAlign.Right
  )
}
