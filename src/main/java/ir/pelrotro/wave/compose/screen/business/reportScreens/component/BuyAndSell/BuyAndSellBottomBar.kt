/*
 * Draws the bottom bar of the buy-and-sell report. The two action icons set the view model's
 * showExcelCard and showPrinterCard flags to true, and the floating button passes its click to the
 * caller's onAddClick.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM

/**
 * vm defaults to the view model that Hilt provides, so whatever reads showExcelCard or
 * showPrinterCard must use that same instance. This bar only ever sets the flags to true and never
 * sets them back to false.
 */
@Composable
fun BuyAndSellBottomBar(
    vm: BuyAndSellReportVM = hiltViewModel(),
    onAddClick: () -> Unit,
) {

    BottomAppBar(
        actions = {
            IconButton(
                onClick = { vm.showExcelCard.value = true },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_export_excel),
                        contentDescription = "اکسل"
                    )
                }
            )
            IconButton(
                onClick = { vm.showPrinterCard.value = true },
                content = {
                    Icon(
                        imageVector = Icons.Rounded.Print,
                        contentDescription = "پرینت"

                    )
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onAddClick) {
                // Only the icon is fixed here. What a click does depends entirely on the
                // onAddClick the caller passes in.
                Icon(Icons.Filled.Search, contentDescription = "جستجو")
            }
        }
    )
}
