/*
 * Renders the invoice profit report as one scrolling table fed by InvoiceProfitVM.
 * ContentInvoiceProfit uses the view model's isProgress flag and resultList to choose between a
 * loading spinner, the table and a not-found message. The table is a single LazyColumn whose items
 * come in this order: ReportHeader with shop name, counterparties and a time line, then
 * TableHeader with column titles, one row per result, a sum row and Footer. Columns line up only
 * because the header, data and sum rows use matching weights, so a column added to one must be
 * added to the others. Tapping a data row opens that invoice in view mode.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.InvoiceProfitReport

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CustomerIcon
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

@Composable
fun ContentInvoiceProfit(paddingValues: PaddingValues, navController: NavController, screenVM: InvoiceProfitVM = hiltViewModel()) {
    // isProgress is checked before resultList, so the spinner shows while loading even if older
    // results are still in the list.
    if (screenVM.isProgress.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
    } else if (screenVM.resultList.isNotEmpty()) {
        // This branch is reached only with a non-empty resultList. A new Setting is built on each
        // composition of this branch to read the shop name for the report header.
        val mContext = LocalContext.current
        val setting  = Setting(mContext)
        val shopName = setting.shopName
        val resultList = screenVM.resultList


            // Only this branch applies the caller's paddingValues; the spinner and not-found boxes
            // use fixed padding instead.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.CenterStart,
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // نمایش سربرگ مشخصات

                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        // The report header is the first lazy item, so it scrolls away with the
                        // table instead of staying pinned at the top.
                        item {
                            ReportHeader(shopName!!, screenVM)
                        }
                        // سربرگ عنوان ستون‌ها
                        item {
                            TableHeader()
                        }

                        // Row backgrounds alternate by zero-based index: index 0, shown as row
                        // number 1, gets onPrimary, index 1 gets a 20 percent secondaryContainer
                        // tint, index 2 gets onPrimary again, and so on.
                        itemsIndexed(resultList) { index, part ->
                            // رنگ پس زمینه سطر
                            val backgroundColor = if (index % 2 == 0) {
                                // رنگ پس‌زمینه زوج
                                MaterialTheme.colorScheme.onPrimary
                            } else {
                                // رنگ پس‌زمینه فرد
                                MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.2f)
                            }
                            Row(
                                modifier = Modifier
                                    .background(color =  backgroundColor)
                                    .fillMaxWidth()
                                    .heightIn(min = 40.dp)
                                    .clickable {
                                        // Opens the tapped invoice by its fID with viewMode=true
                                        // in the route's query string, e.g. fID 42 gives
                                        // editInvoice?invoiceId=42&viewMode=true.
                                        navController.navigate("editInvoice?invoiceId=${part.fID}&viewMode=true")
                                    },
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Row numbers are index plus one, so the first row reads 1.
                                TableCell(text = (index + 1).toString(), modifier = Modifier.weight(0.5f))
                                TableCell(text = stringResource(R.string.sale_invoice) + " " + part.fNum, modifier = Modifier.weight(2f))
                                // The customer icon has no weight, so it takes its own 24 dp first
                                // and the weighted cells share the remaining width.
                                CustomerIcon(cId = part.fCustomerID.toLong(), iconSize = 24.dp)
                                TableCell(text = part.fCustomerName, modifier = Modifier.weight(2f))
                                TableCell(text = part.persianDate, modifier = Modifier.weight(2f))
                                // Both profit columns pass the raw field through
                                // Extra.seRaghmBandi for display; the sum row formats its totals
                                // with the same call.
                                TableCell(text = Extra.seRaghmBandi(part.fProfit), modifier = Modifier.weight(2f))
                                TableCell(
                                    text = Extra.seRaghmBandi(part.fProfitWithDiscount),
                                    modifier = Modifier.weight(2f),
                                )
                            }
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 0.5.dp,
                                color = MaterialTheme.colorScheme.primary,
                            )
                        }
                        // سطر عنوان جمع
                        item {
                            Row(
                                modifier = Modifier
                                    .background(
                                        color = MaterialTheme.colorScheme.primary.copy(
                                            alpha = 0.3f,
                                        ),
                                    )
                                    .fillMaxWidth(),
                            ) {
                                // Three blank cells keep the sum row aligned under the row number,
                                // title and person columns, so the sum label falls in the date
                                // column.
                                TableCell(text = "", modifier = Modifier.weight(0.5f))
                                TableCell(text = "", modifier = Modifier.weight(2f))
                                TableCell(text = "", modifier = Modifier.weight(2f))
                                TableCell(text = stringResource(R.string.sum), modifier = Modifier.weight(2f))
                                // The total is built by joining every row's fProfit with plus
                                // signs, e.g. profits 100 and 250 give the string 100+250. That
                                // string goes to Extra.CalculatorString, and its result goes to
                                // Extra.seRaghmBandi.
                                TableCell(
                                    text = Extra.seRaghmBandi(
                                        Extra.CalculatorString(
                                            screenVM.resultList.map { it.fProfit }
                                                .joinToString("+"),
                                        ),
                                    ),
                                    modifier = Modifier.weight(2f),
                                )
                                // Same pattern as the previous column, applied to
                                // fProfitWithDiscount.
                                TableCell(
                                    text = Extra.seRaghmBandi(
                                        Extra.CalculatorString(
                                            screenVM.resultList.map { it.fProfitWithDiscount }
                                                .joinToString("+"),
                                        ),
                                    ),
                                    modifier = Modifier.weight(2f),
                                )
                            }
                        }
                        // ستون علائم شرح
                        item {
                            // The footer is the last lazy item, so it appears only after scrolling
                            // past the sum row.
                            Footer()
                        }
                    }
                }
            }
    } else {
        // Shown when loading has finished and resultList is empty.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            contentAlignment = Alignment.Center,
        ) {
            NotFound(text = stringResource(R.string.no_results_found))
        }
    }
}

/**
 * Column titles use weight 0.5 for the row number and 2 for each of the five other columns,
 * matching the sum row. The 2 dp divider below is thicker than the 0.5 dp row separators, which
 * sets the header apart.
 */
