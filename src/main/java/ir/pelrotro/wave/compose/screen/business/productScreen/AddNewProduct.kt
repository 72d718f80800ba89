/*
 * Builds the screen that creates a new product or edits an existing one, where every section reads
 * and writes state held on one AddNewProductVM. hiltViewModel() is scoped to the current
 * navigation back stack entry, so each section composable that gets the view model through its
 * default parameter shares the same instance. The entry composable first loads categories and
 * units. It then checks the free-mode product limit for a new product, or loads the product being
 * edited. The sections are cards stacked in a scrolling column, and the code dialog, delete dialog
 * and category sheet appear whenever their boolean flags on the view model are true.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.MiscellaneousServices
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BarCodeTextField
import ir.pelrotro.wave.compose.component.core.ImagePickerSelector
import ir.pelrotro.wave.compose.component.core.ProductIcon
import ir.pelrotro.wave.compose.component.core.UnitSelector
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonHorizontal
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM.Companion.ProductType
import ir.pelrotro.wave.compose.screen.business.productScreen.component.AddCategoryBottomSheet
import ir.pelrotro.wave.compose.screen.business.productScreen.component.add.AddProductBottomBar
import ir.pelrotro.wave.compose.screen.business.productScreen.component.add.AddProductTopBar
import ir.pelrotro.wave.compose.screen.business.productScreen.component.add.ProductCodeDialog
import ir.pelrotro.wave.compose.screen.business.productScreen.component.add.ProductPriceInfo
import ir.pelrotro.wave.compose.theme.mowjBg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A null id means a new product is being created, and a non-null id loads that product for
 * editing. The same id is passed to the top bar, which can then tell the two modes apart.
 */
@Composable
fun AddNewProduct(
    id: Long?,
    navController: NavController,
    screenVM: AddNewProductVM = hiltViewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, this block runs once each time the screen enters composition and does not run
    // again on recomposition. A later change of id while the screen stays composed does not
    // restart it.
    LaunchedEffect(Unit) {
        screenVM.fetchAllProductCategories()
        screenVM.fetchAllProductUnits()
        // Only a new product is checked against the free-mode limit. Editing an existing product
        // skips the check, so an existing product can still be changed after the limit is reached.
        if (id == null) {
            checkPermission(context, coroutineScope, screenVM, navController)

        } else {
            // Loading the product fills the view model's fields, and the form sections below show
            // those fields, so the form appears already filled in.
            screenVM.fetchProductForEdit(id)
        }
    }

    // The Scaffold padding is applied to the content box so the cards are not drawn under the top
    // bar or the bottom bar.
    Scaffold(
        topBar = {
            AddProductTopBar(id, navController)
        },
        bottomBar = {
            AddProductBottomBar(navController)
        },
        snackbarHost = {
            SnackbarHost(screenVM.snackbarHostState)
        },
        content = {
            Box(
                Modifier
                    .background(MaterialTheme.mowjBg())
                    .padding(it)
                    .fillMaxWidth(), contentAlignment = Alignment.Center
            ) {
                // ContentAddNewProduct receives only the navController; it and its sections get
                // the same view model through hiltViewModel.
                ContentAddNewProduct(navController)
            }
        }
    )
    // The help button in ProductCodeInfo turns this flag on, and it does so only after asking the
    // view model to fetch the code status.
    AnimatedVisibility(screenVM.isShowCodeStatusDialog.value) { ProductCodeDialog(screenVM) }
    // The dialog stays composed while the flag is true. Both of the dialog's buttons and a dismiss
    // turn the flag off again.
    AnimatedVisibility(visible = screenVM.isShowDeleteDialog.value) {
        DeleteDialog(navController)
    }

    // The category sheet is created only while the flag is true. Its close callback clears the
    // flag, which removes the sheet; the folder icon in SelectGroup sets the flag.
    WaveAnimatedContent(animateState = screenVM.isShowGroupDialog.value) { isVisible ->

        if (isVisible) {
            AddCategoryBottomSheet(screenVM.productRepository) {
                screenVM.isShowGroupDialog.value = false
            }
        }

    }
}

