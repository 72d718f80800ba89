/*
 * Builds the screen for creating, editing or viewing an invoice, and routes barcode scans, price
 * picking, saving and back navigation through the shared AddInvoiceVM. A scan result is parsed
 * with the stored barcode setting and matched to a product in allProduct. A match then either
 * grows an existing row or sets showPriceSelector, which the composition below picks up to build
 * and add a new row. Most dialogs and sheets are driven by view-model state: showPriceSelector,
 * showAddInvoiceItem, showShareSheet, showWizard, showBackConfirm and inSave. The toolbar back
 * button and the system back button both go through onBack, so closing the share sheet, leaving,
 * auto-saving or asking for confirmation follow the same rules.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import android.app.AlertDialog
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.CardAttachedImages
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.component.core.dialog.WaveWizardDialog
import ir.pelrotro.wave.compose.component.core.dialog.addInvoicePageWizards
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import ir.pelrotro.wave.compose.model.business.InvoiceRowWithProduct
import ir.pelrotro.wave.compose.model.business.ProductPrice
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.model.common.BarcodeResult
import ir.pelrotro.wave.compose.model.common.BarcodeSetting
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceBottomBar
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceDesc
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceHeader
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceRowSheet
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddInvoiceSummary
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.AddRowButtons
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.BackDialog
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.BuyerSellerInfo
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.InvoiceRowList
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.PriceSelectorMenu
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.SharePrintBottomSheet
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add.SignStamp
import ir.pelrotro.wave.compose.theme.iconPurple
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.compose.util.extractBarcodeAndWeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Composable
fun AddInvoiceScreen(
    id: Int? = null,
    isSell: Boolean?,
    isPreInvoice: Int = 0,
    customerId: Long?,
    readFromBasket: Boolean = false,
    isViewMode: Boolean = false,
    navController: NavController,
    screenVM: AddInvoiceVM = hiltViewModel(),
) {
    // A fresh Setting is created on every recomposition and is captured by the scan callback, the
    // price selector, onBack and BackDialog.
    val context = LocalContext.current
    val setting = Setting(context)

    /** Scan */
    val scanBarcodeLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { actResult ->
            val scanResult = ScanContract().parseResult(actResult.resultCode, actResult.data)
            /** finished */
            if (scanResult != null && !scanResult.contents.isNullOrEmpty()) {
                /** Setting */
                val barcodeSetting = if (setting.settingBarcode.isNullOrBlank()) {
                    /** default */
                    BarcodeSetting(singleCode = true, numberCode = 0, numberWeight = 0, numberDivision = 0)
                } else {
                    /** Empty number fields are stored as "", replace them with "0" before parsing */
                    val settingBarcode = setting.settingBarcode ?: ""
                    // Only the exact compact forms such as "numberCode":"" are rewritten, so a
                    // value written with spaces around the colon is left as is; a
                    // JsonParseException falls back to the same single-code default as a blank
                    // setting.
                    val res = settingBarcode
                        .replace("\"numberCode\":\"\"", "\"numberCode\":\"0\"")
                        .replace("\"numberWeight\":\"\"", "\"numberWeight\":\"0\"")
                        .replace("\"numberDivision\":\"\"", "\"numberDivision\":\"0\"")
                    /** return setting */
                    try { Gson().fromJson(res, BarcodeSetting::class.java) } catch (e: JsonParseException) { BarcodeSetting(singleCode = true, numberCode = 0, numberWeight = 0, numberDivision = 0) }
                }
                /** If CodeNumber and weight are 0 then only take the barcode */
                if (barcodeSetting.numberCode == 0 && barcodeSetting.numberWeight == 0) barcodeSetting.singleCode = true

                // With singleCode false, the raw scan and the three setting numbers go to
                // extractBarcodeAndWeight, and its barcode and weight drive the lookup below;
                // otherwise the whole scanned text is the barcode with a weight of 1.0.
                val barcodeResult = if (!barcodeSetting.singleCode) {
                    /** With weight Barcode */
                    extractBarcodeAndWeight(
                        scanResult.contents ?: "",
                        barcodeSetting.numberCode,
                        barcodeSetting.numberWeight,
                        barcodeSetting.numberDivision
                    )
                } else {
                    /** One Code Barcode */
                    BarcodeResult(scanResult.contents, 1.toDouble())
                }
                /** Finding a product from allProduct */
                val productWithCatAndPrice =
                    screenVM.allProduct.value.find { it.product.barcode == barcodeResult.barcode }
                /** Check if product available */
                if (productWithCatAndPrice != null) {
                    // The quantity is kept on the view model because a new row is built later, in
                    // addRowFromBarcodeScanner, after a price has been picked; a weight of exactly
                    // 1.0 is stored as "1", while 2.5 is stored as "2.5".
                    screenVM.scanFullBarcodeRowInvoice.value =
                        when (barcodeResult.weight) {
                            1.toDouble() -> "1"
                            else -> barcodeResult.weight.toString()
                        }
                    // The stock check runs only on sell invoices with chkInventory on; a stock
                    // text that does not parse counts as 0.0, so the product is refused.
                    if (screenVM.isSell.value && setting.chkInventory) {
                        val productStock =
                            productWithCatAndPrice.stock.toDoubleOrNull() ?: 0.0
                        /** Check inventory if inentory is 0 not add to row */
                        if (productStock <= 0) {
                            screenVM.showSnack(context.resources.getString(R.string.no_inventory_message))
                            // Leaves the result callback, so no row is merged and no price
                            // selector is opened for an out-of-stock product.
                            return@rememberLauncherForActivityResult
                        }
                    }
                    /** find product in row */
                    val row = screenVM.invoiceItems.value.find {
                        // Rows are matched by product id, so scanning a product that is already on
                        // the invoice merges into its row instead of adding a duplicate.
                        it.productId==productWithCatAndPrice.product.id
                    }
                    if (row!=null){
                        /** Yes row found */
                        val count = Extra.CalculatorString("${row.count} + ${barcodeResult.weight}")
                        // The coefficient gets the same increment as the count, and its result is
                        // converted to Double for the copied row.
                        val coefficient =Extra.CalculatorString("${row.coefficient} + ${barcodeResult.weight}")
                        val newRow = row.copy(count = count, coefficient = coefficient.toDouble())
                        // The old row is passed along with the new one so the view model can
                        // replace it in place.
                        screenVM.updateInvoiceItems(row,newRow)
                    }else {
                        /** add to list (No row found) */
                        /** let the user pick a price */
                        screenVM.showPriceSelector.value = productWithCatAndPrice
                    }
                } else {
                    // The unmatched barcode is put into the message so the user can see which code
                    // failed.
                    screenVM.showSnack(context.resources.getString(R.string.barcode_not_found,barcodeResult.barcode))
                }
            }
        }

    /** Coroutine */
    val coroutineScope = rememberCoroutineScope()
    // This second scope is used only for the free-mode limit check in checkPermission.
    val coroutineScope2 = rememberCoroutineScope()

    // Reassigned on every recomposition: in expired mode the fixed iconPurple is used; otherwise
    // the invoice color stored for sell or buy invoices is used.
    screenVM.shopColor.value =
        if (Extra.isExpire(context)) iconPurple else Color(setting.getInvoiceColor(isSell))

    /** Run Once */
    var inited by rememberSaveable { mutableStateOf(false) }

    // Keyed on id, but the saveable inited flag keeps initInvoice from running again when the
    // effect restarts after the activity is recreated, which would reload the invoice and drop
    // unsaved edits.
    LaunchedEffect(id) {
        if (!inited) {
            // The flag is set before the suspending work so a restart in the middle cannot start a
            // second initialisation.
            inited = true
            /** Check permission */
            if (id == null) checkPermission(context, coroutineScope = coroutineScope2, screenVM, navController)
            /** InitInvoice */
            screenVM.initInvoice(
                id = id,
                isSell = isSell,
                customerId = customerId,
                readFromBasket = readFromBasket,
                isPreInvoice = isPreInvoice,
                isViewMode = isViewMode,
                context
            )
            /** Show Wizard */
            screenVM.showWizard.value = Setting(context).showWizard("showWizardAddInvoice")
        }
    }

    /** Scroll */
    val scrollState = rememberScrollState()
    // scrollState.value is in pixels, so the add-row buttons stay expanded only within the first
    // 100 px of scroll.
    val isNearTop = scrollState.value < 100

    // The top bar's back action and the BackHandler at the end both call onBack, so the two back
    // paths behave alike.
    Scaffold(topBar = {
        SimpleTopBar(
            title = screenVM.invoiceTitle.value,
            actions = {},
            docsUrl = Docs.Urls.AddInvoice,
            onBackClick = { onBack(context, screenVM, setting, navController) }
        )
    }, bottomBar = {
        AddInvoiceBottomBar(scrollState = scrollState, navController = navController)
    }, snackbarHost = {
        SnackbarHost(hostState = screenVM.snackbarHostState)
    }, floatingActionButton = {
        if (!screenVM.isViewMode.value) AddRowButtons(
            expanded = isNearTop,
            barCodeLauncher = scanBarcodeLauncher
        )
    }) { paddingValues ->
        Box(
            modifier = Modifier
                .background(MaterialTheme.mowjBg(true))
                .padding(paddingValues)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            /** Column */
            Column(
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .padding(horizontal = 6.dp, vertical = 16.dp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                /** Header */
                AddInvoiceHeader()
                Spacer(modifier = Modifier.size(8.dp))
                /** Buyer Seller Info */
                BuyerSellerInfo(navController = navController)
                Spacer(modifier = Modifier.size(8.dp))
                /** Invoice Rows. list of rows */
                InvoiceRowList(
                    items = screenVM.invoiceItems.collectAsState().value,
                    hdrColor = screenVM.shopColor.value,
                    enabled = !screenVM.isViewMode.value,
                    onRemoveClick = { slctdItem -> screenVM.removeRow(slctdItem) },
                    onEditClick = { row -> screenVM.showAddInvoiceItem.value = true to row },
                    onUpdatedList = { list -> screenVM.updateInvoiceRows(list) }
                )
                Spacer(modifier = Modifier.size(8.dp))
                /** Summary */
                AddInvoiceSummary(navController)
                Spacer(modifier = Modifier.size(8.dp))
                /** description */
                AddInvoiceDesc()
                Spacer(modifier = Modifier.size(8.dp))
                /** Sign & Stamp */
                SignStamp()
                Spacer(modifier = Modifier.size(8.dp))
                /** Attachment */
                Attachment(screenVM)
                /** Watermark */
                if (Extra.isExpire(context)) Text(
                    text = stringResource(R.string.accounting_wave),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    color = screenVM.shopColor.value,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.size(17.dp))
            }
        }
    }
    /** Price Selector */
    screenVM.showPriceSelector.value?.let { prd ->
        /** Find prices */
        val price = prd.prices
            ?.filter { it.price_type == if (screenVM.isSell.value) "SELL" else "BUY" }
        // A product with no price list, or with exactly one price of the invoice's type, is added
        // straight away; a null list adds the row at price "0" with no discount. Otherwise the
        // user picks from the menu.
        if (price == null || price.size == 1) {
            /** add to row if found only 1 price */
            addRowFromBarcodeScanner(
                prd = prd,
                price = price?.getOrNull(0),
                setting = setting,
                screenVM = screenVM
            )
            /** Close price selector */
            screenVM.showPriceSelector.value = null
        } else {
            /** Pick price */
            PriceSelectorMenu(priceList = price, onDismiss = {
                screenVM.showPriceSelector.value = null
            },
                onSelect = { slctdPrice ->
                    /** add Row */
                    addRowFromBarcodeScanner(
                        prd = prd,
                        price = slctdPrice,
                        setting = setting,
                        screenVM = screenVM
                    )
                    /** Close price selector */
                    screenVM.showPriceSelector.value = null
                })
        }
    }
    /** Saving */
    if (screenVM.inSave.value) WaveDialog(
        stringResource(R.string.saving),
        stringResource(R.string.please_wait),
        {},
        null,
        Icons.Rounded.Save
    ) {}
    /** bottom Sheet */
    WaveAnimatedContent(targetState = screenVM.showAddInvoiceItem.value.first) { show ->
        if(show) AddInvoiceRowSheet(
            invoiceItemWithProduct = screenVM.showAddInvoiceItem.value.second,
            navController=navController,
            onDismiss = {screenVM.showAddInvoiceItem.value = false to null},
            onConfirm = { scanNext ->
                screenVM.showAddInvoiceItem.value = false to null
                if(scanNext){
                    // Confirming with scanNext closes the sheet and reopens the scanner, so
                    // scanning row after row goes through the same result callback.
                    coroutineScope.launch {
                        /** Open the scanner for the next row */
                        scanBarcodeLauncher.launch(ScanContract().createIntent(context, ScanOptions()))
                    }
                }
            })
    }
    /** Sheet Share invoice screenshot */
    screenVM.showShareSheet.value?.let {
        // The sheet stays up while showShareSheet holds an invoice; onBack clears it first, so
        // back closes the sheet before it leaves the screen.
        SharePrintBottomSheet(
            invoice = it,
            navController = navController,
            onClose = { screenVM.showShareSheet.value = null }
        )
    }
    /** Lifecycle */
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Receives are fetched again on every resume, so data changed on another screen shows
            // once the user comes back.
            screenVM.fetchInvoiceReceives()
        }
    }
    /** show Wizard */
    if (screenVM.showWizard.value) WaveWizardDialog(wizards = addInvoicePageWizards) {
        // Closing the wizard only hides it for now; whether it shows next time is decided by
        // Setting.showWizard during init.
        screenVM.showWizard.value = false
    }
    /** Show Go back confirmation */
    if (screenVM.showBackConfirm.value) BackDialog(setting, screenVM, navController)
    /** Handle back button */
    BackHandler {
        // System back uses the same rules as the toolbar arrow.
        onBack(context, screenVM, setting, navController)
    }
}

