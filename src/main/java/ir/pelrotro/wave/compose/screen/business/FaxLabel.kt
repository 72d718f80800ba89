package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Label slot for the fax field, aligned right for Persian text.
 */
internal val faxLabel: @Composable () -> Unit = {
  Text(
    text = "فکس",
    textAlign = TextAlign.Right
  )
}
