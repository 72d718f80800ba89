package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Label text with light weight (W300), so it reads as a subdued heading rather than an emphasized
 * title.
 */
internal val editReceiptAlertTitle: @Composable () -> Unit = {
    Text("نکته", fontWeight = FontWeight.W300)
}
