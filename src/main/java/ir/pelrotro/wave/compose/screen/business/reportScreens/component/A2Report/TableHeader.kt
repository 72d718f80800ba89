/*
 * Draws the report table's column titles and a 2dp divider beneath them, both driven by
 * displayType on the shared A2ReportVM. Only the exact value "detail" adds the date, title and
 * unit price columns. Any other value gives four columns: a blank leading cell, product, and two
 * amount columns.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

@Composable
fun TableHeader(screenVm:A2ReportVM) {
    Row(
        modifier = Modifier.background(
            MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
        ).fillMaxWidth()
    ) {
        // The leading cell has no title. Widths are shared by weight: detail mode totals 0.7 + 6 ×
        // 2 = 12.7, so this cell gets 0.7/12.7 of the row. Otherwise the total is 0.7 + 3 × 2 =
        // 6.7.
        TableCell(
            text = "",
            modifier = Modifier.weight(0.7f)
        )
        TableCell(
            text = stringResource(R.string.product),
            modifier = Modifier.weight(2f)
        )
        if (screenVm.displayType.value=="detail") {
            TableCell(
                text = stringResource(R.string.date),
                modifier = Modifier.weight(2f)
            )
            TableCell(
                text = stringResource(R.string.title),
                modifier = Modifier.weight(2f)
            )
        }

        TableCell(
            text = stringResource(R.string.amount2),
            modifier = Modifier.weight(2f)
        )
        if (screenVm.displayType.value=="detail"){
            TableCell(
                text = stringResource(R.string.unit_price_small),
                modifier = Modifier.weight(2f)
            )
        }

        TableCell(
            text = stringResource(R.string.amount),
            modifier = Modifier.weight(2f)
        )


    }
    // The divider is emitted after the Row, not inside it, so the caller's enclosing layout
    // decides where it goes.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 2.dp,
        color = MaterialTheme.colorScheme.primary
    )
}
