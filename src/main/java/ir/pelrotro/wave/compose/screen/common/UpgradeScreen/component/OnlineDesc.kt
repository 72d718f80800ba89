package ir.pelrotro.wave.compose.screen.common.UpgradeScreen.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat

/**
 * Plain text of a description sent by the server: HTML markup is dropped and the ends trimmed,
 * so "<b>30%</b> off" becomes "30% off".
 */
fun onlineDescCallback(description: String): String =
    HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()

/** The server's note under the plan list (offers, payment hints); nothing is drawn when blank. */
@Composable
fun OnlineDesc(description: String?) {
    // A null description counts as empty. Text that is only markup or whitespace, such as "<p>
    // </p>", trims to nothing, so no Text is drawn.
    val text = onlineDescCallback(description.orEmpty())
    if (text.isEmpty()) return
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center
    )
}
