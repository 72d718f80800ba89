/*
 * Builds the summary card shown at the top of a buy-and-sell report. It shows the saved shop name
 * as a title, then a row with the selected counterparties and a time label, then a row with the
 * selected products. The shop name comes from Setting, read from the composition's context, and
 * the selections come from the BuyAndSellReportVM passed in.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM

@Composable
fun ReportInfo(screenVm: BuyAndSellReportVM) {
    val context = LocalContext.current
    // A new Setting is created and shopName is read again on every recomposition, so a changed
    // name appears the next time this card recomposes.
    val shopeName = Setting(context).shopName

    WaveShadowCard(
        modifier = Modifier.padding(8.dp)
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // shopName must be non-null at this point; an empty or whitespace-only name drops the
            // title entirely rather than leaving a blank line.
            if (shopeName!!.isNotBlank()) {
                // fillMaxWidth combined with TextAlign.Center centres the name across the whole
                // card, not just across the text's own width.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp),
                    text = shopeName,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center
                )
            }

            // Both texts have weight 1, so each takes half the row. Customer names are joined with
            // ", ", so customers A and B show "A, B". An empty selection shows the
            // all-counterparties string instead.
            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                //customers
                Text(
                    modifier = Modifier.weight(1.0f),
                    textAlign = TextAlign.Right,
                    text = screenVm.customers
                        .takeIf { it.isNotEmpty() }
                        ?.map { it?.showName }
                        ?.joinToString()
                        ?: stringResource(R.string.all_counterparties)
                )
                //time
                Text(
                    modifier = Modifier.weight(1.0f),
                    textAlign = TextAlign.Left,
                    text = stringResource(R.string.report_settings_time) + ": " + Extra.Milady2Persian(
                        true,
                        true
                    ),
                )
            }

            // Products follow the same join-or-fallback rule as customers. This text has no
            // weight, so it takes only the width it needs.
            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                //products
                Text(
                    text = screenVm.productSelected
                        .takeIf { it.isNotEmpty() }
                        ?.map { it?.name }
                        ?.joinToString()
                        ?: stringResource(R.string.all_products)
                )
            }
        }
    }
}
