/*
 * Draws the detail dialog's full-width, right-aligned text for one invoice row.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice

internal class DetailDialogRowText(
        private val slctdRow: CustomerDetailInvoice?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The first line is desc, or the factor number when desc is null; if the row is null, both
        // lines print as the word null.
        Text(text = (slctdRow?.desc ?: slctdRow?.factorNumber.toString()) + "\n" + slctdRow?.rowDesc, Modifier.fillMaxWidth(), textAlign = TextAlign.Right)
    }
}
