package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

/**
 * Sell/buy split of the search result (sellBuyAmount / sellBuyPrice: first = sell rows, second =
 * the other rows) and, when exactly one product was searched, its warehouse sums (sumValues).
 */
@Composable
fun TableSummary(screenVm: A2ReportVM) {
    WaveShadowCard(modifier = Modifier.padding(8.dp)) {
        Column {
            Row(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.3f))
                    .fillMaxWidth()
            ) {
                // The blank corner cell gives the header three equal-weight cells, so its titles
                // sit over the two value columns of the sell and buy rows.
                TableCell(text = "", modifier = Modifier.weight(1f))
                TableCell(text = stringResource(R.string.amount2), modifier = Modifier.weight(1f))
                TableCell(text = stringResource(R.string.amount), modifier = Modifier.weight(1f))
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                TableCell(text = stringResource(R.string.sell), modifier = Modifier.weight(1f))
                // Each value is formatted with screenVm.df first and then passed through
                // Extra.seRaghmBandi. The same two steps are used for all four cells.
                TableCell(
                    text = Extra.seRaghmBandi(screenVm.df.format(screenVm.sellBuyAmount.value.first)),
                    modifier = Modifier.weight(1f)
                )
                TableCell(
                    text = Extra.seRaghmBandi(screenVm.df.format(screenVm.sellBuyPrice.value.first)),
                    modifier = Modifier.weight(1f)
                )
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                TableCell(text = stringResource(R.string.buy), modifier = Modifier.weight(1f))
                TableCell(
                    text = Extra.seRaghmBandi(screenVm.df.format(screenVm.sellBuyAmount.value.second)),
                    modifier = Modifier.weight(1f)
                )
                TableCell(
                    text = Extra.seRaghmBandi(screenVm.df.format(screenVm.sellBuyPrice.value.second)),
                    modifier = Modifier.weight(1f)
                )
            }
            // The warehouse rows appear only when sumValues has entries. Each key is then looked
            // up on its own, so a missing key still gets a row that shows the not-detected text.
            if (screenVm.sumValues.isNotEmpty()) {
                SummaryRow(stringResource(R.string.total_stock_products), screenVm.sumValues["stock"])
                SummaryRow(stringResource(R.string.purchase_value), screenVm.sumValues["buy"])
                SummaryRow(stringResource(R.string.sale_value), screenVm.sumValues["sell"])
                SummaryRow(stringResource(R.string.total_profit_all_warehouse_products), screenVm.sumValues["value"])
            }
        }
    }
}

/**
 * The title gets weight 2 against 1 for the value, so the label column here is twice as wide,
 * unlike the three equal columns above.
 */
@Composable
private fun SummaryRow(title: String, value: String?) {
    Row(modifier = Modifier.fillMaxWidth()) {
        TableCell(text = title, modifier = Modifier.weight(2f))
        // A null value shows the not-detected string. If seRaghmBandi itself yields null, the ?:
        // fallback leaves the cell empty.
        TableCell(
            text = if (value == null) stringResource(R.string.not_detected) else Extra.seRaghmBandi(value) ?: "",
            modifier = Modifier.weight(1f)
        )
    }
}
