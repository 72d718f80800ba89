/*
 * Shows a row of favourite product cards on the entry/exit month page and, on tap, loads that
 * product's entries and exits for the given date range. FavItems hides the row while searchTxt
 * holds text and otherwise collects favInputOutputProds as Compose state, so the row recomposes
 * whenever that list changes. Each tap stores the card's product in selectedProduct and then calls
 * findInOuts with fromDate and toDate. FavItem only draws one InOutProductWithSum: icon, two-line
 * name, grouped sum and a truck icon whose tint depends on the sign of the sum.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocalShipping
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.ProductIcon
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.model.business.InOutProductWithSum
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EntryExitMonthPageVM

@Composable
fun FavItems(screenVM: EntryExitMonthPageVM, fromDate: String, toDate: String) {
    // Favourite products are only shown while no search text is entered
    if (screenVM.searchTxt.value.isEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {
            // Collection runs only inside the empty-search branch, so nothing is collected while a
            // search is active.
            val f = screenVM.favInputOutputProds.collectAsState()
            // The click lambda is remembered with the view model, item and both dates as keys, so
            // it is rebuilt only when one of them changes.
            f.value.forEach { i ->
                val action = remember(screenVM, i, fromDate, toDate) { {
                    // The tapped product is stored before findInOuts is called with the same date
                    // range the row was built with.
                    screenVM.selectedProduct.value = i.product
                    screenVM.findInOuts(fromDate, toDate)

                } }

                // weight(1F) gives every favourite an equal share of the row width, so with four
                // favourites each card takes a quarter; clickable comes after padding, so the
                // padding does not respond to taps.
                FavItem(
                    i,
                    modifier = Modifier
                        .weight(1F)
                        .padding(4.dp).clickable(onClick = action)
                )
            }
        }
    }

}

@Composable
fun FavItem(prod: InOutProductWithSum, modifier: Modifier) {

    WaveShadowCard(modifier = modifier,

        content = {
            Column(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProductIcon(
                    productId = prod.productId,
                    modifier = Modifier.padding(4.dp),
                    productType = prod.product.p_type, iconSize = 64.dp
                )
                Spacer(modifier = Modifier.height(4.dp))
                // With minLines and maxLines both 2, every card keeps the same height whatever the
                // name length.
                Text(
                    prod.product.name, modifier = Modifier.fillMaxWidth(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    minLines = 2
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The ".0" suffix from a Double-formatted sum is stripped so the amount can be
                    // grouped as an integer; a ".0" elsewhere in the text is left as it is.
                    val temp=prod.sum.removeSuffix(".0")
                    // For example, "1500.0" becomes "1500" before grouping, while "1500.5" is
                    // passed unchanged.
                    Text(
                        Extra.seRaghmBandi(temp, true), modifier = Modifier,
                        fontSize = 10.sp,
                    )
                    Spacer(modifier = Modifier.width(1.dp))
                    // Both scale branches mirror the truck horizontally at half size, so only the
                    // tint depends on the sign; sum must parse as a Double, and toLong truncates,
                    // so "0.7" becomes 0 and gets the error colour, as does "-3.0".
                    Icon(
                        imageVector = Icons.Rounded.LocalShipping, contentDescription = "truck",
                        modifier = Modifier.then(if (prod.sum.toDouble().toLong() > 0) Modifier.scale(
                            -0.5F,
                            0.5F
                        ) else Modifier.scale(-0.5F, 0.5F)),
                        tint = if (prod.sum.toDouble().toLong() > 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
                    )
                }
            }

        }
    )
}
