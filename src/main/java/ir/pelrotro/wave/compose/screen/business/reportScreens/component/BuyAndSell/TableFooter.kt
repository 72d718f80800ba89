/*
 * Draws the totals row at the bottom of the buy-and-sell report table, reading the display mode
 * and two sums from the shared BuyAndSellReportVM. In each mode it emits as many cells as
 * TableHeader: four normally and seven when displayType is "detail". This keeps each total under
 * its column. Each sum is formatted with screenVm.df and then passed through Extra.seRaghmBandi
 * before it is shown.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.reportScreens.BuyAndSellReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

@Composable
fun TableFooter(screenVm: BuyAndSellReportVM)
{


    // Weights split the width in proportion. In normal mode they total 0.5+2+2+2 = 6.5, so the
    // first cell gets 0.5/6.5, about 8%.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.3f))

            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        TableCell("", modifier = Modifier.weight(0.5f))
        TableCell("", modifier = Modifier.weight(2f))

        // Detail mode adds two columns before the first total, and the sum label goes in the
        // second of them.
        if(screenVm.displayType.value == "detail") {
            TableCell("", modifier = Modifier.weight(2f))
            TableCell(stringResource(R.string.sum), modifier = Modifier.weight(2f))
        }

        TableCell(
            text = Extra.seRaghmBandi(screenVm.df.format(screenVm.totalAmountSum.doubleValue)),
            modifier = Modifier.weight(2f)
        )

        // This if has no braces, so it covers only the empty cell below, which matches the
        // header's detail-only column.
        if(screenVm.displayType.value == "detail")
        TableCell(
            text = "",
            modifier = Modifier.weight(2f)
        )

        TableCell(
            text = Extra.seRaghmBandi(screenVm.df.format(screenVm.totalPriceSum.doubleValue)),
            modifier = Modifier.weight(2f)
        )


    }


}