/** topBar on back */
private fun onBack(
    context: Context,
    screenVM: AddInvoiceVM,
    setting: Setting,
    navController: NavController
) {
    // An open share sheet takes the back press, and the invoice is neither saved nor left.
    if (screenVM.showShareSheet.value != null) {
        screenVM.showShareSheet.value = null
        return
    }
    when {
        /** if no row only empty row (or only viewed: nothing to save) */
        screenVM.invoiceItems.value.size == 1 || screenVM.isViewMode.value -> {
            // The confirmation flag is cleared before popping, so a dialog that is already open
            // does not stay visible during the pop.
            screenVM.showBackConfirm.value = false
            navController.popBackStack()
        }
        /** Auto save */
        setting.autoSaveBackInvoice -> screenVM.saveInvoice(context) { _, hasError ->
            if (!hasError) navController.popBackStack()
        }
        /** Rows available */
        else -> screenVM.showBackConfirm.value = true
    }
}

/**
 * Runs only in expired mode. The invoice count is read on the IO dispatcher, and when it has
 * reached maxFreeModeInvoice a non-cancelable alert is shown on the main thread whose OK button
 * pops the screen. The caller calls it only for new invoices (id null).
 */
fun checkPermission(
    context: Context,
    coroutineScope: CoroutineScope,
    screenVM: AddInvoiceVM,
    navController: NavController
) {
    val setting = Setting(context)
    /** Free mode check */

    if (Extra.isExpire(context)) {
        // countInvoice is called on Dispatchers.IO and not on the main thread.
        coroutineScope.launch(Dispatchers.IO) {
            if (screenVM.countInvoice() >= setting.maxFreeModeInvoice) {
                // The dialog is built on the main dispatcher because AlertDialog needs the UI
                // thread; setCancelable(false) leaves OK as the only way out.
                MainScope().launch(Dispatchers.Main) {
                    /** Free mode invoice limit reached */
                    AlertDialog.Builder(context)
                        .setMessage(R.string.invoice_limit_message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                            navController.popBackStack()
                        }
                        .show()
                }
            }
        }
    }
}

