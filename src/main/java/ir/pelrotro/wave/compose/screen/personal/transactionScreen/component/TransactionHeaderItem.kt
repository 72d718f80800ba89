/*
 * Renders a clickable day header for a transaction list, showing the date, a thin divider line,
 * the day's net total and an expand or collapse arrow. Clicking passes the row's date to
 * onToggleExpand, and the arrow points up when that date is in expandList. The total comes from
 * calcTotalDailyTransaction, which joins the same-date prices into a signed sum string for
 * Extra.Calculator.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.event.DateItem
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat

@Composable
fun TransactionHeaderItem(expandList: List<String?>, onToggleExpand: (String) -> Unit, it: AnyTransactionWithCardAndCat, items: List<AnyTransactionWithCardAndCat>) {
    // Each header recomputes its total by scanning the whole items list on every recomposition.
    val calcTotalDailyTransaction = calcTotalDailyTransaction(f_date = it.transaction.f_date, items = items)
    Spacer(modifier = Modifier.height(7.dp))
    // A row whose f_date is null never calls onToggleExpand when clicked.
    Row(modifier = Modifier
        .padding(0.dp)
        .alpha(0.5f)
        .clickable { it.transaction.f_date?.let { it1 -> onToggleExpand(it1) } },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        DateItem(date = it.transaction.f_date)
        // The weighted spacer takes the leftover width, and the padding comes before the
        // background, so the drawn line is inset 7dp on each side.
        Spacer(modifier = Modifier
            .weight(1f)
            .height(0.5.dp)
            .padding(start = 7.dp, end = 7.dp)
            .background(color = MaterialTheme.colorScheme.onSurface))
        Text(
            text = Extra.seRaghmBandi(calcTotalDailyTransaction),
            color = if (calcTotalDailyTransaction < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.W400
        )
        Icon(
            imageVector = if (expandList.any { x -> x == it.transaction.f_date }) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore,
            contentDescription = "باز"
        )
        Spacer(modifier = Modifier.width(5.dp))
    }
}

// Builds a signed sum expression of the day's numeric prices and evaluates it
private fun calcTotalDailyTransaction(f_date: String?, items: List<AnyTransactionWithCardAndCat>): Double {
    // Starting from "0" lets every term be appended with its own sign. For example, "1200" with a
    // plain type and "300" with a type ending in "-" give "0+1200-300".
    var total = "0"
    items.forEach { item ->
        val price = item.transaction.price
        // Prices with any character other than digits and dots, such as commas or spaces, are left
        // out of the sum.
        val priceBooleanRegex = Regex("^[0-9.]+$").matches(price)
        // Two null dates count as equal here, so a null-dated header sums all the null-dated
        // items.
        if (priceBooleanRegex && item.transaction.f_date.equals(other = f_date, ignoreCase = true)) {
            total += if (item.transaction.type.endsWith("-")) "-$price" else "+$price"
            println("total is : $price for ${item.transaction.id} in $item")
        }
    }
    println("total is : $total")
    return Extra.Calculator(total)
}
