/*
 * Shows a dialog listing the products in vm.lessInventoryProducts, or a not-found message when
 * that list is empty. Whether the dialog is open is held in vm.isShowCheckStockDialog, which the
 * outside tap and the close button both set to false. Each row is a ProductItem that shares the
 * same view model and NavController and navigates to the product form when added.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM

/**
 * The default vm from hiltViewModel only matches the screen's instance when both resolve from the
 * same ViewModelStoreOwner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckStockDialog(
    navController: NavController,
    vm: AllProductsScreenVM = hiltViewModel()
) {

    //@formatter:off
    AlertDialog(
        onDismissRequest = { vm.isShowCheckStockDialog.value = false },
        confirmButton = {
            Row(Modifier.fillMaxWidth(), Arrangement.Center,  Alignment.Top) {
                // The close icon sits in the confirm slot but only closes the dialog, the same as
                // dismissing it.
                IconButton(onClick = { vm.isShowCheckStockDialog.value = false }) {
                    Icon(Icons.Outlined.Close, contentDescription = null)
                }
            }
        },
        title = { Text(text = "لیست موجودی محصولات") },
        text = {
            if (vm.lessInventoryProducts.isEmpty()) {
                // An empty list shows this message instead of an empty LazyColumn.
                NotFound(text = "فعلا همه چی موجوده")
            } else {
                // Forces right-to-left layout for the rows, whatever the device's layout direction
                // is.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    LazyColumn {
                        // Each key joins index, category id and product id. For example, index 2,
                        // category 5 and product 9 give "2-5-9". A null category gives "2-null-9".
                        // The index keeps keys unique even if the same product appears twice.
                        itemsIndexed(
                            vm.lessInventoryProducts,
                            key = { index, item -> "$index-${item.productCat?.id}-${item.product.id}" }
                        ) { _, item ->
                            ProductItem(
                                vm = vm,
                                navController = navController,
                                onAdd = { navController.navigate("add_new_product?id=${item.product.id}") },
                                isGrid = false,
                                item = item
                            )
                        }
                    }
                }
            }
        }
    )
    //@formatter:on
}
