/*
 * Shows a dialog listing the products that the view model's getLessInventoryProducts returns, with
 * each product's name and formatted stock on one row. If the list is empty, a not-found message is
 * shown instead. The dialog's visibility is owned by vm.isShowCheckStockDialog, so dismissing and
 * the done button both close it by setting that flag to false. Tapping a row navigates to the
 * product edit route for that product.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/**
 * The caller decides when to show this, by reading isShowCheckStockDialog; the default
 * hiltViewModel() gives it the view model scoped to the current navigation entry.
 */
@Composable
fun CheckStockDialog(
    navController: NavController,
    vm: AllProductsScreenVM = hiltViewModel()
    ){
    AlertDialog(
        onDismissRequest = { vm.isShowCheckStockDialog.value  = false},
        confirmButton = {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        // The done button only hides the dialog and does not change any product
                        // data.
                        IconButton(
                            onClick = {vm.isShowCheckStockDialog.value  = false}, content = ComposableSingletonsCheckStockDialog.doneIcon)
            }
        },
        title = ComposableSingletonsCheckStockDialog.checkInventoryTitle,
        text = {
                if (vm.getLessInventoryProducts().isEmpty()) {
                    // The list is read again from the view model on each recomposition; an empty
                    // list shows only this message.
                    NotFound(text = stringResource(R.string.currently_available))
                } else {
            // Rows are forced to right-to-left layout, so the name sits at the start (right) and
            // the stock at the end (left).
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {

                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        // The header is a plain item, so it scrolls with the rows and needs no
                        // key.
                        item(content = ComposableSingletonsCheckStockDialog.inventoryBelowMinimumLabel)
                        // The index prefix keeps keys unique even if one product appears twice; a
                        // null category gives "null", so index 0, category 3 and product 7 give
                        // "0-3-7", and with no category "0-null-7".
                        itemsIndexed(vm.getLessInventoryProducts(), key = { i, item ->
                            "$i-${item.productCat?.id}-${item.product.id}"
                        }) { _, price ->
                            Row(modifier = Modifier.padding(4.dp).fillMaxWidth().clickable {
                                // The id goes into the query argument of the add_new_product
                                // route, so the product opens in that screen.
                                navController.navigate("add_new_product?id=${price.product.id}")
                            }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                Text(text = price.product.name, modifier = Modifier.weight(1f),
                                    style = MaterialTheme.typography.labelMedium)

                                // The stock is formatted by Extra.seRaghmBandi and shown
                                // end-aligned in the second half of the row.
                                val priceText = Extra.seRaghmBandi(price.stock)

                                Text(
                                    text = priceText,
                                    modifier = Modifier.weight(1f),
                                    style = MaterialTheme.typography.labelSmall,
                                    textAlign = TextAlign.End
                                )

                            }
                        }
                    }

                }
            }

        }
    )
}
