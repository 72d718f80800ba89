/*
 * Builds the product list screen: a navigation drawer around a scaffold with a search bar, a
 * selection toolbar, the product list and a bottom bar chosen by select mode, plus dialogs and
 * sheets that appear while matching flags on AllProductsScreenVM are true. Each composable gets
 * the view model through hiltViewModel(), so all of them share the instance scoped to the current
 * navigation entry and talk only through its fields. Control is a loop: a tap sets a VM field or
 * flag, the screen recomposes, and changes to the query or categories end in screenVM.search(). On
 * entry, saved settings and navigation arguments are copied into the VM before the first search.
 * Back presses close open overlays in a fixed priority before leaving the screen.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BarcodeButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.infrastructure.BaseContract.ProductOrderBy
import ir.pelrotro.wave.compose.infrastructure.BaseContract.ProductSelectMode
import ir.pelrotro.wave.compose.screen.business.productScreen.component.EditCategoryBottomSheet
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.AllPrdBottomBar
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.AllProductTopBar
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.CategoriesManage
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.CheckStockDialog
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.ChangeCatSelectedItemsDialog
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.ChangeGroupPricesDialog
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.DisplayShowDialog
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.ImportExcelDialog
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.InvoiceBasketCard
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.OrderByDialog
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.PrintProductsDialog
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.ProductsList
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.ProductsNavigationContent
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.SelectInvoiceBottomBar
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.SelectModeBottomBar
import ir.pelrotro.wave.compose.theme.mowjBg
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry composable for the product screen; selectMode and onlyProduct come from navigation, and
 * the list shows checkboxes only when selectMode is not NONE.
 */
@Composable
fun AllProductsScreen(
    navController: NavController,
    selectMode: ProductSelectMode,
    onlyProduct: Boolean,
    screenVM: AllProductsScreenVM = hiltViewModel(),
) {
val context = LocalContext.current
    val state = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val setting = Setting(context)
    // Keyed on Unit, so this runs once when the screen enters composition, not on every
    // recomposition; the fields are set before search() so the first query already uses the saved
    // order, display mode, zero-stock filter and arguments.
    LaunchedEffect(Unit) {
        // The stored prdOrderMode has to equal the value of some ProductOrderBy entry, since first
        // throws NoSuchElementException when none matches.
        screenVM.orderByProduct.value = ProductOrderBy.entries.first{setting.prdOrderMode == it.value}
        screenVM.prdShowMode.intValue = setting.prdShowMode
        screenVM.showZeroStock.value = setting.showZeroStock
        screenVM.selectMode.value = selectMode
        screenVM.isShowCheckBox.value = selectMode != ProductSelectMode.NONE
        screenVM.onlyProduct.value = onlyProduct
        screenVM.search()
        // shpBasket is only set two seconds after the first search; if the screen leaves
        // composition before then, the coroutine is cancelled and the assignment is skipped.
        delay(2000)
        screenVM.shpBasket = context.getSharedPreferences("basket", Context.MODE_PRIVATE)
    }
    // Overlays close in this order: basket sheet, change-category dialog, add-category sheet,
    // categories manager, then the drawer; only when none is open does back pop the screen.
    BackHandler {
        if (screenVM.isShowBasketSheet.value) screenVM.isShowBasketSheet.value = false
        else if (screenVM.showChangeCatDialog.value) screenVM.showChangeCatDialog.value = false
        else if (screenVM.isShowAddCatSheet.value) screenVM.isShowAddCatSheet.value = false
        else if (screenVM.showCategoriesManager.value) screenVM.showCategoriesManager.value = false
        else if (state.isOpen) scope.launch { state.close() }
        else navController.popBackStack()
    }
    ModalNavigationDrawer(
        modifier = Modifier.sentryTag("AllProductsScreen"),
        drawerState = state,
        drawerContent = {
            ProductsNavigationContent(state, navController)
        },
        content = {
            ProductPageContent(navController, state)
        }
    )
    // Each overlay below appears only while its VM flag is true; closing one means the component
    // or callback setting that flag back to false.
    if (screenVM.isShowBasketSheet.value == true){
        InvoiceBasketCard(navController,screenVM)
    }
    if (screenVM.isShowCheckStockDialog.value) {
        CheckStockDialog(navController)
    }
    if (screenVM.isShowChangeGroupPricesDialog.value) {
        ChangeGroupPricesDialog()
    }
    if (screenVM.isShowDeleteProductAlertDialog.value) {
        DeleteItemsDialog()
    }
    if (screenVM.showChangeCatDialog.value){
        // The categories flow is collected only while this dialog is showing, because
        // collectAsState sits inside the if.
        val cats = screenVM.productCategories.collectAsState().value
            ChangeCatSelectedItemsDialog (cats,
                { screenVM.showChangeCatDialog.value = false }) { slctdCat ->
                screenVM.changeGroupSelectedProductItems(slctdCat)
                // The dialog closes only after the regroup call is made with the picked category.
                screenVM.showChangeCatDialog.value = false
            }
    }
    if (screenVM.isShowOrderByDialog.value == true){
        OrderByDialog()
    }
    if (screenVM.isShowModeDialog.value == true){
        DisplayShowDialog()
    }
    if (screenVM.isShowImportExcelDialog.value == true){
        ImportExcelDialog()
    }
    if (screenVM.isShowSlctdPrdsExportExcelDialog.value) {
        // Selected items are grouped by category, and items with a null productCat fall under
        // screenVM.defCat; e.g. A(cat X), B(null), C(X) gives {X: [A, C], defCat: [B]}.
        val map = screenVM.selectedProductItems.groupBy { it.productCat ?: screenVM.defCat }
        PrintProductsDialog(false,map)
    }
    if (screenVM.isShowSlctdPrdsExportPdfDialog.value) {
        val map = screenVM.selectedProductItems.groupBy { it.productCat ?: screenVM.defCat }
        PrintProductsDialog(true, map)
    }
    // Whole-list export: no map is passed, unlike the selected-items export above.
    if (screenVM.isShowExportExcelDialog.value){
        PrintProductsDialog(false)
    }
    if (screenVM.isShowExportPdfDialog.value){
        PrintProductsDialog(true)
    }
    // Because of the else-if, the categories manager is hidden while the add/edit category sheet
    // is open, even if its own flag is still true.
    if (screenVM.isShowAddCatSheet.value){
        val cats = screenVM.productCategories.collectAsState().value
        EditCategoryBottomSheet(screenVM.editCat.value, screenVM.productRepository, cats) { isAdded ->
            screenVM.isShowAddCatSheet.value = false
            if (isAdded) {
                // A null editCat means the sheet added a new category rather than editing one, so
                // only then is the "shown after adding item" snackbar posted.
                if (screenVM.editCat.value == null) {
                    screenVM.showSnack(context.resources.getString(R.string.category_shown_after_adding_item))
                }
                screenVM.editCat.value = null
                // editCat is cleared in both branches so the next sheet opens in add mode;
                // search() runs only on success to reload the list with the changed category.
                screenVM.search()
            } else screenVM.editCat.value = null
        }

    } else if (screenVM.showCategoriesManager.value) {
        CategoriesManage()
    }
    // The current back stack entry is observed so the effect below restarts whenever the
    // destination changes.
    val entry = navController.currentBackStackEntryAsState().value
    val destination = entry?.destination
    LaunchedEffect(destination) {
        // The basket is refreshed each time the current route starts with "all_products", e.g.
        // when returning here from another screen after the basket may have changed.
        if (destination?.route?.startsWith("all_products") == true){
            screenVM.refreshBasket()
        }
    }
}

