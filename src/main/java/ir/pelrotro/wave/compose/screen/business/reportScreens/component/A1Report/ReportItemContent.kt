/*
 * Builds the row content for one report line in a lazy list. The returned lambda reads the item at
 * the given index and picks a background tint from its rowType. It dims the row when that index is
 * checked, then lays out date, title, an optional unit price, two amount columns and mandah in
 * weighted cells. Clicks on the row and on its title cell share one handler. That handler either
 * toggles the check state in screenVM or navigates to the item, depending on screenVM.checkMode.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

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
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

import kotlin.math.abs

fun ReportItemContent(
    items: List<CustomerDetailInvoice>,
    screenVM: A1ReportVM,
    context: Context,
    navController: NavController,
    checkedList: List<Int>,
    chkCtype: Int
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val item = items[index]
        val onPressed = remember(index, screenVM, item, context, navController) {
            {
                // checkMode is read when the click happens, not during composition, so switching
                // modes takes effect without rebuilding the remembered handler.
                if (screenVM.checkMode.value) {
                    screenVM.onCheckedItemChange(index)
                } else {
                    goToItem(
                        context = context,
                        navController = navController,
                        item = item,
                        screenVM = screenVM
                    )
                }
            }
        }

        val color =
            if (item.rowType?.endsWith("factor") == false) {
                // A null rowType skips this branch because the safe call yields null, not false,
                // and the row then falls through to onPrimary.
                MaterialTheme.colorScheme.secondaryContainer.copy(.2f)
            } else if (item.rowType == "perBalance") {
                MaterialTheme.colorScheme.error.copy(alpha = 0.3f)
            } else {
                MaterialTheme.colorScheme.onPrimary
            }

        Row(
            modifier = Modifier
                .background(color)
                .alpha(
                    if (checkedList.any { it == index }) 0.2f else 1f
                )
                .fillMaxWidth()
                .heightIn(min = 40.dp)
                .clickable { onPressed() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank date is shown as "--".
            TableCell(
                text = item.date.ifBlank { "--" },
                modifier = Modifier.weight(1f)
            )
            // The title cell is given onPressed, so a normal tap on the title acts like a tap on
            // the row.
            TitleCell(
                modifier = Modifier.weight(2f),
                item = item,
                chkCtype = chkCtype,
                screenVM = screenVM,
                onNormalClick = onPressed
            )
            // When isTitlesRprt is set, the unit price column is left out, so the row has one
            // fewer weighted cell.
            if (!screenVM.isTitlesRprt.value) {
                TableCell(
                    text = Extra.seRaghmBandi(item.unitPrice ?: ""),
                    modifier = Modifier.weight(2f)
                )
            }

            // Both branches emit two cells so the columns stay aligned. A negative bedehi shows
            // "0" in the first cell and its magnitude in the second, so -1500 becomes "0" and the
            // formatted 1500. In that case bestandan is not shown.
            if (item.bedehi < 0) {
                TableCell(
                    text = "0",
                    modifier = Modifier.weight(2f)
                )
                TableCell(
                    text = Extra.seRaghmBandi(abs(item.bedehi)),
                    modifier = Modifier.weight(2f)
                )
            } else {

                TableCell(
                    text = Extra.seRaghmBandi(item.bedehi),
                    modifier = Modifier.weight(2f)
                )

                TableCell(
                    text = Extra.seRaghmBandi(item.bestandan),
                    modifier = Modifier.weight(2f)
                )
            }

            // A null mandah is formatted as 0.0.
            TableCell(
                text = Extra.seRaghmBandi(item.mandah ?: 0.0),
                modifier = Modifier.weight(2f)
            )
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = .5.dp,
            color = MaterialTheme.colorScheme.primary
        )
    }
