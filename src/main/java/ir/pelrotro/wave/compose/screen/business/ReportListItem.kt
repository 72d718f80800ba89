/*
 * Draws one row of a customer invoice report inside a lazy list, reading the invoice at the given
 * index. The row shows a date cell, a title cell and an optional unit price cell, then the
 * bedehi/bestandan pair, the mandah cell and a divider. Its background and opacity come from the
 * row type and from checkedList. One click handler, built from the view model, index, context and
 * navController, is used both by the row and by the title cell.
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra.seRaghmBandi
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import kotlin.math.abs
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport.TitleCell

class ReportListItem(
    private val items: List<CustomerDetailInvoice?>,
    private val checkedList: List<Int>,
    private val screenVM: MoeenReportVM,
    private val context: Context,
    private val navController: NavController,
    private val chkCtype: Int,
) {
    @Composable
    operator fun LazyItemScope.invoke(i: Int) {
        val item = items[i]

        // The row's clickable modifier and the TitleCell share this one handler, so a tap on
        // either runs the same action.
        val onClick: () -> Unit = ReportListItemOnClick(screenVM, i, context, navController, item)
        // Rows whose type does not end with "factor" are tinted.
        val background = when {
            // A null item or a null rowType yields null here, not false, so such rows go on to the
            // later branches.
            item?.rowType?.endsWith("factor") == false -> MaterialTheme.colorScheme.secondaryContainer.copy(
                alpha = 0.2F)

            item?.rowType.equals("perBalance") -> MaterialTheme.colorScheme.error.copy(alpha = 0.3F)
            else -> MaterialTheme.colorScheme.onPrimary
        }
        val mod = Modifier
            .background(background)
            .alpha(if (checkedList.contains(i)) 0.2F else 1F)
            .fillMaxWidth()
            .heightIn(40.dp)
            .clickable(onClick = onClick)

        Row(
            modifier = mod,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null item, a null date or a blank date is shown as "--".
            val date = when (val date = item?.date) {
                null -> "--"
                else -> if (date.isBlank()) "--" else item?.date ?: "--"
            }

            TableCell(
                text = date,
                modifier = Modifier.weight(1.0f)
            )

            // The title cell receives chkCtype as its index, not the row index i.
            TitleCell(
                modifier = Modifier.weight(2.0f),
                invoice = item,
                index = chkCtype,
                vm = screenVM,
                function = onClick
            )

            // When isTitlesRprt is true, the unit price cell is left out and the row has one
            // weighted column fewer.
            if (!screenVM.isTitlesRprt.value) {
                TableCell(
                    text = seRaghmBandi(item?.unitPrice ?: ""),
                    modifier = Modifier.weight(2.0f)
                )
            }

            // A negative bedehi is shown as 0 in the first cell, with its absolute value in the
            // second cell. For example, -500.0 gives "0" and seRaghmBandi(500.0). A null item or
            // null bedehi counts as 0.0 and takes the else branch, so the !! below only runs on a
            // non-null negative value.
            if ((item?.bedehi
                    ?: 0.0) < 0
            ) {
                TableCell(
                    text = "0",
                    modifier = Modifier.weight(2.0f)
                )
                TableCell(
                    text = seRaghmBandi(abs(item?.bedehi!!)),
                    modifier = Modifier.weight(2.0f)
                )
            } else {
                // Otherwise bedehi and bestandan are shown as they are, and a missing value is
                // shown as 0.
                TableCell(
                    text = seRaghmBandi(item?.bedehi ?: 0),
                    modifier = Modifier.weight(2.0f)
                )
                TableCell(
                    text = seRaghmBandi(item?.bestandan ?: 0),
                    modifier = Modifier.weight(2.0f)
                )
            }

            // mandah appears in every row, whatever the sign of bedehi.
            TableCell(
                text = seRaghmBandi(item?.mandah ?: 0),
                modifier = Modifier.weight(2.0f)
            )
        }

        // A thin divider follows each row.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
