/*
 * Draws a tappable header row for one day's transactions: the date, a thin divider, the day's net
 * total and an expand or collapse arrow. The total comes from calcTotalDailyTransaction, which
 * scans the whole items list for entries with the header's date. Tapping the row toggles that date
 * in expandList, the caller's list of expanded days, and the arrow reads the same list to choose
 * its icon.
 */
package ir.pelrotro.wave.compose.component.transaction

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.event.DateItem
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat

import okhttp3.internal.toLongOrDefault

@Composable
fun TransactionHeaderItem(
    expandList: MutableList<String>,
    it: AnyTransactionWithCardAndCat,
    items: List<AnyTransactionWithCardAndCat>
) {
    // This is recomputed on each recomposition by scanning every item, not only this day's.
    val total = calcTotalDailyTransaction(date = it.transaction.f_date, items)
    Spacer(modifier = Modifier.height(7.dp))
    Row(
        modifier = Modifier.padding(0.dp).alpha(0.5f).clickable {
            // The tap toggles the date string in the list; a null date is added as an empty
            // string.
            if (expandList.contains(it.transaction.f_date)) {
                expandList.remove(it.transaction.f_date)
            } else {
                expandList.add(it.transaction.f_date ?: "")
            }
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        DateItem(it.transaction.f_date)
        Spacer(
            modifier = Modifier.weight(1f).height(0.5.dp).padding(start = 7.dp, end = 7.dp)
                .background(
                    MaterialTheme.colorScheme.onSurface
                )
        )
        // Negative totals, where subtractions outweigh additions, are drawn in the error color.
        Text(
            text = Extra.seRaghmBandi(total),
            color = if (total < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.W400
        )
        // ExpandLess shows while the date is in expandList, which matches the toggle above.
        Icon(
            imageVector = if (expandList.contains(it.transaction.f_date)) Icons.Rounded.ExpandLess else Icons.Rounded.ExpandMore,
            contentDescription = "\u0628\u0627\u0632"
        )
        Spacer(modifier = Modifier.width(5.dp))
    }
}

// Sums the prices of the given day's transactions; types ending in "-" are subtracted.
private fun calcTotalDailyTransaction(
    date: String?,
    items: List<AnyTransactionWithCardAndCat>
): Long {
    var res = 0L
    items.forEach {
        // The match ignores case, and a null date matches items whose date is also null.
        if (it.transaction.f_date.equals(date, true)) {
            if (it.transaction.type.endsWith("-"))
                // A price that doesn't parse as a Long counts as 0. For example, prices "500" and
                // "200", where only the second has a type ending in "-", net 300.
                res -= (it.transaction.price.toLongOrDefault(0))
            else
                res += (it.transaction.price.toLongOrDefault(0))
        }
    }
    return res
}
