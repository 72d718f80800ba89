/*
 * Renders the products screen's side drawer as a scrollable column of drawer items, split into
 * four groups by dividers. Most items only set a boolean flag on the AllProductsScreenVM, such as
 * isShowCheckStockDialog or isShowExportPdfDialog, and one item navigates to another route
 * instead. The view model is the state shared with the rest of the screen: this drawer writes its
 * flags and reads orderByProduct and showZeroStock to build two labels. The zero-stock item is the
 * only one that changes data directly, by toggling the filter, saving it through Setting and
 * running a new search.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.List
import androidx.compose.material.icons.automirrored.rounded.Sort
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.FolderCopy
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.ShoppingCartCheckout
import androidx.compose.material.icons.rounded.Unarchive
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveItemDrawer
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM
import kotlinx.coroutines.launch

@Composable
fun ProductsNavigationContent(
    drawerState: DrawerState,
    navController: NavController,
    screenVM:AllProductsScreenVM = hiltViewModel()
    ) {
    val context = LocalContext.current
    // Setting is built again from the current context on every composition of this function,
    // because it is not wrapped in remember.
    val setting = Setting(context)
    ModalDrawerSheet(
        modifier = Modifier.sentryTag("ProductsNavigationContent")
            .fillMaxHeight()
    ) {
        // drawerState.close() is a suspend call, so the click lambdas below need this
        // composition-bound scope to launch it.
        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = Modifier.sentryTag("ProductsNavigationContent")
                .verticalScroll(rememberScrollState())
            , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The three leading positional booleans are passed the same way to every item in this
            // drawer.
            WaveItemDrawer(
                stringResource(R.string.low_stock_items),
                Icons.Rounded.ShoppingCartCheckout,
                false,
                true,
                false,
                onClick = remember(screenVM,coroutineScope,drawerState) {
                    {
                        // The flag is raised before the close is launched, so it is already set
                        // while the drawer is still animating shut.
                        screenVM.isShowCheckStockDialog.value = true
                        coroutineScope.launch {
                            drawerState.close()
                        }
                    }
                }
            )
            WaveItemDrawer(
                stringResource(R.string.bulk_price_change),
                Icons.Rounded.Add,
                false,
                true,
                false,
                onClick = remember(screenVM,coroutineScope,drawerState) {
                    {
                        screenVM.isShowChangeGroupPricesDialog.value = true
                        coroutineScope.launch {
                            drawerState.close()
                        }
                    }
                }
            )

            WaveItemDrawer(
                stringResource(R.string.inventory_analysis),
                Icons.Rounded.AttachMoney,
                false,
                true,
                false,
                onClick = remember(navController,coroutineScope,drawerState) {
                    {
                        // The route string must match a destination registered on this
                        // NavController, and the drawer is closed after navigate is called.
                        navController.navigate("warehouseValueReport")
                        coroutineScope.launch {
                            drawerState.close()
                        }
                    }
                }
            )

            // Dividers separate the groups: stock tools, list display options, file import and
            // export, and category management.
            HorizontalDivider(modifier = Modifier.sentryTag("ProductsNavigationContent").fillMaxWidth(),
                thickness = 0.8.dp,
                color = MaterialTheme.colorScheme.primary
            )

            val sorting = stringResource(R.string.sorting)
            // The order is read during composition and turned into a label. For example,
            // SORT_AS_SUBSCODE_DESC gives the sorting string, then "(", the product_code_desc
            // string and ")". Any value not listed in the when, such as a newness order, falls to
            // the else branch and shows the newness string.
            val orderBy = screenVM.orderByProduct.value
            WaveItemDrawer(
                "$sorting(${
                    when(orderBy){
                        BaseContract.ProductOrderBy.SORT_AS_ALPHABET -> stringResource(R.string.alphabetical)
                        BaseContract.ProductOrderBy.SORT_AS_SUBSCODE -> stringResource(R.string.product_code_asc)
                        BaseContract.ProductOrderBy.SORT_AS_SUBSCODE_DESC -> stringResource(R.string.product_code_desc)
                        BaseContract.ProductOrderBy.SORT_AS_STOCK -> stringResource(R.string.product_inventory)
                        else -> stringResource(R.string.newness)
                    }
                })",
                Icons.AutoMirrored.Rounded.Sort,
                false,
                true,
                false,
                onClick = remember(screenVM,coroutineScope,drawerState) {
                    {
                        screenVM.isShowOrderByDialog.value = true
                        coroutineScope.launch {
                            drawerState.close()
                        }
                    }
                }
            )
            WaveItemDrawer(
                stringResource(R.string.catalogue_list_display),
                Icons.AutoMirrored.Rounded.List,
                false,
                true,
                false,
                onClick = remember(screenVM,coroutineScope,drawerState) {
                    {
                        screenVM.isShowModeDialog.value = true
                        coroutineScope.launch {
                            drawerState.close()
                        }
                    }
                }
            )
            // The current showZeroStock value is passed to the content lambda as inVisible. When
            // it is true, the item shows the hide_zero_inventory label with the Unarchive icon.
            // When it is false, it shows show_zero_inventory with Archive.
            WaveAnimatedContent(screenVM.showZeroStock.value, Modifier.sentryTag("ProductsNavigationContent"), true){inVisible->
                WaveItemDrawer(
                    if(inVisible){stringResource(id = R.string.hide_zero_inventory)}else{stringResource(id = R.string.show_zero_inventory)},
                    if(inVisible){ Icons.Rounded.Unarchive}else{ Icons.Rounded.Archive},
                    false,
                    true,
                    false,
                    onClick = remember(screenVM, setting) {{
                        // The order of these three steps matters. The flag is flipped first so
                        // that setShowZeroStock saves the new value, and search() runs last so it
                        // sees the updated filter. Unlike the items above, this one does not close
                        // the drawer.
                        screenVM.showZeroStock.value = !screenVM.showZeroStock.value
                        setting.setShowZeroStock(screenVM.showZeroStock.value)
                        screenVM.search()
                    }}
                )
            }
            HorizontalDivider(modifier = Modifier.sentryTag("ProductsNavigationContent")
                .fillMaxWidth(),
                thickness = 0.8.dp,
                color = MaterialTheme.colorScheme.primary
            )

            // The import, export, PDF and category items below only raise their view model flag.
            // None of them launches drawerState.close(), so the drawer stays open after they are
            // tapped.
            WaveItemDrawer(
                stringResource(R.string.excel_input),
                painterResource(R.drawable.ic_export_excel),
                false,
                true,
                false,
                onClick = remember(screenVM) { {
                    screenVM.isShowImportExcelDialog.value = true
                }}
            )

            WaveItemDrawer(
                stringResource(R.string.export_excel),
                painterResource(R.drawable.ic_export_excel),
                false,
                true,
                false,
                onClick = remember(screenVM) { {
                    screenVM.isShowExportExcelDialog.value = true
                }}
            )

            WaveItemDrawer(
                stringResource(R.string.print_pdf),
                Icons.Rounded.Print,
                false,
                true,
                false,
                onClick = remember(screenVM) { {
                    screenVM.isShowExportPdfDialog.value = true
                }}
            )

            HorizontalDivider(modifier = Modifier.sentryTag("ProductsNavigationContent").fillMaxWidth(),
                thickness = 0.8.dp,
                color = MaterialTheme.colorScheme.primary
            )
            WaveItemDrawer(
                stringResource(R.string.manage_categories),
                Icons.Rounded.FolderCopy,
                false,
                true,
                false,
                onClick = remember(screenVM) { {
                    // showCategoriesManager is the only flag here without the isShow prefix. Like
                    // the others, it is only set to true here, and it is never reset anywhere in
                    // this drawer.
                    screenVM.showCategoriesManager.value = true
                }}
            )
        }
    }
}