/**
 * Acts only when Extra.isExpire reports true. The product count is read on the IO dispatcher, and
 * the check fires when the count is greater than or equal to setting.maxFreeModeProduct. For
 * example, with a limit of 20, a count of 20 runs CheckPermissionCoroutine while a count of 19
 * does nothing. The screen stays usable until that call runs.
 */
private fun checkPermission(
    context: Context,
    coroutineScope: CoroutineScope,
    screenVM: AddNewProductVM,
    navController: NavController
) {
    val setting = Setting(context)
    if (Extra.isExpire(context)) {
        coroutineScope.launch(Dispatchers.IO) {
            if (screenVM.countProduct() >= setting.maxFreeModeProduct) {
                // The UI work in CheckPermissionCoroutine is sent back to the main thread.
                // MainScope() is a separate scope from the composition's coroutineScope.
                MainScope().launch(Dispatchers.Main) {
                    CheckPermissionCoroutine(context, navController).run()
                }
            }
        }
    }
}


/**
 * The dialog gets its own hiltViewModel, which resolves to the same instance the screen uses, so
 * the flag it clears is the one that AddNewProduct watches.
 */
@Composable
private fun DeleteDialog(
    navController: NavController,
    screenVM: AddNewProductVM = hiltViewModel()
) {
    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = { screenVM.isShowDeleteDialog.value = false },
        confirmButton = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Confirming deletes the product, then hides the dialog, then leaves the screen.
                // Popping the back stack last means the dialog flag is already cleared on this
                // view model when the screen leaves.
                TextButton(onClick = {
                    screenVM.deleteProduct(context)
                    screenVM.isShowDeleteDialog.value = false
                    navController.popBackStack()
                }) {
                    Text(stringResource(R.string.yes), color = MaterialTheme.colorScheme.error)
                }
                TextButton(onClick = { screenVM.isShowDeleteDialog.value = false }) {
                    Text(stringResource(R.string.no))
                }
            }
        },
        text = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // The product's current name is shown in guillemets, and the layout is forced to
                // right-to-left so the name and the question read in the right order.
                Text("«${screenVM.selectedProductName.value}» " + stringResource(R.string.delete) + "?")
            }
        }
    )
}


/**
 * Each card holds one independent section. The whole column scrolls, because the total height of
 * the cards can be taller than the screen.
 */
@Composable
fun ContentAddNewProduct(
    navController: NavController,
    screenVM: AddNewProductVM = hiltViewModel()
) {
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        WaveCard(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxWidth()
        ) {
            ProductBaseInfo()

        }
        WaveCard(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxWidth()
        ) {
            ProductUnitInfo(navController)

        }
        WaveCard(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxWidth()
        ) {

            // The same price section is shown twice, once with false and once with true. The flag
            // chooses which of ProductPriceInfo's two variants a card shows.
            ProductPriceInfo(false, navController)

        }
        WaveCard(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxWidth()
        ) {
            ProductPriceInfo(true, navController)

        }
        WaveCard(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxWidth()
        ) {
            ProductStockInfo()
        }
        WaveCard(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxWidth()
        ) {
            ProductCodeInfo(navController)
        }
        WaveCard(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxWidth()
        ) {
            // The description field is written straight into productDesc on every change, and its
            // fixed 110dp height leaves room for more than one line.
            WaveTextField(
                screenVM.productDesc.value,
                { screenVM.productDesc.value = it },
                Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
                    .height(110.dp),
                label = "توضیحات",
                leadingIcon = { Icon(Icons.AutoMirrored.Rounded.Note, "یادداشت") }
            )
        }

    }
}

/**
 * This section holds a single product code and a list of barcodes that can grow and shrink. Both
 * are kept in view model state, so the values survive recomposition.
 */
