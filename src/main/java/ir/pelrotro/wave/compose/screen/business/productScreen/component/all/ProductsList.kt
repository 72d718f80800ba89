/*
 * Shows products grouped by category in a lazy grid, each category as a full-width header whose
 * products appear only while the category is expanded. The category-to-products map comes from the
 * view model's state flow, and the expanded category ids live in a local saveable list that the
 * header item receives. Products are drawn as list rows or grid cells according to the view
 * model's show mode. When the select mode is anything but NONE, tapping a product or its checkbox
 * goes through onCheckChange, which either returns one id to the previous screen or toggles the
 * item in the view model's selection.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

@SuppressLint("UnrememberedMutableState")
@Composable
fun ProductsList(
    navController: NavController,
    vm: AllProductsScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    val mapPrd = vm.productsWithCatAndPrice.collectAsState().value
    // Holds the ids of the expanded categories and is handed to ProductCategoryItem as openList;
    // the element type is nullable because a map key can be null, and rememberSaveable keeps the
    // list across activity recreation.
    val catStatList = rememberSaveable { mutableStateOf(listOf<Long?>()) }
    // Any select mode other than NONE, for example SINGLE, turns on tap-to-select for every
    // product.
    val selectMode = (vm.selectMode.value != BaseContract.ProductSelectMode.NONE)
    // An empty map shows the NotFound message instead of an empty grid.
    if (mapPrd.isEmpty())
        NotFound(
            modifier = Modifier
                .sentryTag("ProductsList")
                .fillMaxSize()
                .padding(15.dp),
            title = stringResource(R.string.no_item_found),
        )
    else
        LazyVerticalGrid(
            modifier = Modifier.sentryTag("ProductsList"),
            columns = GridCells.Fixed(vm.prdShowModeCoulumns(vm.prdShowMode.intValue)),
            contentPadding = PaddingValues(
                horizontal = 12.dp,
                vertical = 24.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
        ) {
            // Each entry adds one header item spanning the whole line, then its products only if
            // that category is expanded.
            mapPrd.entries.forEach { prdAndPrice ->
                item(
                    span = { GridItemSpan(maxLineSpan) },
                ) {
                    ProductCategoryItem(
                        pair = prdAndPrice,
                        openList = catStatList,
                        onLongClick = {
                            if ((prdAndPrice.key != null) && (prdAndPrice.key?.id != -1L)) {
                                // Only a non-null category whose id is not -1 is put into editCat
                                // and opens the add-category sheet; a null key or id -1 gets a
                                // snackbar saying the default category cannot be edited.
                                vm.editCat.value = prdAndPrice.key
                                vm.isShowAddCatSheet.value = true
                            } else {
                                vm.showSnack(context.resources.getString(R.string.default_category_not_editable))
                            }
                        },
                    )
                }
                val values = prdAndPrice.value
                // A null category looks up a null id, so its products show only if null was put in
                // catStatList.
                val show = catStatList.value.contains(prdAndPrice.key?.id)
                // The key joins index, category id and product id, so the same product at another
                // position or under another category still gets a distinct key; in list mode each
                // product spans the full line, otherwise it takes one column.
                if (show) itemsIndexed(
                    items = values,
                    key = { i, it -> "$i-${it.productCat?.id}-${it.product.id}" },
                    span = { _, _ -> GridItemSpan((if (vm.prdShowMode.intValue == KEYS.SHOW_AS_LIST) maxLineSpan else 1)) },
                ) { index, item ->

                    Row {
                        // Outside select mode no click handler is added here, so the item
                        // composable handles its own taps.
                        val checkMod = if (selectMode) Modifier.clickable { onCheckChange(vm, navController, item) } else Modifier
                        // Checkbox visibility follows isShowCheckBox separately from selectMode,
                        // and its checked state is read from selectedProductItems.
                        if (vm.isShowCheckBox.value)
                            WaveCheckbox(
                                modifier = Modifier.sentryTag("<anonymous>")
                                    .size(32.dp)
                                    .padding(4.dp),
                                title = "",
                                checked = vm.selectedProductItems.contains(item),
                                textToge = {
                                    onCheckChange(vm, navController, item)
                                }
                            )
                        // isPrimary alternates within each category: indexes 0 and 2 are primary,
                        // 1 and 3 are not.
                        if (vm.prdShowMode.intValue == KEYS.SHOW_AS_LIST)
                            ProductListItemWithCat(
                                modifier = Modifier.sentryTag("<anonymous>")
                                    .then(checkMod),
                                navController = navController,
                                prod = item,
                                isPrimary = (index % 2) == 0,
                                selectMode = selectMode,
                            )
                        else
                            ProductGridItemWithCat(
                                modifier = Modifier.sentryTag("<anonymous>")
                                    .then(checkMod),
                                navController = navController,
                                prod = item,
                                isPrimary = (index % 2) == 0,
                                selectMode = selectMode,
                            )
                    }
                }
            }
        }
}



private fun onCheckChange(
    screenVM: AllProductsScreenVM,
    navController: NavController,
    item: ProductWithCatAndPrice
) {
    // The id is stored on the previous entry before popping, so that screen can read it; with no
    // previous entry the store is skipped but the pop still runs.
    if (screenVM.selectMode.value == BaseContract.ProductSelectMode.SINGLE) {
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "productsId",
            listOf(item.product.id.toInt())
        )
        navController.popBackStack()
    } else {
        // Multi-select toggles the item: a second tap on a selected product removes it.
        if (screenVM.selectedProductItems.contains(item))
            screenVM.selectedProductItems.remove(item)
        else
            screenVM.selectedProductItems.add(item)
    }
}
