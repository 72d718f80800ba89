/*
 * Renders the header of the profit report list: a centered shop name line, then a row that splits
 * its width evenly between the selected customers and a line built from a fixed label plus
 * Extra.Milady2Persian(true, true). It reads vm.customers when it is composed, so it shows
 * whatever selection the view model holds at that moment.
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
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

@Composable
fun LazyItemScope.InvoiceProfitShopHeaderItem(shopName: String, vm: InvoiceProfitVM) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // A blank or whitespace-only shopName falls back to a fixed prompt text, so this line is
        // never empty.
        Text(
            text = shopName.ifBlank { "نام فروشگاه خود را در بخش تنظیمات وارد کنید" },
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            fontSize = 15.sp, textAlign = TextAlign.Center
        )
        Row(
            modifier = Modifier
                .padding(6.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // An empty customers list shows a fixed text; otherwise the showName values are joined
            // with ", ", so customers A and B give "A, B", and a null entry appears as "null".
            Text(
                text = if (vm.customers.isEmpty()) "همه طرف حساب ها"
                else vm.customers.map { it?.showName }.joinToString(),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Right
            )
            Text(
                text = "تنظیم گزارش: ${Extra.Milady2Persian(true, true)}",
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Left
            )
        }
    }

}