/**
 * Scaffold for the drawer content; vm resolves to the same view model as the parent screen's
 * screenVM.
 */
@Composable
private fun ProductPageContent(
    controller: NavController,
    state: DrawerState,
    vm: AllProductsScreenVM = hiltViewModel(),
) {
    Scaffold(
        modifier = Modifier.sentryTag("ProductPageContent"),
        topBar = { AllProductTopBar(controller, state) },
        snackbarHost = { SnackbarHost(vm.snackbarHostState, Modifier.sentryTag("ProductPageContent")) },
        bottomBar = {

            if (vm.selectMode.value == ProductSelectMode.MULTIPLE) {
                SelectModeBottomBar(controller)
            } else if (vm.selectMode.value == ProductSelectMode.SINGLE || vm.basket.isEmpty()) {
                AllPrdBottomBar(controller)
            } else {
                SelectInvoiceBottomBar()
            }
        },
        content = {
          ContentProducts(it,controller)
        },
    )
}

/**
 * it is the scaffold's inner padding; it is applied after background so the background also fills
 * the area behind the bars.
 */
@Composable
private fun ContentProducts(it: PaddingValues, controller: NavController) {
    Column(
        modifier = Modifier
            .sentryTag("ContentProducts")
            .fillMaxSize()
            .background(MaterialTheme.mowjBg(true))
            .padding(it),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top to bottom: query input, selection toolbar (often empty), then the product list.
        SearchBar()
        SelectBoxBar()
        ProductsList(controller)
    }
}

/**
 * Typed text and a scanned barcode both replace searchWord and rerun search() straight away, so
 * each keystroke triggers a search.
 */
@Composable
private fun SearchBar(vm: AllProductsScreenVM = hiltViewModel()) {
    WaveSearchBar(modifier = Modifier.sentryTag("SearchBar"),
        query = vm.searchWord.value
    , newSuffix =  {
            BarcodeButton {
                vm.searchWord.value = it
                vm.search()
            }
        },
        onValueChange = {
            vm.searchWord.value = it
            vm.search()
        })
}

