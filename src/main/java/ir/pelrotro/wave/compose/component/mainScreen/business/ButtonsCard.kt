/*
 * Draws a full-width card of six dashboard buttons, split into two rows of three, each opening a
 * screen through the NavController. A FlowRow holds both rows, and the screen width decides
 * whether they wrap. The controller is nullable and every click uses a safe call, so with a null
 * controller the buttons render but clicking them does nothing.
 */
package ir.pelrotro.wave.compose.component.mainScreen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.PointOfSale
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.mainScreen.DashboardButton

@Composable
fun ButtonsCard(
    controller: NavController?
) {
    // Reading the width from LocalConfiguration means a rotation or resize recomposes the card,
    // which may change how many rows fit on one line.
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    WaveShadowCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        // With maxItemsInEachRow at 1 the two Rows stack with 24dp between them; with 2 they share
        // one line. For example, 720dp gives 2, while exactly 600dp gives 1 because the check is
        // strict.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            // on wide screens both button rows sit side by side
            maxItemsInEachRow = (if (screenWidth > 600.dp) 2 else 1)
        ) {

            // Inside FlowRow, weight(1f) makes the two Rows split a shared line evenly; when they
            // are stacked, each Row takes the whole line.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Every button carries weight(1f), so the three buttons split their Row's width
                // into equal thirds.
                DashboardButton(
                    modifier = Modifier.weight(1f),
                    text = "فاکتورهای خرید",
                    DashIcon = Icons.Rounded.ReceiptLong,
                    true,
                ) {
                    controller?.navigate("invoiceList?sell=0")
                }

                DashboardButton(
                    modifier = Modifier.weight(1f),
                    text = "فاکتورهای فروش",
                    DashIcon = Icons.Rounded.ReceiptLong,
                    false
                ) {
                    controller?.navigate("invoiceList?sell=1")
                }

                DashboardButton(
                    modifier = Modifier.weight(1f), text = "طرف حساب‌ها",
                    DashIcon = Icons.Rounded.Groups,
                    true,
                ) {
                    controller?.navigate("AllCustomer")
                }

            }

            // Follows the same layout as the first Row, so both halves wrap and size alike.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                DashboardButton(
                    modifier = Modifier.weight(1f),
                    text = "کالا/ خدمات",
                    DashIcon = Icons.Rounded.Category,
                    false
                ) {
                    controller?.navigate("all_products")
                }

                DashboardButton(
                    modifier = Modifier.weight(1f),
                    text = "ورود/ خروج کالا",
                    DashIcon = Icons.Rounded.ShoppingCart,
                    true
                ) {
                    controller?.navigate("input_output_goods")
                }

                DashboardButton(
                    modifier = Modifier.weight(1f),
                    text = "دریافتی/ پرداختی",
                    DashIcon = Icons.Rounded.PointOfSale,
                    false
                ) {
                    controller?.navigate("AllReceive")
                }
            }
        }
    }
}