/**
 * Builds a new invoice row from a scanned product and an optional price, with the quantity taken
 * from scanFullBarcodeRowInvoice set by the scan callback, then hands it to addInvoiceRow. A null
 * price means unit price "0" and discount 0.
 */
fun addRowFromBarcodeScanner(
    prd: ProductWithCatAndPrice,
    price: ProductPrice?,
    setting: Setting,
    screenVM: AddInvoiceVM
) {

    val invoiceItemWithProduct =
        InvoiceRowWithProduct(
            null,
            -1,
            screenVM.scanFullBarcodeRowInvoice.value,
            prd.product.unit,
            price?.price_price ?: "0",
            prd.product.name,
            null,
            prd.product.id.toInt(),
            0,
            1,
            Extra.CalculatorString("${price?.price_price ?: 0} - ${price?.price_def_discount ?: 0}"),
            screenVM.scanFullBarcodeRowInvoice.value,
            null,
            prd.product
        )
    /** Price after the default discount */
    val priceAfterDiscount =
        Extra.CalculatorString("${price?.price_price ?: 0} - ${price?.price_def_discount ?: 0}")
    // count is the scanned quantity text, for example "1" or "2.5", and is used both in the total
    // expressions and as the Double count.
    val count = screenVM.scanFullBarcodeRowInvoice.value
    // Worked example with price 1000, default discount 100 and count 2: the unit price after
    // discount comes from "1000 - 100", the total from "that × 2", the unit discount from "1000 -
    // that", and the total discount from "(1000 - that) × 2". The row starts with tax "0" and
    // stockApply 1.
    val row = InvoiceItemWithProduct(
        0L,
        -1L,
        -1L,
        prd.product.id,
        prd.product.name,
        price?.price_price ?: "0",
        Extra.CalculatorString("$priceAfterDiscount \u00d7 $count"),
        count.toDouble(),
        screenVM.scanFullBarcodeRowInvoice.value,
        Extra.CalculatorString("${price?.price_price ?: "0"} - $priceAfterDiscount"),
        Extra.CalculatorString("(${price?.price_price ?: "0"} - $priceAfterDiscount) \u00d7 $count"),
        null,
        -1L,
        prd.product.unit,
        stockApply = 1,
        isTrash = 0,
        tax = "0",
        taxPercent = 0.0,
        unitPriceWDiscount = priceAfterDiscount,
        product = prd.product
    )
    /** Add to row */
    screenVM.addInvoiceRow(row, setting = setting) {
    }
}