/**
 * Toolbar for acting on checked products; it renders only in NONE mode while checkboxes are on,
 * and emits nothing otherwise.
 */
@Composable
fun SelectBoxBar(
    screenVM: AllProductsScreenVM = hiltViewModel(),
) {
    if (screenVM.selectMode.value == ProductSelectMode.NONE && screenVM.isShowCheckBox.value)
        Row (
            modifier = Modifier
                .sentryTag("SelectBoxBar")
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
        // Label and live count of selected items; weight(1f) lets it take the space left by the
        // action buttons.
        Row(
            modifier = Modifier
                .sentryTag("SelectBoxBar")
                .weight(1f),
            verticalAlignment = Alignment.Top
        ){
            Text(
                modifier = Modifier
                    .sentryTag("SelectBoxBar")
                ,
                text = stringResource(R.string.selected_items) + ":",
            )
            Text(
                modifier = Modifier
                    .sentryTag("SelectBoxBar")
                ,
                text = " " + screenVM.selectedProductItems.size.toString(),
                fontWeight = FontWeight.Bold
            )
        }
        // Each action below is animated in and out on selectedProductItems.isNotEmpty(), so the
        // buttons vanish as soon as the selection is emptied.
        WaveAnimatedContent(screenVM.selectedProductItems.isNotEmpty(), modifier = Modifier.sentryTag("SelectBoxBar"), isAxisY = true)
        {
            // Rotated "more" button that opens the change-category dialog for the selected items.
            if (it)TextButton(
                modifier = Modifier
                    .sentryTag("SelectBoxBar")
                    .weight(1f),
                onClick = {
                    screenVM.showChangeCatDialog.value = true
                },
            ) {
                Icon(
                    modifier = Modifier
                        .sentryTag("SelectBoxBar")
                        .rotate(180f),
                    imageVector = Icons.Outlined.MoreHoriz,
                    contentDescription = null,
                )
            }
        }
        WaveAnimatedContent(screenVM.selectedProductItems.isNotEmpty(), modifier = Modifier.sentryTag("SelectBoxBar"), isAxisY = true)
        {
            // Opens the delete confirmation; DeleteItemsDialog checks the selection again before
            // it shows anything.
            if (it)IconButton(
                modifier = Modifier
                    .sentryTag("SelectBoxBar")
                    .weight(1f),
                onClick = {
                    screenVM.isShowDeleteProductAlertDialog.value = true
                },
            ) {
                Icon(
                    modifier = Modifier
                        .sentryTag("SelectBoxBar"),
                    imageVector = Icons.Outlined.DeleteForever,
                    contentDescription = null,
                )
            }
        }
        WaveAnimatedContent(screenVM.selectedProductItems.isNotEmpty(), modifier = Modifier.sentryTag("SelectBoxBar"), isAxisY = true)
        {
            // Opens the Excel export for the selection only; the screen groups the items by
            // category before passing them on.
            if (it)IconButton(
                modifier = Modifier
                    .sentryTag("SelectBoxBar")
                    .weight(1f),
                onClick = {
                    screenVM.isShowSlctdPrdsExportExcelDialog.value = true
                },
            ) {
                Icon(
                    modifier = Modifier
                        .sentryTag("SelectBoxBar"),
                    imageVector = Icons.Default.Download,
                    contentDescription = null,
                )
            }
        }
        WaveAnimatedContent(screenVM.selectedProductItems.isNotEmpty(), modifier = Modifier.sentryTag("SelectBoxBar"), isAxisY = true)
        {
            // Same as the Excel button, but sets the PDF flag, which passes true to
            // PrintProductsDialog.
            if (it)IconButton(
                modifier = Modifier
                    .sentryTag("SelectBoxBar")
                    .weight(1f),
                onClick = {
                    screenVM.isShowSlctdPrdsExportPdfDialog.value = true
                },
            ) {
                Icon(
                    modifier = Modifier
                        .sentryTag("SelectBoxBar"),
                    imageVector = Icons.Filled.PictureAsPdf,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Confirmation dialog for deleting the selected products.
 */
@Composable
private fun DeleteItemsDialog(
    vm:AllProductsScreenVM = hiltViewModel(),
) {
    // With nothing selected, the flag is cleared during composition and nothing is drawn; the
    // state write causes a recomposition that drops this dialog.
    if (vm.selectedProductItems.isEmpty()) {
        vm.isShowDeleteProductAlertDialog.value = false
        return
    }
    val context = LocalContext.current
    RemoveDialog(title = stringResource(R.string.delete_selected), text = """
                ${stringResource(R.string.delete_selected_products_warning)}
            """.trimIndent(), onCloseClick = { vm.isShowDeleteProductAlertDialog.value = false }
    ) {
        // Deletion runs first, then the dialog closes.
        vm.removeSelectedProductItems(context)
        vm.isShowDeleteProductAlertDialog.value = false
    }
}
