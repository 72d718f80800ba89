/*
 * Draws the report row for one index, with a divider under it. The row shows the position, the
 * name, a signed balance and a phone cell. Tapping the row runs a BedBesReportClick built from
 * navController and that item. The index has to lie within items.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import ir.pelrotro.wave.compose.model.business.BedBesReport

import kotlin.math.abs

class BedBesReportItem(
    val items: List<BedBesReport>,
    val navController: NavController,
    val screenVM: BedBesReportVM,
) {

    @Composable
    fun LazyItemScope.Content(it: Int){

        val item = items[it]

        // Even indexes get onPrimary and odd ones get onSurfaceVariant at 20% alpha, so the rows
        // alternate in shade. The minimum height keeps short rows at 40dp.
        Row(
            modifier = Modifier
                .background(if (it % 2 == 0) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f))
                .fillMaxWidth()
                .heightIn(min = 40.dp)
                .clickable(onClick = BedBesReportClick(navController, item)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Index 0 shows as 1, so the numbering starts at one.
            TableCell(it.plus(1).toString(), modifier = Modifier.weight(0.5f))
            // A null showName shows as an empty cell.
            TableCell(item.showName ?: "", modifier = Modifier.weight(2f))
            // A sumAll of 1500 gives the first label, while -1500 or 0 gives the second. abs hands
            // 1500 or 0 to seRaghmBandi, so the sign shows only in the label.
            TableCell("${if (item.sumAll > 0) "بد" else "بس"} ${Extra.seRaghmBandi(
                abs(item.sumAll))}", modifier = Modifier.weight(2f))
            // The weights 0.5, 2, 2 and 2 match BedBesTotalRow, so the columns line up.
            PhoneNumberCell(
                modifier = Modifier.weight(2f),
                item = item,
                screenVM = screenVM
            )
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.primary
        )
    }

}