@Composable
fun ProductCodeInfo(
    navController: NavController,
    screenVM: AddNewProductVM = hiltViewModel()
) {

    Column(
        Modifier
            .fillMaxWidth()
            .padding(7.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The code field sits below this label, in a row of its own.
        Text("کد محصول:")
        Row(verticalAlignment = Alignment.CenterVertically) {

                // The code field takes four weight parts of the row. The help button inside it
                // opens the dialog of registered codes, which can fill productCode.
                WaveTextField(screenVM.productCode.value,
                    { screenVM.productCode.value = it },
                    Modifier
                        .weight(4f)
                        .padding(7.dp),
                    trailingIcon = {
                        IconButton(
                            onClick = {
                                screenVM.fetchCodeStatus()
                                screenVM.isShowCodeStatusDialog.value = true
                            },
                            content = { Icon(Icons.AutoMirrored.Rounded.Help, "last code") },
                        )
                    },
                    singleLine = true
                )

        }
        // This spacer separates the code field from the barcode rows.
        Spacer(Modifier.height(7.dp))
        Text("بار کد محصول:")

        // One field per barcode; the bottom bar joins the non-blank entries with "," on save.
        screenVM.barcodeList.forEachIndexed { index, barcode ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each field writes back by its index, so barcodeList must allow indexed
                // assignment. An edit replaces only that entry.
                BarCodeTextField(barcode, Modifier.weight(1f)) { screenVM.barcodeList[index] = it }
                // Only the last row gets an add button, and every earlier row gets a remove
                // button. With ["a", "b", ""], rows 0 and 1 can be removed and row 2 adds a fourth
                // empty entry. Removing row 0 shifts "b" to index 0. If barcodeList is empty, no
                // row is drawn and there is no add button.
                if (index == screenVM.barcodeList.lastIndex)
                    IconButton(onClick = { screenVM.barcodeList.add("") }) { Icon(Icons.Rounded.Add, "add") }
                else
                    IconButton(onClick = { screenVM.barcodeList.removeAt(index) }) {
                        Icon(Icons.Rounded.Remove, "remove")
                    }
            }
        }

    }

}

/**
 * Both stock values are kept as the raw text from the fields. The numeric keyboard does not stop
 * input that is not a number, so any parsing happens elsewhere.
 */
@Composable
fun ProductStockInfo(screenVM: AddNewProductVM = hiltViewModel()) {

    Column(
        Modifier
            .fillMaxWidth()
            .padding(7.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text("موجودی اولیه:")
        WaveTextField(screenVM.initialStock.value,
            { screenVM.initialStock.value = it },
            Modifier.fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            )
        )

        // The low-stock warning threshold is entered here, in the same way as the initial stock
        // above.
        Text("هشدار برای موجودی کمتر از:")
        WaveTextField(screenVM.lessInventory.value,
            { screenVM.lessInventory.value = it },
            Modifier.fillMaxWidth(),
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            )
        )

    }


}


/**
 * The two menu-open flags are local remembered state, not view model state, so they reset whenever
 * this section leaves composition.
 */
@Composable
fun ProductUnitInfo(navController: NavController, screenVM: AddNewProductVM = hiltViewModel()) {
    // This flag opens and closes the main unit menu.
    val isOpenMainDropMenu = remember { mutableStateOf(false) }
    // This flag opens and closes the sub unit menu.
    val isOpenSubMainDropMenu = remember { mutableStateOf(false) }

    Column(Modifier.fillMaxWidth().padding(7.dp)) {
        //main Unit box---------------------------------------------------------------------
        Text("واحد اصلی")
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button shows the chosen unit's name, or a placeholder when the unit is null. Its
            // plus icon opens the unit settings route instead of the menu.
            WaveButton(
                text = screenVM.selectedMainUnit.value?.name ?: "انتخاب نشده",
                onClick = { isOpenMainDropMenu.value = true },
                trailingContent = {
                    Icon(
                        Icons.Rounded.Add,
                        "add Unit",
                        Modifier.clickable { navController.navigate("ProductUnitsSettings") }
                    )
                }
            )
            // Id 0 is passed as the selected id when no main unit is chosen. Picking a unit stores
            // the whole unit object.
            UnitSelector(
                isOpenMainDropMenu,
                screenVM.productUnitList.collectAsState().value,
                screenVM.selectedMainUnit.value?.id ?: 0
            ) {
                screenVM.selectedMainUnit.value = it
            }
        }
        //--------------------------------------------------------------------------------
        // sub main Unit box---------------------------------------------------------------------
        WaveRtlCheckbox(text = "واحد فرعی دارد", checked = screenVM.selectedHasSubMainUnit.value) {
            // Clearing the checkbox only hides the sub unit block. The selected sub unit and its
            // count stay in the view model.
            screenVM.selectedHasSubMainUnit.value = it
        }

        // The sub unit picker and its count field exist only while the checkbox is ticked.
        WaveAnimatedContent(animateState = screenVM.selectedHasSubMainUnit.value) { isVisible ->

            if (isVisible) {

                Column {

                    WaveButton(
                        text = screenVM.selectedSubMainUnit.value?.name ?: "انتخاب نشده",
                        onClick = { isOpenSubMainDropMenu.value = true }
                    )
                    UnitSelector(
                        isOpenSubMainDropMenu,
                        screenVM.productUnitList.collectAsState().value,
                        screenVM.selectedSubMainUnit.value?.id ?: 0
                    ) {
                        screenVM.selectedSubMainUnit.value = it
                    }
                    // The count question needs both unit names, so it is shown only after a sub
                    // unit has been chosen.
                    WaveAnimatedContent(screenVM.selectedSubMainUnit.value != null) {
                        SubMainUnitNotice(screenVM)
                    }

                    // This warning stays visible for the whole time the sub unit block is open.
                    Text("! در انتخاب مقدار و واحد دوم دقت کنید، امکان ویرایش ندارد.")
                }

            }

        }


    }
}

