/*
 * Shows a modal bottom sheet that enters or edits one invoice row: the product (picked from the
 * defined products or typed freely), amount and unit, unit price, per-unit discount, description
 * and two flags, with a live row sum. The field state lives in AddInvoiceRowSheetVM, while the
 * invoice rows, the product list and the sell/buy mode come from AddInvoiceVM. When the sheet
 * opens, a LaunchedEffect fills the sheet VM from the edited row. Each save button goes through
 * the local submit, whose callback either shows an error in a snackbar or passes the built item to
 * screenVM.addInvoiceRow. The duplicate and new-price dialogs, shown when the sheet VM sets their
 * flags, run submit again with the matching check turned off.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ProductSelectorTextFiled
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Scrolls to the top, waits briefly, then re-focuses the prd field.
 * Any exception along the way is ignored.
 */
private suspend fun scrollAndFocusPrdField(
    scrollState: ScrollState,
    sheetVM: AddInvoiceRowSheetVM,
) {
    // The order matters. Scrolling to 0 brings the product field, which sits near the top, back
    // into view. The delay gives the scroll and recomposition time before focus is requested.
    // requestFocus throws if the requester is not attached to a composed field, and the catch
    // keeps that from reaching the coroutine.
    try {
        scrollState.scrollTo(0)
        delay(500)
        sheetVM.prdFocus.requestFocus()
    } catch (e: Exception) {
    }
}

/**
 * Bottom sheet to add a row to the invoice, or to edit [invoiceItemWithProduct] when it is given.
 * onConfirm(true) asks the caller to open the barcode scanner for the next row.
 */