@Composable
private fun TableHeader() {
    Row(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.primary.copy(alpha = 0.4f))
            .fillMaxWidth(),
    ) {
        TableCell(text = stringResource(R.string.row_number), modifier = Modifier.weight(0.5f))
        TableCell(text = stringResource(R.string.title), modifier = Modifier.weight(2f))
        TableCell(text = stringResource(R.string.person), modifier = Modifier.weight(2f))
        TableCell(text = stringResource(R.string.date), modifier = Modifier.weight(2f))
        TableCell(text = stringResource(R.string.profit_before_discount), modifier = Modifier.weight(2f))
        TableCell(text = stringResource(R.string.profit_after_discount), modifier = Modifier.weight(2f))
    }
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 2.dp,
        color = MaterialTheme.colorScheme.primary,
    )
}

/**
 * Shows the desc_profit note in the theme's error color, reading the string through the Context
 * rather than stringResource.
 */
@Composable
private fun Footer() {
    val mContext = LocalContext.current
    Text(
        text = mContext.getString(R.string.desc_profit),
        modifier = Modifier
            .padding(7.dp)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.error,
    )
}

/**
 * A blank shop name is replaced by a prompt string. An empty customers list shows the
 * all-counterparties label; otherwise each customer's showName is joined with the default
 * comma-and-space separator.
 */
@Composable
private fun ReportHeader(shopName: String, viewModel: InvoiceProfitVM) {
    Column {
        // نام فروشگاه
        Text(
            text = if (shopName.isBlank()) stringResource(R.string.enter_your_shop_name_in_settings)
            else shopName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )

        Row(
            modifier = Modifier
                .padding(6.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = if (viewModel.customers.isEmpty()) stringResource(R.string.all_counterparties) else viewModel.customers.map { it?.showName }
                    .joinToString(),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Right,
            )
            // Two halves of equal weight, one right aligned and one left aligned, put the
            // counterparties and the time line at opposite edges. The time text comes from
            // Extra.Milady2Persian(true, true) at composition.
            Text(
                text = stringResource(R.string.report_settings_time) + ": " + Extra.Milady2Persian(true, true),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Left,
            )
        }
    }
}