/**
 * Attachments need a saved invoice id. With an id, the stored image and PDF addresses for that
 * invoice are shown; without one, the button saves the invoice first, and its result callback
 * ignores both values.
 */
@Composable
private fun Attachment(screenVM: AddInvoiceVM) {
    val context = LocalContext.current
    screenVM.invoiceIdAsState.value?.let {

        /** Show Attached */
        val pngPdfAdrs = Extra.getDocImgAdrs(context, "invoice", it)

        // Receives the addresses returned for the "invoice" type and this invoice's id.
        CardAttachedImages(pngPdfAdrs)
    } ?: /** Attach menu */ TextButton(
        onClick = {
            screenVM.saveInvoice(context) { _, _ -> }
        },
        content = ComposableSingletonsAddInvoiceScreenKt.`getLambda$1338934253$app`()
    )
}

/**
 * selected indexes the invoice_status string array and must be in range, or reading
 * statusList[selected] throws. When enabled is false the row has no click handler, so the menu
 * cannot open, but the help button still works. Choosing an item reports its index through
 * onChange and closes the menu; the shown value changes only when the caller passes a new
 * selected.
 */
@Composable
fun InvoiceStatusSpinner(selected: Int, enabled: Boolean, onChange: (Int) -> Unit) {
    val context = LocalContext.current
    // Menu open state is kept in plain remember, so it is lost if the activity is recreated.
    val expanded = remember { mutableStateOf(false) }
    /** list of Status*/
    val statusList = stringArrayResource(id = R.array.invoice_status)

    /** Help Dialog */
    val isHlpDialogVisibility = remember { mutableStateOf(false) }
    // The help dialog is shown while this flag is true and is cleared by its close action.
    if (isHlpDialogVisibility.value) {
        HelpDialog(
            text = context.resources.getString(R.string.hlp_spn_status),
            onCloseClick = { isHlpDialogVisibility.value = false }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        /** Row */
        Row(
            modifier = Modifier
                .then(if (enabled) Modifier.clickable(
                    onClick = { expanded.value = true }
                ) else Modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            /** Icon Pic */
            val icon = Icons.Rounded.ArrowDropDown
            Icon(
                imageVector = icon,
                contentDescription = "expand",
            )
            /** Selected Item */
            Text(text = statusList[selected])

            /** Icon */
            IconButton(
                onClick = { isHlpDialogVisibility.value = true },
                content = ComposableSingletonsAddInvoiceScreenKt.`getLambda$2026367534$app`()
            )
        }

        /** Menu */
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // The index sent to onChange is the item's position in the same array, so it can be
            // passed back as selected.
            statusList.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item,
                        )
                    },
                    onClick = {
                        onChange(index)
                        expanded.value = false
                    }
                )
            }
        }
    }
}
