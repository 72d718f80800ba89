/*
 * Renders one product-usage report row as a Compose Row followed by a thin divider, choosing its
 * cells by the view model's displayType. The "detail" mode shows index, name, date, detail text,
 * per-entry amount, fee and price. Any other mode shows index, name, formatted total amount, and
 * then totalPrice for "sum" or price otherwise. The quantity cell appends the unit, a "*" when
 * callInInventory is 0, and the secondary unit in parentheses when calcSecUnit() is non-empty.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report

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
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import ir.pelrotro.wave.compose.util.setDateTime
import ir.pelrotro.wave.compose.util.toJalaliTime

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale

@Composable
fun TableItem(navController: NavController, it: ReportProductUsed, index: Int, screenVm: A2ReportVM) {
    val controller = navController
    val used = it
    val vm = screenVm
    // English symbols keep the digits and separators Latin whatever the device locale. The
    // formatter is used only for totalAmount outside detail mode.
    val decimalFormat = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    val context = LocalContext.current
    // An amount that fails to parse counts as 0.0 and so as positive. Only a negative value, such
    // as "-2", gets the faint tinted background.
    val isPositive = (used.amount.toDoubleOrNull() ?: 0.0) >= 0.0
    val color = if (isPositive) MaterialTheme.colorScheme.onPrimary
        else MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.2f)
    Row(
        modifier = Modifier
            .background(color)
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .clickable {
                // Rows without a factorID stay clickable but do nothing. Otherwise the invoice
                // opens read-only through the viewMode flag.
                used.factorID?.let {
                    controller.navigate("editInvoice?invoiceId=${it}&viewMode=true")
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        //id
        TableCell((index + 1).toString(), modifier = Modifier.weight(.7F))
        //title
        val productName: String = if (used.productID == -1L) stringResource(R.string.undefined_product)
        else used.title ?: used.name ?: ""

        // A productID of -1 shows the undefined-product string. Otherwise title is used, then
        // name, then an empty string.
        TableCell(productName, modifier = Modifier.weight(2F))

        // The converted Jalali time has its first two characters dropped before display.
        if (vm.displayType.value == "detail") {
            //timing
            TableCell(
                Calendar.getInstance().setDateTime(used.date).toJalaliTime().drop(2),
                modifier = Modifier.weight(1.5F)
            )
            //detail
            TableCell(used.titleDetail, modifier = Modifier.weight(2F))
        }
        //allQty
        TableCell(
            Extra.seRaghmBandi(if (vm.displayType.value == "detail") used.amount else decimalFormat.format(used.totalAmount), true) +
                    " ${if (used.unit != null) " ${used.unit} " else ""}${if (used.callInInventory == 0) "*" else ""}" +
                    "${if (used.calcSecUnit().isNotEmpty()) " (${used.calcSecUnit()}) " else ""}",
            modifier = Modifier.weight(if (vm.displayType.value == "detail") 1.5F else 2F),
        )
        // The fee cell appears only in detail mode. This is why the quantity cell there shrinks to
        // weight 1.5, leaving room for the date, detail and fee cells.
        if (vm.displayType.value == "detail") {
            //fee
            TableCell(
                Extra.seRaghmBandi(used.fee),
                modifier = Modifier.weight(2F),
            )
        }
        // Only "sum" shows totalPrice. Detail mode and any other value show the per-row price.
        if (vm.displayType.value == "sum") {
            //allPrice
            TableCell(
                Extra.seRaghmBandi(used.totalPrice),
                modifier = Modifier.weight(2F)
            )
        } else {
            //price
            TableCell(
                Extra.seRaghmBandi(used.price),
                modifier = Modifier.weight(2F)
            )
        }
    }
    // The divider sits outside the Row, so it is drawn under every item at full width.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = .5.dp,
        color = MaterialTheme.colorScheme.primary
    )
}
