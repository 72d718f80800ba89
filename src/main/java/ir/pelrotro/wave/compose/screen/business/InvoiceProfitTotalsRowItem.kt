/*
 * Draws the summary row of the profit table on a translucent primary-color background. It sums the
 * fProfit and fProfitWithDiscount values across vm.resultList and shows each total in its own cell
 * after a fixed label.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

@Composable
fun LazyItemScope.InvoiceProfitTotalsRowItem(vm: InvoiceProfitVM) {
    Row(
        modifier = Modifier
            .background(
                MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The two empty cells, weighted 0.5 and 2, put the label and the two totals in the third
        // to fifth cells of the row's 8.5 total weight.
        TableCell(text = "", modifier = Modifier.weight(0.5f))
        TableCell(text = "", modifier = Modifier.weight(2f))
        TableCell(text = "جمع", modifier = Modifier.weight(2f))
        // The values are joined into one expression for CalculatorString, so profits 100 and 250
        // become "100+250", and its result goes through seRaghmBandi for display.
        TableCell(
            text = Extra.seRaghmBandi(Extra.CalculatorString(vm.resultList.map { it.fProfit }
                .joinToString("+"))),
            modifier = Modifier.weight(2f)
        )
        TableCell(
            text = Extra.seRaghmBandi(Extra.CalculatorString(vm.resultList.map { it.fProfitWithDiscount }
                .joinToString("+"))),
            modifier = Modifier.weight(2f)
        )
    }
}
