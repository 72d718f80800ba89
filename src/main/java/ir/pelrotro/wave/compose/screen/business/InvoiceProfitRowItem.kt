/*
 * Draws one row of the invoice-profit table inside a lazy list, with a thin divider under it.
 * Content looks up the entry by index in the shared items list and casts it to InvoiceProfit. It
 * then lays out five TableCell cells in a Row with weights 0.5:2:2:2:2, so the row number takes
 * about a seventeenth of the width. Tapping the row runs a ProfitItemClickAction built for that
 * invoice.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import ir.pelrotro.wave.compose.model.business.InvoiceProfit

internal class InvoiceProfitRowItem(
    private val items: List<*>,
    private val context: Context,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Throws if the entry at index is null or not an InvoiceProfit, so items must hold only
        // InvoiceProfit values.
        val it = items[index]!! as InvoiceProfit
        val backgroundColor =
            when (index % 2 == 0) {
                true -> MaterialTheme.colorScheme.onPrimary
                false -> MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.2f)
            }

        Row(
            modifier =
                Modifier
                    .background(backgroundColor)
                    .fillMaxWidth()
                    .heightIn(min = 40.dp)
                    .clickable(
                        onClick =
                            ProfitItemClickAction(
                                context = context,
                                invoiceProfit = it,
                            ),
                    ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TableCell(
                text = "${index + 1}",
                modifier = Modifier.weight(0.5f),
            )
            TableCell(
                text = "فاکتور فروش ${it.fNum}",
                modifier = Modifier.weight(2f),
            )
            TableCell(
                text = it.persianDate,
                modifier = Modifier.weight(2f),
            )
            TableCell(
                text = Extra.seRaghmBandi(it.fProfit),
                modifier = Modifier.weight(2f),
            )
            TableCell(
                text = Extra.seRaghmBandi(it.fProfitWithDiscount),
                modifier = Modifier.weight(2f),
            )
        }

        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
