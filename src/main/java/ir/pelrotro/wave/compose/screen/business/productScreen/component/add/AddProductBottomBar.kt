/*
 * Renders the add-product screen's bottom bar, whose floating button validates and saves the
 * product held in the view model. The click handler checks the product name first, then the first
 * sell price, and shows the first failure as a snack message. Only when both are present does it
 * pack the barcodes into one string and call save. The save callback either leaves the screen or
 * shows the returned message.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.add

import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Composable
fun AddProductBottomBar(navController: NavController, screenVM: AddNewProductVM = hiltViewModel()) {
    val context = LocalContext.current
    BottomAppBar(
        actions = {

        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    if (screenVM.selectedProductName.value.isEmpty()) {

                        screenVM.showSnack(context.resources.getString(R.string.product_name_required2))
                    } else if (screenVM.priceSellList[0].price.isEmpty()) {
                        screenVM.showSnack(context.resources.getString(R.string.unit_price_required))
                    } else {
                        // Blank barcode entries are dropped before joining, so ["123", " ", "456"]
                        // is stored as "123,456".
                        screenVM.productBarCode.value =
                            screenVM.barcodeList.filter { it.isNotBlank() }.joinToString(",")
                        screenVM.save(context) { message ->
                            MainScope().launch {
                                if (message == null)
                                    navController.popBackStack()
                                else
                                    screenVM.showSnack(message)
                            }

                        }
                    }
                },
            ) {

                Text(text = stringResource(R.string.save_product))
            }
        },
    )

}
