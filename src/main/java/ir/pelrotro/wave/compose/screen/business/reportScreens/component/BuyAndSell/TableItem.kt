/*
 * Draws one row of the buy and sell report table for a single ReportProductUsed, followed by a
 * thin divider. The view model's displayType decides which columns appear: "detail" gives seven
 * cells and "sum" gives four. Tapping a row that has a factorID opens that invoice read-only.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import ir.pelrotro.wave.compose.screen.business.reportScreens.BuyAndSellReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * i is zero-based and is shown as i + 1, so the first row reads 1.
 */
@Composable
fun TableItem(controller: NavController, used: ReportProductUsed, i: Int, vm: BuyAndSellReportVM) {
    // English symbols keep the digits and separators Latin whatever the device locale. This
    // formatter is used only for totalAmount when displayType is not "detail".
    val formatter = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .background(
                if ((used.amount.toDoubleOrNull()
                        ?: 0.0) >= 0.0
                ) MaterialTheme.colorScheme.onPrimary
                else MaterialTheme.colorScheme.secondaryContainer.copy(0.2f)
            )
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .clickable(onClick = {
                used.factorID?.let { controller.navigate("editInvoice?invoiceId=$it&viewMode=true") }
            }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        TableCell(
            text = "${i + 1}",
            modifier = Modifier.weight(0.7f)
        )
        TableCell(
            text = if (used.productID == -1L) stringResource(R.string.undefined_product)
            else used.title ?: used.name ?: "",
            modifier = Modifier.weight(2f)
        )
        // Date and titleDetail columns appear only in detail mode.
        if (vm.displayType.value == "detail") {
            TableCell(
                text = used.datePersian,
                modifier = Modifier.weight(2f)
            )
            TableCell(
                text = used.titleDetail,
                modifier = Modifier.weight(2f)
            )
        }

        // The amount cell appends the unit if one is set, then "*" when callInInventory is 0, then
        // calcSecUnit in parentheses when it is not empty.
        TableCell(
            text = Extra.seRaghmBandi(
                if (vm.displayType.value == "detail") used.amount
                else formatter.format(used.totalAmount),
                true
            ) + " " +
                    (if (used.unit == null) "" else " ${used.unit} ") +
                    (if (used.callInInventory != 0) "" else "*") +
                    (if (used.calcSecUnit() != "") " (${used.calcSecUnit()}) " else ""),
            modifier = Modifier.weight(2f)
        )
        // The fee column is shown only in detail mode.
        if (vm.displayType.value == "detail")
            TableCell(
                text = Extra.seRaghmBandi(
                    used.fee
                ),
                modifier = Modifier.weight(2f)
            )



        // "sum" shows totalPrice, and every other displayType, including "detail", shows price.
        if (vm.displayType.value == "sum")
            TableCell(
                text = Extra.seRaghmBandi(
                    used.totalPrice
                ),
                modifier = Modifier.weight(2f)
            )
        else
            TableCell(
                text = Extra.seRaghmBandi(
                    used.price
                ),
                modifier = Modifier.weight(2f)
            )

    }
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.primary
    )
}
