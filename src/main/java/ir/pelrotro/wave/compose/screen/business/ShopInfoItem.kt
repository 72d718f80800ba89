/*
 * Draws the top block of the buy-and-sell report as one lazy list item. It shows a centered shop
 * name, then a row pairing the selected customers with a report label, then a row of selected
 * products. The shop name is fixed when the item is built, while the customer and product
 * selections are read from the view model each time the item composes. A blank name or an empty
 * selection falls back to a fixed text.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.pelrotro.wave.Other.Extra

internal class ShopInfoItem(
    val shopName: String,
    val screenVm: BuyAndSellReportVM,
) {

    @Composable
    fun LazyItemScope.invoke() {
        val vm = screenVm
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // shop name
            Text(
                text = shopName.ifBlank {
                    "نام فروشگاه خود را در بخش تنظیمات وارد کنید"
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )

            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Both texts in this row use weight 1f, so each gets half the width and a long
                // customer list wraps within its own half. A null entry gives a null showName,
                // which joinToString writes as "null".
                Text(
                    modifier = Modifier.weight(1f),
                    text = if (vm.customers.isEmpty())
                        "همه طرف حساب ها"
                    else
                        vm.customers.map { it?.showName }.joinToString(),
                    textAlign = TextAlign.Right
                )
                // The fixed label is joined to the result of Extra.Milady2Persian(true, true);
                // that helper alone decides how the result looks.
                Text(
                    modifier = Modifier.weight(1f),
                    text = "تنظیم گزارش: " + Extra.Milady2Persian(true, true),
                    textAlign = TextAlign.Left
                )
            }
            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // This follows the same rule as the customer text: an empty selection shows a
                // fixed phrase, otherwise the names are joined with ", ", so products named A and
                // B show as "A, B".
                Text(
                    text = if (vm.productSelected.isEmpty())
                        "همه محصولات"
                    else
                        vm.productSelected.map { it?.name }.joinToString()
                )
            }
        }
    }
}
