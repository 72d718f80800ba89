/*
 * Builds the header card for the A2 report. It shows the shop name from settings when that name is
 * not blank. Below it, one row pairs the selected counterparties with a time label, and a second
 * row lists the selected products. Both lists are read from A2ReportVM each time the card
 * composes, and the card falls back to the "all counterparties" or "all products" string when a
 * list is empty.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report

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

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM

@Composable
fun ReportInfo(screenVm: A2ReportVM,) {
    // A new Setting is built from the current context on every recomposition, so shopName reflects
    // whatever that object returns at that moment.
    val shopName = Setting(LocalContext.current).shopName
    WaveShadowCard(modifier = Modifier.padding(8.dp)) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            if (shopName.isNotBlank())
                Text(
                    text = shopName,
                    modifier = Modifier.fillMaxWidth().padding(6.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            // Both Texts in this row use weight(1f), so each takes half the width, with
            // counterparties right-aligned and time left-aligned.
            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Names are joined with the default ", " separator, so two customers give "A, B".
                // A null entry or null showName is printed as "null".
                Text(
                    text = if (screenVm.customers.isEmpty()) stringResource(R.string.all_counterparties) else screenVm.customers.map { it?.showName }.joinToString(),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Right,
                )
                Text(
                    text = stringResource(R.string.report_settings_time) + ": " + Extra.Milady2Persian(
                        true,
                        true
                    ),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Left,
                )

            }
            Row(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // There is a single Text with no weight here, so it sizes to its content at the
                // row's start.
                Text(
                    text = if (screenVm.productSelected.isEmpty()) stringResource(R.string.all_products) else screenVm.productSelected.map { it?.name }.joinToString(),
                )
            }
        }
    }
}
