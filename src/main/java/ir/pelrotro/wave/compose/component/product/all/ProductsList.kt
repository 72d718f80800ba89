/*
 * Shows the view model's products grouped by category in a lazy grid, or a not-found message when
 * there are no groups. Each category gets a full-width header row, and its callback can open the
 * category editor sheet through view model state. A category's products are emitted only while its
 * id is in the saved open-categories state. Their spans come from ProductsSpanProvider and depend
 * on the show mode.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM

@Composable
fun ProductsList(
    navController: NavController,
    vm: AllProductsScreenVM = hiltViewModel()
) {
    val _productsWithCatAndPrice = vm.productsWithCatAndPrice
    // collectAsState subscribes to the view model's flow, so this grid recomposes whenever a new
    // category-to-products map is emitted.
    val productsWithCatAndPrice = _productsWithCatAndPrice.collectAsState().value

    // rememberSaveable keeps which categories are expanded across recomposition and saved-state
    // restoration.
    val openCats = rememberSaveable { productsOpenCats() }

    if (productsWithCatAndPrice.isEmpty())
        NotFound(
            modifier = Modifier
                .fillMaxSize()
                .padding(15.dp), text = "موردی پیدا نشد!"
        )
    else {
        // Reading prdShowMode.intValue here ties the column count to the current show mode, so
        // changing the mode recomposes the grid.
        LazyVerticalGrid(
            columns = GridCells.Fixed(vm.prdShowModeCoulumns(vm.prdShowMode.intValue)),
            contentPadding = PaddingValues(
                horizontal = 12.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
        ) {

            val remember_vm = vm

            productsWithCatAndPrice.forEach { item ->

                item(
                    span = { GridItemSpan(this.maxLineSpan) }
                ) {
                    // Editing a category stores the entry's key as the category to edit before
                    // flagging the sheet as visible; excluded groups get a snackbar instead.
                    ProductCategoryItem(item, openCats) {
                        // the default category (null or id -1) cannot be edited
                        if (item.key != null && item.key?.id != -1L) {
                            remember_vm.editCat.value = item.key
                            remember_vm.isShowCatSheet.value = true
                        } else
                            vm.showSnack("دسته بندی پیش‌فرض قابل ویرایش نیست.")
                    }
                }

                // The lookup uses the category id, so a group whose key is null is looked up as
                // null.
                if (openCats.value.contains(item.key?.id)) {

                    // Keys join index, category id and product id: index 2 of category 5 holding
                    // product 9 gives "2-5-9", and a missing category prints "null". The index
                    // keeps keys distinct even if one product repeats within a group.
                    items(
                        count = item.value.size,
                        key = {
                            val p = (item.value)[it]
                            return@items "$it-${p.productCat?.id}-${p.product.id}"
                        },
                        span = ProductsSpanProvider(
                            span = { lineSpan, index, item ->

                                if (vm.prdShowMode.intValue == KEYS.SHOW_AS_LIST)
                                    GridItemSpan(lineSpan.maxLineSpan)
                                else GridItemSpan(1)

                            },
                            items = item.value,
                        ),

                        itemContent = ProductsItemContent(navController, remember_vm, item.value)
                    )

                }
            }

        }
    }

}
