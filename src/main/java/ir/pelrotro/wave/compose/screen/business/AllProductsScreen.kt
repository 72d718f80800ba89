/*
 * Shows a product list inside a modal navigation drawer and layers dialogs and sheets over it,
 * each present only while its matching flag on AllProductsScreenVM is true. Each composable here
 * gets its view model through hiltViewModel() with no key, so within one back stack entry they
 * share a single instance, along with its flags, search word, basket and selection list. Saved
 * preferences from Setting are copied into the view model on first composition, and then search()
 * loads the list. Typing, barcode scans and category edits call search() again. The buttons in
 * SelectBoxBar only flip flags, and AllProductsScreen reads those flags to open the bulk price,
 * category and delete dialogs.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BarcodeButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.product.EditCategoryBottomSheet
import ir.pelrotro.wave.compose.component.product.all.AllPrdBottomBar
import ir.pelrotro.wave.compose.component.product.all.AllProductTopBar
import ir.pelrotro.wave.compose.component.product.all.ChangeCatSelectedItemsDialog
import ir.pelrotro.wave.compose.component.product.all.ChangeGroupPricesDialog
import ir.pelrotro.wave.compose.component.product.all.CheckStockDialog
import ir.pelrotro.wave.compose.component.product.all.DisplayShowDialog
import ir.pelrotro.wave.compose.component.product.all.ImportExcelDialog
import ir.pelrotro.wave.compose.component.product.all.InvoiceBasketCard
import ir.pelrotro.wave.compose.component.product.all.OrderByDialog
import ir.pelrotro.wave.compose.component.product.all.PrintProductsDialog
import ir.pelrotro.wave.compose.component.product.all.ProductsList
import ir.pelrotro.wave.compose.component.product.all.ProductsNavigationContent
import ir.pelrotro.wave.compose.component.product.all.SelectInvoiceBottomBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AllProductsScreen(navController: NavController, vm: AllProductsScreenVM = hiltViewModel()) {

    val context = LocalContext.current
    // A new Setting is built on every recomposition, but it is only read inside the launched
    // effect below.
    val setting = Setting(context)

    // Keyed on Unit, so this runs once each time the screen enters composition. The saved order
    // mode, display mode and zero-stock preference are copied into the view model before the first
    // search() so that query already uses them. The basket preferences are assigned only after a
    // two-second delay, so until then shpBasket keeps whatever value the view model starts with.
    LaunchedEffect(Unit) {
        vm.orderByProduct.setIntValue(setting.prdOrderMode)
        vm.prdShowMode.setIntValue(setting.prdShowMode)
        vm.showZeroStock.value = setting.showZeroStock
        vm.search()
        delay(2000)
        vm.shpBasket = context.getSharedPreferences("basket", Context.MODE_PRIVATE)
    }

    val state = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // The first argument is the enabled flag, and while it is false the back dispatcher skips this
    // callback. When the callback runs, it closes an open drawer before anything else and
    // otherwise pops the back stack.
    BackHandler(false, {
        if (state.isOpen) scope.launch { state.close() }
        else navController.popBackStack()
    })
    // The same drawer state goes to the page content, so the top bar can open the drawer that this
    // composable owns.
    ModalNavigationDrawer(drawerState = state, content = {
        ProductPageContent(controller = navController, state)
    }, drawerContent = {
        ProductsNavigationContent(state = state, navController = navController)
    })


    //******  dialogs  ******\\

    WaveAnimatedContent(visible = vm.isShowBottomSheet.value) {
        // The content lambda receives a Boolean, and the card is composed only while it is true.
        if (it) InvoiceBasketCard(vm)
    }
    WaveAnimatedContent(visible = vm.isShowCheckStockDialog.value) {
        if (it) CheckStockDialog(navController)
    }
    WaveAnimatedContent(visible = vm.isShowChangeGroupPricesDialog.value) {
        if (it) ChangeGroupPricesDialog()
    }
    WaveAnimatedContent(visible = vm.isShowDeleteProductAlertDialog.value) {
        if (it) DeleteItemsDialog()
    }
    WaveAnimatedContent(visible = vm.showChangeCatDialog.value) {
        // The categories flow is collected here, so the dialog recomposes when the list changes.
        // Dismissing the dialog only clears its flag, while the confirm callback passes the chosen
        // categories to selectedCatsChanged.
        if (it) ChangeCatSelectedItemsDialog(vm.productCategories.collectAsState().value,
            { vm.showChangeCatDialog.value = false }, { selectedCats ->
                vm.selectedCatsChanged(selectedCats)
            })
    }
    // These dialogs are composed directly without WaveAnimatedContent, so they appear and vanish
    // with their flags.
    if (vm.isShowOrderByDialog.value) {
        OrderByDialog()
    }
    if (vm.isShowModeDialog.value) {
        DisplayShowDialog()
    }
    if (vm.isShowCatSheet.value) {
        val productCats = vm.productCategories.collectAsState().value
        EditCategoryBottomSheet(
            vm.editCat.value, productCats
        ) { add ->
            vm.isShowCatSheet.value = false
            // When add is true, the snack check must run before editCat is reset, because it tests
            // for a null editCat and shows the message only when no existing category was being
            // edited. search() then reloads the list. When add is false, the sheet only drops the
            // edited category.
            if (add) {
                if (vm.editCat.value == null) vm.showSnack.invoke("دسته بندی بعد از افزودن کالا/ خدمت نمایش داده می شود!")
                vm.editCat.value = null
                vm.search()
            } else vm.editCat.value = null
        }
    }
    if (vm.isShowImportExcelDialog.value) {
        ImportExcelDialog()
    }
    if (vm.isShowSlctdPrdsExportExcelDialog.value) {
        // The current selection is grouped into a map keyed by productCat, and the dialog receives
        // the products per category. The Excel flags pass false and the PDF flags pass true as the
        // first argument.
        val data = vm.selectedProductItems.groupBy { it.productCat }
        PrintProductsDialog(false, data)
    }
    if (vm.isShowSlctdPrdsExportPdfDialog.value) {
        val data = vm.selectedProductItems.groupBy { it.productCat }
        PrintProductsDialog(true, data)
    }
    if (vm.isShowExportExcelDialog.value) {
        // Unlike the two branches above, these calls pass no grouped selection.
        PrintProductsDialog(false)
    }
    if (vm.isShowExportPdfDialog.value) {
        PrintProductsDialog(true)
    }
}

@Composable
private fun ProductPageContent(controller: NavController, state: DrawerState, vm: AllProductsScreenVM = hiltViewModel()) {
    // The bottom bar switches on the basket. While it holds any item, the invoice bar replaces the
    // normal product actions.
    Scaffold(topBar = { AllProductTopBar(controller = controller, state = state) }, bottomBar = {
        if (vm.basket.isNotEmpty()) {
            SelectInvoiceBottomBar()
        } else {
            AllPrdBottomBar(controller = controller)
        }
    }, snackbarHost = {
        SnackbarHost(vm.snackbarHostState)
    }) {
        ContentProducts(it, controller)
    }
}

@Composable
private fun ContentProducts(values: PaddingValues, controller: NavController) {
    // The Scaffold's inner padding is applied here so the search bar and list start below the top
    // bar and end above the bottom bar.
    Column(
        modifier = Modifier.padding(values), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SearchBar()
        SelectBoxBar()
        ProductsList(controller)
    }
}

@Composable
private fun SearchBar(vm: AllProductsScreenVM = hiltViewModel()) {
    // Every keystroke stores the word and runs a new search, so the list follows the text as it is
    // typed.
    WaveSearchBar(value = vm.searchWord.value, onValueChange = {
        vm.searchWord.value = it
        vm.search()
    }, leadingIcon = {
        BarcodeButton { barcode ->
            vm.searchWord.value = barcode
            // A scanned barcode replaces the whole search word rather than appending to it.
            vm.search()
        }
    })
}

@Composable
fun SelectBoxBar(vm: AllProductsScreenVM = hiltViewModel()) {
    // The selection row exists only in checkbox mode, and the four controls after the counter
    // share the row width by weight.
    if (vm.isShowCheckBox.value) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(7.dp)
        ) {
            Row(Modifier.weight(1f)) {
                Text(text = "انتخاب شده ها:")
                Text(text = " ${vm.selectedProductItems.size}", fontWeight = FontWeight.Bold)
            }
            WaveAnimatedContent(visible = vm.selectedProductItems.isNotEmpty(), fade = true) {
                if (it) {
                    TextButton(onClick = {
                        if (vm.selectedProductItems.size == vm.productsList.size) {
                            vm.selectedProductItems.clear()
                        } else {
                            vm.selectedProductItems.apply {
                                clear()
                                addAll(vm.productsList)
                            }
                        }
                    }, modifier = Modifier.weight(1f), content = {
                        Text(text = "همه")
                    })
                }
            }
            // Each bulk action stays hidden while nothing is selected, so the dialogs it opens
            // always start with a non-empty selection.
            WaveAnimatedContent(visible = vm.selectedProductItems.isNotEmpty(), fade = true) {
                if (it) {
                    IconButton(onClick = {
                        vm.isShowChangeGroupPricesDialog.value = true
                    }, modifier = Modifier.weight(1f), content = {
                        Icon(imageVector = Icons.Default.Edit, contentDescription = "")
                    })
                }
            }
            WaveAnimatedContent(visible = vm.selectedProductItems.isNotEmpty(), fade = true) {
                if (it) {
                    IconButton(onClick = {
                        vm.slctdItemsChangeCatTitle.value = "تغییر دسته بندی"
                        vm.showChangeCatDialog.value = true
                    }, modifier = Modifier.weight(1f), content = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Default.List, contentDescription = ""
                        )
                    })
                }
            }
            WaveAnimatedContent(visible = vm.selectedProductItems.isNotEmpty(), fade = true) {
                if (it) {
                    IconButton(onClick = {
                        vm.isShowDeleteProductAlertDialog.value = true
                    }, modifier = Modifier.weight(1f), content = {
                        Icon(imageVector = Icons.Default.Delete, contentDescription = "")
                    })
                }
            }
        }
    }
}

@Composable
internal fun DeleteItemsDialog(vm: AllProductsScreenVM = hiltViewModel()) {
    // If the selection is empty when this dialog composes, for example after the items were
    // removed, it clears its own flag and draws nothing.
    if (vm.selectedProductItems.isEmpty()) vm.isShowDeleteProductAlertDialog.value = false
    else {
        // The context is read during composition, because the confirm lambda runs outside
        // composition and cannot access LocalContext.
        val context = LocalContext.current
        RemoveDialog(title = "حذف انتخاب شده ها",
            desc = "محصولات انتخاب شده حذف شوند؟\nنکته: با حذف هر کالا ورودی/ خروجی های ثبت شده مربوط به آن نیز حذف می شوند اما در فاکتورها تغییری ایجاد نمی شود.",
            onCancel = {
                vm.isShowDeleteProductAlertDialog.value = false
            },
            onConfirm = {
                vm.removeSelectedProductItems(context)
                vm.isShowDeleteProductAlertDialog.value = false
            })
    }
}
