/*
 * Renders a debtor/creditor report as one scrolling table: a detail card, a header row, one
 * clickable row per entry of the view model's resultList, and a footer with the total. All four
 * parts are items of a single LazyColumn, so they scroll together. The view model supplies the
 * rows, the selected report type and sumAll. Header and footer use the same 0.5/2/2/2 weights as
 * the row cells, although each row also puts a fixed 24dp icon before its name cell. Tapping a row
 * navigates to a per-customer report route.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport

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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BedBesType
import ir.pelrotro.wave.compose.component.core.CustomerIcon
import ir.pelrotro.wave.compose.extension.abs
import ir.pelrotro.wave.compose.extension.greaterThanZero
import ir.pelrotro.wave.compose.extension.lessThanZero
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.screen.business.BedBesReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport.PhoneNumberCell

@Composable
fun BedBesList(paddingValues: PaddingValues, screenVM: BedBesReportVM, navController: NavController) {
    val context = LocalContext.current

    // The shop name is read from Setting once for each composition of the list and handed to the
    // detail card.
    val shopName = Setting(context).shopName
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues), contentAlignment = Alignment.CenterStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                item {
                    ReportDetailCard(shopName, screenVM)
                }

                item {
                    HeaderRow()
                }

                // The key joins the index and customerID, so rows stay unique even when IDs repeat
                // or are null. For example, a null ID at position 3 gives "3.null". Because the
                // index is part of the key, a row's key changes whenever items shift position.
                itemsIndexed(screenVM.resultList, key = { index, item -> "${index}.${item.customerID}" }) { index, report ->
                    ReportRow(index, navController, report, screenVM)
                }

                item {
                    FooterRow(screenVM = screenVM)
                }

            }
        }
    }
}

@Composable
private fun FooterRow(
    screenVM: BedBesReportVM
) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.3f))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The blank cell keeps the row-number column's width, so the total lines up under the
        // amount column.
        TableCell("", modifier = Modifier.weight(0.5f))
        TableCell(stringResource(R.string.sum), modifier = Modifier.weight(2f))
        // The total comes from the view model's sumAll state and goes through Extra.seRaghmBandi,
        // the same call each row uses for its amount.
        TableCell(Extra.seRaghmBandi(screenVM.sumAll.doubleValue), modifier = Modifier.weight(2f))
        TableCell("", modifier = Modifier.weight(2f))
    }
}

@Composable
private fun HeaderRow() {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.4f))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TableCell(stringResource(R.string.row_number), modifier = Modifier.weight(0.5f))
        TableCell(stringResource(R.string.person), modifier = Modifier.weight(2f))
        // This header cell stacks the amount title, followed by the money unit in parentheses,
        // over the type title. It matches the two stacked cells that each row places in this
        // column.
        TableCell(
            stringResource(R.string.amount) + " (${Setting(context).moneyUnitText})\n" + stringResource(R.string.type),
            modifier = Modifier.weight(2f)
        )
        TableCell(stringResource(R.string.contact), modifier = Modifier.weight(2f))
    }
    // A 2dp divider separates the header from the rows. Each row gets only a 0.5dp divider.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 2.dp,
        color = MaterialTheme.colorScheme.primary
    )
}

@Composable
private fun ReportDetailCard(shopName: String, screenVM: BedBesReportVM) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A shop name that is empty or only whitespace is replaced by a prompt to set it in the
        // settings.
        val shopNameText = if (shopName.isNotBlank()) shopName else stringResource(
            R.string.enter_your_shop_name_in_settings
        )
        Text(
            text = shopNameText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        Row(modifier = Modifier
            .padding(6.dp)
            .fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween) {
            // The list title follows the type currently selected in the view model. This row
            // recomposes whenever that state changes.
            when(screenVM.selectedBedBesType.value) {
                BedBesType.ALL -> {
                    Text(stringResource(R.string.debtor_creditor_list2))
                }
                BedBesType.BESTANKAR -> Text(stringResource(R.string.creditor_list))
                BedBesType.BEDEHKAR -> Text(stringResource(R.string.debtor_list))
            }
            // The time label is followed by the value of Extra.Milady2Persian(true, true), which
            // is evaluated each time this card composes.
            Text(stringResource(R.string.report_settings_time) + ": " + Extra.Milady2Persian(true, true))
        }
    }
}

@Composable
private fun ReportRow(
    index: Int,
    navController: NavController,
    item: BedBesReport,
    screenVM: BedBesReportVM
) {
    // Rows are striped by index. Even indices, including the first row (shown as 1), are
    // transparent, and odd indices get a 20% secondaryContainer tint.
    val backgroundColor = if (index % 2 == 0) {
        Color.Transparent
    } else {
        MaterialTheme.colorScheme.secondaryContainer.copy(0.2f)
    }
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .clickable(onClick = {
                navController.navigate("A1Report?customer=" +
                        item.customerID)
            }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The displayed row number is one-based, while index is zero-based.
        TableCell("${index + 1}", modifier = Modifier.weight(0.5f))

        // toLongOrNull yields null for a null or non-numeric ID, and that null is passed on to
        // CustomerIcon.
        CustomerIcon(item.customerID?.toLongOrNull(), size = 24.dp)
        // The name shows as empty when showName is null. tel1 always follows on a second line, and
        // tel2 gets a third line only when it is non-empty.
        TableCell("${item.showName ?: ""}\n${item.tel1}${
            if (!item.tel2.isNullOrEmpty()) "\n" + item.tel2
            else
                ""
        }", modifier = Modifier.weight(2f))

        Column(
            modifier = Modifier.weight(2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the magnitude is shown here; the sign is conveyed by the label below it.
            TableCell(
                text = Extra.seRaghmBandi(item.sumAll.abs()),
                style = MaterialTheme.typography.labelSmall
            )
            // A positive sumAll is labelled debtor, and anything else is labelled creditor. The
            // colour test is separate: negative values use secondary and all others use error. A
            // zero sum therefore reads "creditor" in the error colour.
            TableCell(
                stringResource(id = if (item.sumAll.greaterThanZero()) R.string.debtor else R.string.creditor),
                style = MaterialTheme.typography.bodySmall.copy(color = if (item.sumAll.lessThanZero()) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.error)
            )
        }
        // The contact column gets the row item and the view model.
        PhoneNumberCell(Modifier.weight(2f), item, screenVM)
    }
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.primary
    )
}