/**
 * Type code 1 is goods and type code 2 is service. These codes drive the selected radio button,
 * the avatar's default icon and the wording of the name field.
 */
@Composable
internal fun ProductBaseInfo(screenVM: AddNewProductVM = hiltViewModel()) {
    Column(Modifier.fillMaxWidth().padding(7.dp)) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button is selected when the stored type's code is 1, and tapping it stores
            // ProductType.GOODS.
            WaveRadioButtonHorizontal(
                Modifier.weight(1f),
                screenVM.selectedProductType.value.type == 1,
                text = "کالا",
                icon = Icons.Rounded.ShoppingCart
            ) { screenVM.selectedProductType.value = ProductType.GOODS
            }

            Spacer(modifier = Modifier.width(7.dp))

            // The radio button is selected when the stored type's code is 2, and tapping it stores
            // ProductType.SERVICE.
            WaveRadioButtonHorizontal(
                Modifier.weight(1f),
                screenVM.selectedProductType.value.type == 2,
                text = "خدمت",
                icon = Icons.Rounded.MiscellaneousServices
            ) { screenVM.selectedProductType.value = ProductType.SERVICE
            }

        }

        // The row centres the avatar horizontally.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            ProductAvatar()
        }
        Spacer(modifier = Modifier.height(7.dp))


        // The name field's label and placeholder switch with the product type. A type code other
        // than 1 gets the service wording.
        WaveTextField(screenVM.selectedProductName.value,
            { screenVM.selectedProductName.value = it },
            Modifier.fillMaxWidth(),
            placeholder = {
                Text(if (screenVM.selectedProductType.value.type == 1) "نام کالا(الزامی)" else "نام خدمت(الزامی)")
            },
            label = if (screenVM.selectedProductType.value.type == 1) "نام کالا" else "نام خدمت",
            singleLine = true
        )
        // The category picker sits below the name field.
        SelectGroup()
    }
}

/**
 * The image path is the image folder, then prd_, then the product id, then .jpg. For example,
 * folder /x/ with id 5 gives /x/prd_5.jpg. Before a product has an id, the id is -1, which gives
 * prd_-1.jpg.
 */
