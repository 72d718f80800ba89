package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Label slot for the registration number field, aligned right for Persian.
 */
internal val registrationNumberLabel: @Composable () -> Unit = {
  Text(
    text = "شماره ثبت",
    textAlign = TextAlign.Right
  )
}