@Composable
fun AddInvoiceRowSheet(
    invoiceItemWithProduct: InvoiceItemWithProduct?,
    navController: NavController,
    onDismiss: () -> Unit,
    onConfirm: (Boolean) -> Unit,
    screenVM: AddInvoiceVM = hiltViewModel(),
    sheetVM: AddInvoiceRowSheetVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // Setting is built once per entry into the composition and passed to both onSubmit and
    // addInvoiceRow.
    val setting = remember { Setting(context) }
    // isSell decides whether sell or buy prices are shown in the selector and used by fillItem and
    // addProductPrice.
    val isSell = screenVM.isSell.value
    // Collecting as state makes the selector recompose when the product list changes.
    val allProducts = screenVM.allProduct.collectAsState().value
    val selectedPrd = sheetVM.selectedPrd.collectAsState().value
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true opens the sheet fully expanded rather than at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet's fields are filled once from the edited row (or cleared for a new one).
    LaunchedEffect(invoiceItemWithProduct) {
        // An id of 0 marks a new row, and an edited row keeps its own id.
        sheetVM.itemId.longValue = invoiceItemWithProduct?.id ?: 0L
        // The index is found by equality in the invoice's current list. It is -1 when adding, or
        // when indexOf finds no equal row, and it later goes to addInvoiceRow as editIndex.
        sheetVM.editRowIndex =
            invoiceItemWithProduct?.let { screenVM.invoiceItems.value.indexOf(it) } ?: -1
        // The product is looked up by productId in allProducts as the list stood when the effect
        // ran, and it is null if not found. fromUser = false marks this as a programmatic fill,
        // while onItemSelected passes true. The effect is keyed on the row only, so a change to
        // the product list does not refill the fields.
        sheetVM.fillItem(
            row = invoiceItemWithProduct,
            prd = invoiceItemWithProduct?.productId?.let { pId -> allProducts.find { it.product.id == pId } },
            isSell = isSell,
            fromUser = false
        )
    }

    // submit is shared by the three buttons and both dialogs. Both checks default to true, so a
    // button press runs them. The duplicate dialog passes checkDuplicate = false, and the price
    // dialog passes both as false, so an answered question is not asked again.
    fun submit(
        type: AddInvoiceRowSheetVM.SubmitType,
        checkDuplicate: Boolean = true,
        checkNewPrice: Boolean = true
    ) {
        sheetVM.onSubmit(
            isSell = isSell,
            setting = setting,
            invoiceRows = screenVM.invoiceItems.value,
            checkDuplicate = checkDuplicate,
            checkNewPrice = checkNewPrice,
            submitType = type
        ) { error, item ->
            if (error != null) {
                // The error is shown in the sheet's own snackbar host.
                sheetVM.showSnack(error)
                // Returning here adds nothing and leaves the sheet open with its fields intact.
                return@onSubmit
            }
            // The item is added, or replaces the row at editRowIndex, before the caller is
            // notified. The empty trailing lambda ignores addInvoiceRow's callback.
            screenVM.addInvoiceRow(item, editIndex = sheetVM.editRowIndex, setting = setting) {}
            when (type) {
                // false tells the caller to close without opening the barcode scanner.
                AddInvoiceRowSheetVM.SubmitType.SubmitAndClose -> onConfirm(false)
                AddInvoiceRowSheetVM.SubmitType.SubmitAndNewWithBarcode -> onConfirm(true)
                AddInvoiceRowSheetVM.SubmitType.SubmitAndNew -> {
                    // The sheet stays open for the next row: clear it and go back to the product field.
                    sheetVM.editRowIndex = -1
                    // Resetting the index and id before the next save means it adds a new row
                    // instead of overwriting the one just saved.
                    sheetVM.itemId.longValue = 0L
                    // Passing a null row and product clears the fields for the next entry.
                    sheetVM.fillItem(null, null, isSell, false)
                    // This runs in the composition's coroutine scope because the scroll and the
                    // delay are suspending calls.
                    coroutineScope.launch { scrollAndFocusPrdField(scrollState, sheetVM) }
                }
            }
        }
    }

    // A swipe or outside tap reaches onDismiss, the same callback the close icon uses.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Box {
            // The scroll state is shared with scrollAndFocusPrdField, so Save and new can scroll
            // back to the top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                /** Header */
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The title depends on the sheet VM's isNew flag.
                    Text(
                        text = stringResource(if (sheetVM.isNew.value) R.string.save_and_new else R.string.edit_product),
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.weight(1f)
                    )
                    IconButton(onClick = onDismiss, content = ComposableSingletonsAddInvoiceRowSheet.closeIcon)
                }
                /** Defined product or free text */
                CheckRow(stringResource(R.string.defined_products), sheetVM.slctFromDefinedPrds.value) {
                    // Toggling swaps the product field below. Both branches attach prdFocus, so
                    // refocusing works in either mode.
                    sheetVM.slctFromDefinedPrds.value = it
                }
                if (sheetVM.slctFromDefinedPrds.value) {
                    // Zero-stock products are listed too. sellPrice and buyPrice are opposites
                    // taken from isSell, so exactly one price kind is shown.
                    ProductSelectorTextFiled(
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(sheetVM.prdFocus),
                        unSortedItems = allProducts,
                        orderByProduct = setting.prdOrderMode,
                        showZeroStockPrds = true,
                        selectedPrd = selectedPrd,
                        sellPrice = isSell,
                        buyPrice = !isSell,
                        onItemSelected = { sheetVM.initSelectedProduct(it, isSell, true) }
                    )
                } else {
                    // Free-text mode stores the typed name in nonSelectedPrd instead of a selected
                    // product.
                    OutlinedTextField(
                        value = sheetVM.nonSelectedPrd.value,
                        onValueChange = { sheetVM.nonSelectedPrd.value = it },
                        label = { Text(stringResource(R.string.product_name)) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(sheetVM.prdFocus)
                    )
                }
                /** Amount and unit */
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // amount holds a TextFieldValue (its .text is read for the sum), unlike
                    // unitPrice and discount, which are plain strings.
                    OutlinedTextField(
                        value = sheetVM.amount.value,
                        onValueChange = { sheetVM.amount.value = it },
                        label = { Text(stringResource(R.string.count)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(sheetVM.amountFocus)
                    )
                    // UnitMenu reads and writes the unit state directly on the sheet VM.
                    UnitMenu(sheetVM)
                }
                /** Unit price */
                OutlinedTextField(
                    value = sheetVM.unitPrice.value,
                    onValueChange = { sheetVM.unitPrice.value = it },
                    label = ComposableSingletonsAddInvoiceRowSheet.unitPriceLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    trailingIcon = {
                        if (sheetVM.productPriceList.size > 1) IconButton(
                            onClick = { sheetVM.showPriceSelector.value = true },
                            content = ComposableSingletonsAddInvoiceRowSheet.historyIcon
                        )
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                /** Discount per unit */
                OutlinedTextField(
                    value = sheetVM.discount.value,
                    onValueChange = { sheetVM.discount.value = it },
                    label = ComposableSingletonsAddInvoiceRowSheet.discountPerUnitLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                /** Row sum: (unit price - discount) x amount */
                val rowSum = Extra.CalculatorString(
                    "(${sheetVM.unitPrice.value.ifBlank { "0" }} - ${sheetVM.discount.value.ifBlank { "0" }}) × ${sheetVM.amount.value.text.ifBlank { "0" }}"
                )
                // Example for the sum above: with a unit price of 1200, a discount of 200 and an
                // amount of 3, the string "(1200 - 200) × 3" is built. Blank fields become "0" so
                // the expression stays complete. If CalculatorString returns null, the error
                // string is shown instead.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = stringResource(R.string.sum) + ": ")
                    // The text animates whenever the formatted sum changes.
                    AnimatedContent(
                        targetState = Extra.seRaghmBandi(rowSum ?: stringResource(R.string.error)),
                        label = "rowSum",
                        content = ComposableSingletonsAddInvoiceRowSheet.rowSumText
                    )
                }
                /** Description */
                OutlinedTextField(
                    value = sheetVM.description.value,
                    onValueChange = { sheetVM.description.value = it },
                    label = ComposableSingletonsAddInvoiceRowSheet.descriptionLabel,
                    modifier = Modifier.fillMaxWidth()
                )
                // These flags are written straight into the sheet VM and are not passed to
                // onSubmit as arguments.
                CheckRow(stringResource(R.string.return_of_product), sheetVM.isReturend.value) {
                    sheetVM.isReturend.value = it
                }
                CheckRow(stringResource(R.string.stock), sheetVM.calcOnStock.value) {
                    sheetVM.calcOnStock.value = it
                }
                /** Buttons */
                Button(
                    onClick = { submit(AddInvoiceRowSheetVM.SubmitType.SubmitAndClose) },
                    modifier = Modifier.fillMaxWidth(),
                    content = ComposableSingletonsAddInvoiceRowSheet.saveAndCloseButtonContent
                )
                // Both buttons take equal width through weight(1f).
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(
                        onClick = { submit(AddInvoiceRowSheetVM.SubmitType.SubmitAndNew) },
                        modifier = Modifier.weight(1f),
                        content = ComposableSingletonsAddInvoiceRowSheet.saveAndNewButtonContent
                    )
                    OutlinedButton(
                        onClick = { submit(AddInvoiceRowSheetVM.SubmitType.SubmitAndNewWithBarcode) },
                        modifier = Modifier.weight(1f),
                        content = ComposableSingletonsAddInvoiceRowSheet.saveAndNewWithBarcodeButtonContent
                    )
                }
            }
            // The host is aligned to the bottom of the Box, so submit errors appear over the sheet
            // rather than behind it.
            SnackbarHost(hostState = sheetVM.snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }

    /** Pick one of the product's prices */
    if (sheetVM.showPriceSelector.value) PriceSelectorMenu(
        priceList = sheetVM.productPriceList.toList(),
        onDismiss = { sheetVM.showPriceSelector.value = false },
        onSelect = {
            sheetVM.unitPrice.value = it.price_price
            sheetVM.discount.value = it.price_def_discount
            sheetVM.showPriceSelector.value = false
        }
    )
    /** The product is already in the invoice: add it again? */
    sheetVM.showDuplicateWarning.value.let { (show, type) ->
        if (show) AlertDialog(
            onDismissRequest = { sheetVM.showDuplicateWarning.value = false to type },
            text = { Text(text = selectedPrd?.product?.name ?: "") },
            confirmButton = {
                TextButton(onClick = {
                    sheetVM.showDuplicateWarning.value = false to type
                    submit(type, checkDuplicate = false)
                }, content = ComposableSingletonsAddInvoiceRowSheet.yesButtonText)
            },
            dismissButton = {
                TextButton(onClick = { sheetVM.showDuplicateWarning.value = false to type }) {
                    // Cancel only hides the dialog, so the row is not submitted and the fields
                    // keep their values.
                    Text(stringResource(R.string.alrt_cansel))
                }
            }
        )
    }
    /** The price is not one of the product's prices: keep it on this row, or also store it on the product */
    sheetVM.showUpdatePriceWarning.value.let { (show, type) ->
        if (show) AlertDialog(
            onDismissRequest = { sheetVM.showUpdatePriceWarning.value = false to type },
            text = { Text(text = Extra.seRaghmBandi(sheetVM.unitPrice.value)) },
            confirmButton = {
                TextButton(onClick = {
                    sheetVM.showUpdatePriceWarning.value = false to type
                    submit(type, checkDuplicate = false, checkNewPrice = false)
                }, content = ComposableSingletonsAddInvoiceRowSheet.yesButtonText)
            },
            dismissButton = {
                TextButton(onClick = {
                    sheetVM.showUpdatePriceWarning.value = false to type
                    sheetVM.addProductPrice(isSell)
                    submit(type, checkDuplicate = false, checkNewPrice = false)
                }, content = ComposableSingletonsAddInvoiceRowSheet.editProductButtonText)
            }
        )
    }
}

/**
 * Only the Checkbox toggles. The text is a plain label, and the checked state is owned by the
 * caller.
 */
@Composable
private fun CheckRow(text: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onChange)
        Text(text = text)
    }
}

@Composable
private fun UnitMenu(sheetVM: AddInvoiceRowSheetVM) {
    // Whether the menu is open is local UI state, remembered across recompositions and not kept in
    // the VM.
    val expanded = remember { mutableStateOf(false) }
    Box {
        TextButton(onClick = { expanded.value = true }) {
            // The button shows the current unit name and opens the menu.
            Text(text = sheetVM.selectedUnit.value)
        }
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // An empty unit list gives an empty menu. Picking a unit sets both its name and the
            // unit object, so the shown name and the stored unit stay matched.
            sheetVM.productUnitList.forEach { unit ->
                DropdownMenuItem(
                    text = { Text(unit.name) },
                    onClick = {
                        sheetVM.selectedUnit.value = unit.name
                        sheetVM.selectedProductUnit.value = unit
                        expanded.value = false
                    }
                )
            }
        }
    }
}
