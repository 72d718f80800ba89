package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Label slot for the account or card number field, right-aligned for Persian text.
 */
internal val accountOrCardNumberLabel: @Composable () -> Unit = {
  Text(
    text = "شماره حساب(یا کارت)",
    textAlign = TextAlign.Right
  )
}
