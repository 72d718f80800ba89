/*
 * Draws the totals row under the report table, reading the summed amount and summed price from the
 * shared A2ReportVM. It follows TableHeader's column order. When displayType is "detail", it adds
 * blank cells and a sum label so each total sits under its matching header column. Any other value
 * gives four cells.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

@Composable
fun TableFooter(screenVm:A2ReportVM) {
    Row(
        modifier = Modifier.background(
            MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
        ).fillMaxWidth()
    ) {
        TableCell(
            text = "",
            modifier = Modifier.weight(0.5f)
        )
        TableCell(
            text = "",
            modifier = Modifier.weight(2f)
        )
        // In detail mode these two cells fall under the header's date and title columns, and the
        // sum label is shown only in this mode.
        if (screenVm.displayType.value=="detail"){
            TableCell(
                text = "",
                modifier = Modifier.weight(2f)
            )
            TableCell(
                text = stringResource(R.string.sum),
                modifier = Modifier.weight(2f)
            )
        }

        // The double is formatted with the view model's df first, and that string is then passed
        // to Extra.seRaghmBandi.
        TableCell(
            text = Extra.seRaghmBandi(screenVm.df.format(screenVm.totalAmountSum.doubleValue)),
            modifier = Modifier.weight(2f)
        )
        // This blank cell fills the detail-only unit price column, so the price total stays under
        // the header's last column.
        if (screenVm.displayType.value=="detail") {
            TableCell(
                text = "",
                modifier = Modifier.weight(2f)
            )
        }
        TableCell(
            text = Extra.seRaghmBandi(screenVm.df.format(screenVm.totalPriceSum.doubleValue)),
            modifier = Modifier.weight(2f)
        )
    }
}
