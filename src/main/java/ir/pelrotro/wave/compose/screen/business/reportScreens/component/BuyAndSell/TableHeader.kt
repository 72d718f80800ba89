/*
 * Draws the column-title row of the buy-and-sell report and then a 2 dp divider in the primary
 * color. When screenVm.displayType equals "detail", the row gains date and title columns after the
 * product column and one more column before the last amount column. That gives seven cells instead
 * of four. TableFooter follows the same pattern, so its totals sit under these titles.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.reportScreens.BuyAndSellReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

@Composable
fun TableHeader(screenVm: BuyAndSellReportVM)
{

    // The Row and the divider are emitted as siblings, so the caller's layout decides how they
    // stack.
    Row(modifier = Modifier
        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.4f))
        .fillMaxWidth(),

        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {


        // In detail mode the weights total 0.7+6×2 = 12.7, so this blank leading cell takes about
        // 5.5% of the width.
        TableCell("", modifier = Modifier.weight(.7f))
        TableCell(stringResource(R.string.product), modifier = Modifier.weight(2f))
        if(screenVm.displayType.value == "detail"){
        TableCell(stringResource(R.string.date), modifier = Modifier.weight(2f))
        TableCell(stringResource(R.string.title), modifier = Modifier.weight(2f))}
        TableCell(stringResource(R.string.amount2), modifier = Modifier.weight(2f))
// This if has no braces, so it guards only the next cell, and the amount cell after it always
// shows.
if(screenVm.displayType.value == "detail")
        TableCell("\u0641\u06cc", modifier = Modifier.weight(2f))
        TableCell(stringResource(R.string.amount), modifier = Modifier.weight(2f))


    }

    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 2.dp,
        color = MaterialTheme.colorScheme.primary
    )
}