@Composable
private fun ProductAvatar(screenVM: AddNewProductVM = hiltViewModel()) {
    val context = LocalContext.current
    val isOpenPicker = remember { mutableStateOf(false) }
    // Falls back to -1 while selectedProduct is null.
    val productId = screenVM.selectedProduct.value?.id ?: -1
    val productImgDir = Extra.getProductImgAdrs(context)
    val productImagePath = "${productImgDir}prd_$productId.jpg"

    // The picker crops into productImagePath. The avatar refreshes only when an image came back;
    // a cancelled pick leaves the current avatar unchanged.
    if (isOpenPicker.value)
        ImagePickerSelector(productImagePath, productImgDir, isOpenPicker.value) { result ->
            isOpenPicker.value = false
            if (result != null) screenVM.refreshAvatar()
        }

    // The avatar is shown only while isShowAvatar is true. Tapping it opens the picker by setting
    // the local flag.
    AnimatedVisibility(screenVM.isShowAvatar.value) {

        Row(
            modifier = Modifier
                .size(100.dp)
                .background(
                    MaterialTheme.colorScheme.secondary,
                    CircleShape
                )
                .fillMaxWidth()
                .padding(7.dp)
                .clickable { isOpenPicker.value = true },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // ProductIcon receives the same productId used in the image path, and also the product
            // type.
            ProductIcon(
                productId,
                productType = screenVM.selectedProductType.value.type,
                iconSize = 100.dp,
                tint = MaterialTheme.colorScheme.onSecondary
            )
        }
    }
}

@Composable
private fun SelectGroup(screenVM: AddNewProductVM = hiltViewModel()) {
    // The category list is collected from a flow, so the menu follows updates to the categories,
    // such as a category added from the bottom sheet.
    val groupCats = screenVM.productCategories.collectAsState().value
    val isOpenApplyDropMenu = remember { mutableStateOf(false) }

    Text("گروه:")
    // With no category chosen, the button shows a fixed label and the icon falls back to the
    // drawable name ic_prds. getIdentifier turns a drawable name into its resource id and returns
    // 0 when no match exists. The icon tint uses the category colour, or the current content
    // colour when no category is chosen.
    WaveButton(
        text = if (screenVM.selectedProductCat.value == null) "کالاهای تعریف شده"
        else screenVM.selectedProductCat.value?.pcat_name ?: "",
        onClick = { isOpenApplyDropMenu.value = true },
        iconContent = {
            Icon(
                rememberAsyncImagePainter(
                    model = LocalContext.current.resources.getIdentifier(
                        screenVM.selectedProductCat.value?.pcat_icon ?: "ic_prds",
                        "drawable",
                        "ir.pelrotro.mowj"
                    )
                ),
                "دسته",
                tint = screenVM.selectedProductCat.value?.let { Color(it.pcat_color) }
                    ?: LocalContentColor.current
            )
        },
        trailingContent = {
            Icon(
                Icons.Filled.CreateNewFolder,
                "add category",
                Modifier
                    .clickable { screenVM.isShowGroupDialog.value = true }
            )

        }
    )
    // The menu closes on dismiss, or when CategoryMenuItems clears the same flag after a pick.
    DropdownMenu(
        expanded = isOpenApplyDropMenu.value,
        onDismissRequest = { isOpenApplyDropMenu.value = false }
    ) {
        // The menu items are laid out right-to-left.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            CategoryMenuItems(groupCats, screenVM, isOpenApplyDropMenu)
        }
    }
}

/**
 * One item per category; picking one stores it on the product and closes the menu through the
 * flag the caller owns.
 */
@Composable
private fun CategoryMenuItems(
    groupCats: List<ProductCat>,
    screenVM: AddNewProductVM,
    isOpenApplyDropMenu: MutableState<Boolean>
) {
    // An empty category list produces an open menu with no items.
    groupCats.forEach { cat ->
        DropdownMenuItem(
            text = { Text(cat.pcat_name, Modifier.fillMaxWidth()) },
            onClick = {
                screenVM.selectedProductCat.value = cat
                isOpenApplyDropMenu.value = false
            }
        )
    }
}

/**
 * How many sub units make one main unit. The value is stored as text and saved only together with
 * the sub unit.
 */
@Composable
private fun SubMainUnitNotice(screenVM: AddNewProductVM) {
    // An empty name stands in for a missing unit, so the label still builds while either unit is
    // unset.
    val mainUnit = screenVM.selectedMainUnit.value?.name ?: ""
    val subUnit = screenVM.selectedSubMainUnit.value?.name ?: ""
    // A null count is shown as an empty field. Each edit stores the raw text.
    WaveTextField(
        screenVM.selectedCountSubUnitFromMainUnit.value ?: "",
        { screenVM.selectedCountSubUnitFromMainUnit.value = it },
        Modifier.fillMaxWidth(),
        label = "هر $mainUnit چند $subUnit است؟",
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        )
    )
}
