/*
 * Builds the content lambda for one row of a lazy report table of CustomerDetailInvoice items. The
 * returned lambda reads the item at the lazy index, picks a background from its rowType, and dims
 * it if the index is in checkedList. It then lays out date, title, an optional price, two amount
 * columns and a remaining-balance column, followed by a divider. Taps go through screenVM: in
 * check mode they toggle the check, otherwise they pass to goToItem.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import kotlin.math.abs

/**
 * The factory does no work itself. Each call of the returned lambda reads items[index], so the
 * lazy list's item count must not exceed items.size. The click handler is remembered against these
 * keys, so it is rebuilt only when the VM, index, context, controller or invoice changes.
 */
@Composable
fun ReportListItemContent(
    items: List<CustomerDetailInvoice>,
    screenVM: MoeenReportVM,
    context: Context,
    navController: NavController,
    checkedList: List<Int>,
    chkCtype: Int
): @Composable (LazyItemScope.(Int) -> Unit) = { index ->
    val invoice = items[index]
    val onItemClick = remember(screenVM, index, context, navController, invoice) {
        {
            // In check mode a tap toggles the row's check; otherwise it opens the row's document.
            if (screenVM.checkMode.value) screenVM.onCheckedItemChange(index)
            else goToItem(context, navController, invoice, screenVM)
        }
    }
    // Rows that are not invoices get a tinted background; checked rows are dimmed below
    val bg = when {
        // A null rowType fails this test and falls through to the later branches.
        invoice.rowType?.endsWith("factor") == false -> MaterialTheme.colorScheme.secondaryContainer.copy(
            0.2f
        )
        invoice.rowType == "perBalance" -> MaterialTheme.colorScheme.error.copy(
            0.3f
        )
        else -> MaterialTheme.colorScheme.onPrimary
    }
    Row(
        modifier = Modifier
            .background(color = bg)
            .alpha(if (checkedList.contains(index)) .2f else 1f)
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .clickable { onItemClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TableCell(
            text = invoice.date.ifBlank { "--" },
            modifier = Modifier.weight(1f)
        )
        // Receives chkCtype rather than the row index, plus the same click handler as the whole
        // row.
        TitleCell(
            modifier = Modifier.weight(2f),
            invoice = invoice,
            index = chkCtype,
            vm = screenVM,
            function = onItemClick
        )
        // When isTitlesRprt is true the price column is dropped, so the row shows one weighted
        // column fewer.
        if (!screenVM.isTitlesRprt.value) {
            TableCell(
                text = Extra.seRaghmBandi(invoice.unitPrice ?: ""), modifier = Modifier.weight(2f)
            )
        }
        // A negative bedehi moves to the second amount column. For example, bedehi -500 shows "0"
        // and then the formatted 500, and bestandan is not shown for that row.
        if (invoice.bedehi < 0) {
            TableCell(text = "0", modifier = Modifier.weight(2f))
            TableCell(text = Extra.seRaghmBandi(abs(invoice.bedehi)), modifier = Modifier.weight(2f))
        } else {
            TableCell(text = Extra.seRaghmBandi(invoice.bedehi), modifier = Modifier.weight(2f))
            TableCell(text = Extra.seRaghmBandi(invoice.bestandan), modifier = Modifier.weight(2f))
        }
        // A null mandah is shown as 0.0.
        TableCell(text = Extra.seRaghmBandi(invoice.mandah ?: 0.0), modifier = Modifier.weight(2f))
    }
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = .5.dp,
        color = MaterialTheme.colorScheme.primary
    )
}
