/*
 * Draws a full-width shadow card holding six shortcut buttons, arranged as two rows of three, and
 * each button sends the given controller to a fixed route string when clicked. The FlowRow puts
 * both rows on one line on wide screens and stacks them on narrow ones. Because the controller is
 * nullable and every call uses a safe call, clicks do nothing when it is null. In reading order,
 * the boolean passed to each button alternates true, false, true, false, true, false.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.PointOfSale
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.DashboardButton

@Composable
fun ButtonsCard(controller: NavController?) {
    // The configuration width is a plain Int of dp, so it is wrapped as Dp to compare with 600.dp.
    // For example, 720 gives two rows per line and 411 gives one.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    WaveShadowCard(Modifier.fillMaxWidth()) {
        FlowRow(
            Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            maxItemsInEachRow = if (screenWidth > 600.dp) 2 else 1
        ) {
            // Inside the FlowRow, weight(1f) gives both Rows an equal share when they sit on one
            // line. The buttons' own weights then split each Row into equal thirds.
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                DashboardButton(
                    Modifier.weight(1f),
                    stringResource(R.string.purchase_invoices),
                    Icons.AutoMirrored.Rounded.ReceiptLong,
                    true
                ) {
                    // Both invoice buttons use the same invoiceList route and differ only in the
                    // sell query argument: 0 here and 1 below.
                    controller?.navigate("invoiceList?sell=0")
                }

                DashboardButton(
                    Modifier.weight(1f),
                    stringResource(R.string.sales_invoices),
                    Icons.Rounded.ReceiptLong,
                    false
                ) {
                    controller?.navigate("invoiceList?sell=1")
                }
                DashboardButton(
                    Modifier.weight(1f),
                    stringResource(R.string.counterparties),
                    Icons.Rounded.Groups,
                    true
                ) {
                    controller?.navigate("AllCustomer")
                }

            }
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                DashboardButton(Modifier.weight(1f), stringResource(R.string.goods_services), Icons.Rounded.Category, false) {
                    controller?.navigate("all_products")
                }
                DashboardButton(Modifier.weight(1f), stringResource(R.string.goods_in_out), Icons.Rounded.ShoppingCart, true) {
                    controller?.navigate("input_output_goods")
                }
                // This label joins two string resources with "/ " between them, so it is not a
                // single resource.
                DashboardButton(Modifier.weight(1f), stringResource(R.string.received_amount) + "/ " + stringResource(R.string.paid_amount), Icons.Rounded.PointOfSale, false) {
                    controller?.navigate("AllReceive")
                }

            }
        }
    }
}
