/*
 * Builds the invoice settings screen: a scaffold whose top bar navigates back hosts a scrollable
 * column of sections for shop, header, rows, summary, footer and other options. Every switch
 * follows the same path: it flips a state holder on the shared SettingVM so the UI redraws, then
 * writes the new value through that instance's Setting, either with a dedicated setter or by
 * rewriting one slot of the integer array invoicePrefs. Edit icons and plain items open dialogs
 * whose visibility flags live in rememberSaveable state. The card list for the report dialog comes
 * from InvoiceSettingPageVM as a collected flow.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.AddBox
import androidx.compose.material.icons.rounded.AddCard
import androidx.compose.material.icons.rounded.Discount
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.FlashOn
import androidx.compose.material.icons.rounded.LocalTaxi
import androidx.compose.material.icons.rounded.MonetizationOn
import androidx.compose.material.icons.rounded.Money
import androidx.compose.material.icons.rounded.MoneyOff
import androidx.compose.material.icons.rounded.Mosque
import androidx.compose.material.icons.rounded.Numbers
import androidx.compose.material.icons.rounded.Percent
import androidx.compose.material.icons.rounded.Person4
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material.icons.rounded.RequestQuote
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingItem
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingItemsHeader
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingSwitch
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.ShopSettings
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.invoice.BarcodeWeightDialog
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.invoice.CardForReportsDialog
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * The back action pops navController's back stack rather than navigating to a fixed route, so the
 * user returns to whichever destination was below this one.
 */
@Composable
fun InvoiceSettingPage(navController: NavController) {
    // The content lambda receives the scaffold's padding and hands it to Content, which applies it
    // so the sections start below the top bar.
    Scaffold(
        modifier = Modifier,
        topBar = {
            SimpleTopBar(stringResource(id = R.string.invoice_items_title), onBackClick = {
                navController.popBackStack()
            })
        },
        content = { paddingValues ->
            Content(paddingValues, controller = navController)
        }
    )
}

/**
 * vm defaults to a Hilt-provided InvoiceSettingPageVM; only its cardList is read here, and only
 * the last section uses it.
 */
@Composable
private fun Content(
    values: PaddingValues,
    controller: NavController,
    vm: InvoiceSettingPageVM = hiltViewModel(),
) {
    val ctx = LocalContext.current
    // SettingVM is fetched through getInstance with the current context instead of being injected.
    // This one instance and its setting are handed to every section, so all sections read and
    // write one shared set of state holders and one Setting.
    val sv = SettingVM.getInstance(ctx)
    val setting = sv.setting
    // Modifier order matters here: the background is painted first, verticalScroll makes the whole
    // column scroll, and the padding comes after the scroll modifier, so it becomes part of the
    // scrolled content instead of a fixed inset.
    Column(
        modifier = Modifier
            .background(MaterialTheme.mowjBg(true))
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sections are emitted top to bottom in this order, and each one receives the same sv and
        // setting.
        ShopSettings(sv, setting)
        InvoiceHeader(sv, setting)
        InvoiceRows(sv, setting)
        InvoiceSummary(sv, setting)
        InvoiceFooter(sv, setting)
        // collectAsState subscribes to cardList, so a new emission recomposes Content and passes
        // the updated list down to the report card dialog.
        InvoiceOther(sv, setting, controller, vm.cardList.collectAsState().value)
    }
}

/**
 * Header options: the hadith switch persists through its own setter, while the visitor switch
 * lives in slot 8 of invoicePrefs.
 */
@Composable
private fun InvoiceHeader(sv: SettingVM, setting: Setting) {
    val ctx = LocalContext.current
    SettingItemsHeader(
        title = stringResource(id = R.string.headline),
        imageIcon = R.drawable.setting_invoice_header
    )
    WaveShadowCard(modifier = Modifier
        .padding(7.dp)) {
        // The click flips the state holder first and then saves the already flipped value, so the
        // stored setting matches what the switch now shows.
        SettingSwitch(title = stringResource(id = R.string.hadith_from_imams),
            help = ctx.getString(R.string.hlp_act_hadith),
            icon = Icons.Rounded.Mosque,
            checked = sv.activeHadith.value,
            showDivider = false,
            onClick = {
                sv.activeHadith.value = !sv.activeHadith.value
                setting.setActiveHadith(sv.activeHadith.value)
            })
        // Read-modify-write of invoicePrefs: the array is fetched, slot 8 is set to 1 or 0, and
        // the whole array is written back. For example, with the switch off, a tap sets
        // activeVisitor to true, arr[8] to 1, and putInvoicePrefs stores the array with the other
        // slots as they were just read.
        SettingSwitch(title = stringResource(id = R.string.visitor),
            help = ctx.getString(R.string.hlp_act_visitor),
            icon = Icons.Rounded.Person4,
            showDivider = true,
            checked = sv.activeVisitor.value,
            onClick = {
                sv.activeVisitor.value = !sv.activeVisitor.value
                val arr = setting.invoicePrefs
                arr[8] = if (sv.activeVisitor.value) 1 else 0
                setting.putInvoicePrefs(arr)
            })
    }
}

/**
 * Row options: three switches map to invoicePrefs slots 4, 5 and 6, and a plain item opens the
 * barcode weight dialog.
 */
@Composable
private fun InvoiceRows(sv: SettingVM, setting: Setting) {
    // The flag is kept with rememberSaveable, so an open dialog stays open across configuration
    // changes such as rotation.
    val dialog = rememberSaveable { mutableStateOf(false) }
    if (dialog.value) {
        // This section passes no setting or state to the dialog; dismissing it only clears the
        // flag.
        BarcodeWeightDialog(onDismissRequest = {
            dialog.value = false
        })
    }
    SettingItemsHeader(
        title = stringResource(id = R.string.rows),
        imageIcon = R.drawable.setting_invoice_body
    )
    WaveShadowCard(modifier = Modifier
        .padding(7.dp)) {
        // Slot 4 holds whether the row discount amount is shown: 1 when on, 0 when off.
        SettingSwitch(title = stringResource(id = R.string.row_discount_amount),
            icon = Icons.Rounded.MoneyOff,
            showDivider = true,
            checked = sv.activeDiscountRowPrice.value,
            onClick = {
                sv.activeDiscountRowPrice.value = !sv.activeDiscountRowPrice.value
                val arr = setting.invoicePrefs
                arr[4] = if (sv.activeDiscountRowPrice.value) 1 else 0
                setting.putInvoicePrefs(arr)
            })
        // Slot 5 is toggled independently of slot 4, so the amount and percentage row discounts
        // can both be on at once.
        SettingSwitch(title = stringResource(id = R.string.row_discount_percentage),
            icon = Icons.Rounded.Percent,
            showDivider = false,
            checked = sv.activeDiscountRowPercent.value,
            onClick = {
                sv.activeDiscountRowPercent.value = !sv.activeDiscountRowPercent.value
                val arr = setting.invoicePrefs
                arr[5] = if (sv.activeDiscountRowPercent.value) 1 else 0
                setting.putInvoicePrefs(arr)
            })
        // Slot 6 holds the product code column flag, using the same 1 or 0 encoding.
        SettingSwitch(title = stringResource(id = R.string.row_product_code),
            icon = Icons.Rounded.Numbers,
            showDivider = true,
            checked = sv.activeProductCode.value,
            onClick = {
                sv.activeProductCode.value = !sv.activeProductCode.value
                val arr = setting.invoicePrefs
                arr[6] = if (sv.activeProductCode.value) 1 else 0
                setting.putInvoicePrefs(arr)
            })
        // A SettingItem has no checked state; its click only sets the flag that shows
        // BarcodeWeightDialog above.
        SettingItem(title = stringResource(id = R.string.row_barcode_code),
            icon = Icons.Rounded.QrCodeScanner,
            showDivider = false,
            onClick = {
                dialog.value = true
            })
    }
}

/**
 * Summary options: five switches cover slots 9, 0, 1, 2 and 3 of invoicePrefs, and three of them
 * also carry an edit icon that opens a dialog to rename that line's title.
 */
@Composable
private fun InvoiceSummary(sv: SettingVM, setting: Setting) {
    // Each editable title has its own saveable flag, so each dialog's open state is tracked
    // separately and survives configuration changes.
    val tranDialog = rememberSaveable { mutableStateOf(false) }
    val taxDialog = rememberSaveable { mutableStateOf(false) }
    val discountDialog = rememberSaveable { mutableStateOf(false) }
    if (tranDialog.value) {
        // Prefilled with the current title and capped at 50 characters. Confirm closes the dialog,
        // updates the state holder and persists through setTransportTitle; close only hides the
        // dialog and leaves the stored title unchanged.
        WaveInputDialog(
            title = stringResource(id = R.string.change_transport_title),
            icon = Icons.Rounded.LocalTaxi,
            defVal = sv.transportTitle.value,
            maxLength = 50,
            placeholder = stringResource(id = R.string.transport_cost),
            onCloseClick = {
                tranDialog.value = false
            }, onConfirmClick = {
                tranDialog.value = false
                sv.transportTitle.value = it
                setting.setTransportTitle(it)
            }
        )
    }
    if (taxDialog.value) {
        // Same flow as the transport dialog, persisting the entered text through setTaxTitle.
        WaveInputDialog(
            title = stringResource(id = R.string.change_tax_title),
            icon = Icons.Rounded.MonetizationOn,
            defVal = sv.taxTitle.value,
            maxLength = 50,
            placeholder = stringResource(id = R.string.tax),
            onCloseClick = {
                taxDialog.value = false
            }, onConfirmClick = {
                taxDialog.value = false
                sv.taxTitle.value = it
                setting.setTaxTitle(it)
            }
        )
    }
    if (discountDialog.value) {
        // Same flow again for the general discount title; it reuses the MonetizationOn icon from
        // the tax dialog.
        WaveInputDialog(
            title = stringResource(id = R.string.change_general_discount_title),
            icon = Icons.Rounded.MonetizationOn,
            defVal = sv.generalDiscountTitle.value,
            maxLength = 50,
            placeholder = stringResource(id = R.string.general_discount),
            onCloseClick = {
                discountDialog.value = false
            }, onConfirmClick = {
                discountDialog.value = false
                sv.generalDiscountTitle.value = it
                setting.setGeneralDiscountTitle(it)
            }
        )
    }
    // The colon is appended in code, after the string resource.
    SettingItemsHeader(
        title = stringResource(id = R.string.summary) + ":",
        imageIcon = R.drawable.setting_invoice_summary
    )
    WaveShadowCard(modifier = Modifier
        .padding(7.dp)) {
        // Slot 9 holds the total sum line flag.
        SettingSwitch(title = stringResource(id = R.string.total_sum),
            icon = Icons.Rounded.Money,
            showDivider = false,
            checked = sv.activeTotalSum.value,
            onClick = {
                sv.activeTotalSum.value = !sv.activeTotalSum.value
                val arr = setting.invoicePrefs
                arr[9] = if (sv.activeTotalSum.value) 1 else 0
                setting.putInvoicePrefs(arr)
            })
        // The onLeadingClick handler only sets the dialog flag; the toggle and the slot 0 write
        // happen only in onClick, so renaming the title leaves the visibility setting as it was.
        SettingSwitch(title = stringResource(id = R.string.transport_cost),
            icon = Icons.Rounded.LocalTaxi,
            leadingIcon = Icons.Rounded.Edit,
            showDivider = false,
            checked = sv.activeTransportCost.value,
            onLeadingClick = {
                tranDialog.value = true
            },
            onClick = {
                sv.activeTransportCost.value = !sv.activeTransportCost.value
                val arr = setting.invoicePrefs
                arr[0] = if (sv.activeTransportCost.value) 1 else 0
                setting.putInvoicePrefs(arr)
            })
        // Slot 1 holds the tax line flag; its edit icon opens the tax title dialog.
        SettingSwitch(title = stringResource(id = R.string.tax),
            icon = Icons.Rounded.MonetizationOn,
            leadingIcon = Icons.Rounded.Edit,
            showDivider = true,
            checked = sv.activeTax.value,
            onLeadingClick = {
                taxDialog.value = true
            },
            onClick = {
                sv.activeTax.value = !sv.activeTax.value
                val arr = setting.invoicePrefs
                arr[1] = if (sv.activeTax.value) 1 else 0
                setting.putInvoicePrefs(arr)

            })
        // Slot 2 holds the general discount line flag; its edit icon opens the discount title
        // dialog.
        SettingSwitch(title = stringResource(id = R.string.general_discount),
            icon = Icons.Rounded.Discount,
            leadingIcon = Icons.Rounded.Edit,
            showDivider = false,
            checked = sv.activeGeneralDiscount.value,
            onLeadingClick = {
                discountDialog.value = true
            },
            onClick = {
                sv.activeGeneralDiscount.value = !sv.activeGeneralDiscount.value
                val arr = setting.invoicePrefs
                arr[2] = if (sv.activeGeneralDiscount.value) 1 else 0
                setting.putInvoicePrefs(arr)
            })
        // Slot 3 holds the remaining balance line flag. Together with the other sections, the page
        // writes slots 0 through 9 of invoicePrefs, one per switch.
        SettingSwitch(title = stringResource(id = R.string.left_balance),
            icon = Icons.Rounded.RequestQuote,
            showDivider = true,
            checked = sv.activeInvoiceLeft.value,
            onClick = {
                sv.activeInvoiceLeft.value = !sv.activeInvoiceLeft.value
                val arr = setting.invoicePrefs
                arr[3] = if (sv.activeInvoiceLeft.value) 1 else 0
                setting.putInvoicePrefs(arr)
            })
    }
}

/**
 * Footer options: the total item count uses slot 7, the fixed description switch has an edit icon
 * that walks through two description dialogs, and the received and paid details switch has its own
 * setter.
 */
@Composable
private fun InvoiceFooter(sv: SettingVM, setting: Setting) {
    val ctx = LocalContext.current
    // sellDialog and buyDialog form a two-step sequence; both flags are saveable, so the current
    // step survives configuration changes.
    val sellDialog = rememberSaveable { mutableStateOf(false) }
    val buyDialog = rememberSaveable { mutableStateOf(false) }
    if (sellDialog.value) {
        // No maxLength is passed here, unlike the summary title dialogs, so the dialog's own
        // default applies. Confirm stores the sales text with setInvoiceFixDesc(true, it) and then
        // opens the purchase dialog; close ends the sequence without showing the purchase step.
        WaveInputDialog(
            title = stringResource(id = R.string.sales_invoice_details),
            icon = Icons.Rounded.Receipt,
            defVal = sv.fixDescSellInvoice.value,
            placeholder = stringResource(id = R.string.description),
            onCloseClick = {
                sellDialog.value = false
            }, onConfirmClick = {
                sellDialog.value = false
                sv.fixDescSellInvoice.value = it
                setting.setInvoiceFixDesc(true, it)
                // continue with the purchase invoice description
                buyDialog.value = true
            }
        )
    }
    if (buyDialog.value) {
        // Second step, reached in this code only from the sales dialog's confirm. false selects
        // the purchase description in setInvoiceFixDesc, and either button ends the sequence.
        WaveInputDialog(
            title = stringResource(id = R.string.purchase_invoice_details),
            icon = Icons.Rounded.Receipt,
            defVal = sv.fixDescBuyInvoice.value,
            placeholder = stringResource(id = R.string.description),
            onCloseClick = {
                buyDialog.value = false
            }, onConfirmClick = {
                buyDialog.value = false
                sv.fixDescBuyInvoice.value = it
                setting.setInvoiceFixDesc(false, it)
            }
        )
    }
    SettingItemsHeader(
        title = stringResource(id = R.string.footer) + ":",
        imageIcon = R.drawable.setting_invoice_footer
    )
    WaveShadowCard(modifier = Modifier
        .padding(7.dp)) {
        // Slot 7 holds whether the total number of items is shown.
        SettingSwitch(
            title = stringResource(id = R.string.total_items),
            icon = Icons.Rounded.AddBox,
            showDivider = false,
            checked = sv.activeSumProductCounts.value,
            onClick = {
                sv.activeSumProductCounts.value = !sv.activeSumProductCounts.value
                val arr = setting.invoicePrefs
                arr[7] = if (sv.activeSumProductCounts.value) 1 else 0
                setting.putInvoicePrefs(arr)
            })
        // Whether the fixed description is shown is a separate boolean from its text. The edit
        // icon always starts at the sales description dialog, never directly at the purchase one.
        SettingSwitch(title = stringResource(id = R.string.fixed_description),
            icon = Icons.Rounded.Receipt,
            leadingIcon = Icons.Rounded.Edit,
            showDivider = true,
            checked = sv.showFixDescInvoice.value,
            onLeadingClick = { sellDialog.value = true },
            onClick = {
                sv.showFixDescInvoice.value = !sv.showFixDescInvoice.value
                setting.setShowFixDescInvoice(sv.showFixDescInvoice.value)
            })
        // Stored through setShowRcvDtlInvoice rather than in invoicePrefs.
        SettingSwitch(title = stringResource(id = R.string.details_received_paid),
            help = ctx.getString(R.string.hlp_act_rcv_dtls),
            icon = Icons.AutoMirrored.Rounded.ReceiptLong,
            showDivider = false,
            checked = sv.showRcvDtlInvoice.value,
            onClick = {
                sv.showRcvDtlInvoice.value = !sv.showRcvDtlInvoice.value
                setting.setShowRcvDtlInvoice(sv.showRcvDtlInvoice.value)
            })
    }
}

/**
 * Other behaviour switches, each persisted through its own Setting setter instead of invoicePrefs,
 * plus an item that opens the report card dialog with the collected card list.
 */
@Composable
private fun InvoiceOther(
    sv: SettingVM,
    setting: Setting,
    controller: NavController,
    list: List<Card>,
) {
    val ctx = LocalContext.current
    // The dialog receives the navController and the card list from the latest recomposition of
    // this section.
    val cardDialog = rememberSaveable { mutableStateOf(false) }
    if (cardDialog.value) {
        CardForReportsDialog(onDismissRequest = {
            cardDialog.value = false
        }, navController = controller, cards = list)
    }
    SettingItemsHeader(
        title = stringResource(id = R.string.other) + ":",
        imageIcon = R.drawable.setting_invoice_other
    )
    WaveShadowCard(modifier = Modifier
        .padding(7.dp)) {
        // The state holder autoSaveBackFactor and the setter setAutoSaveBackInvoice have different
        // names but are flipped and saved together by this switch.
        SettingSwitch(title = stringResource(id = R.string.invoice_auto_save),
            help = ctx.getString(R.string.hlp_act_SaveBackFactor),
            icon = Icons.Rounded.AddBox,
            showDivider = false,
            checked = sv.autoSaveBackFactor.value,
            onClick = {
                sv.autoSaveBackFactor.value = !sv.autoSaveBackFactor.value
                setting.setAutoSaveBackInvoice(sv.autoSaveBackFactor.value)
            })
        // Inventory checking is flipped and then saved through setChkInventory, in the same order
        // as the other switches.
        SettingSwitch(title = stringResource(id = R.string.inventory_check),
            help = ctx.getString(R.string.hlp_chk_chk_inventory),
            icon = Icons.Rounded.Receipt,
            showDivider = true,
            checked = sv.chkInventory.value,
            onClick = {
                sv.chkInventory.value = !sv.chkInventory.value
                setting.setChkInventory(sv.chkInventory.value)
            })
        // The price change check is saved through setChkChangePrice with the freshly flipped
        // value.
        SettingSwitch(title = stringResource(id = R.string.check_new_product_price),
            help = ctx.getString(R.string.hlp_act_chk_change_price),
            icon = Icons.AutoMirrored.Rounded.ReceiptLong,
            showDivider = false,
            checked = sv.chkChangePrice.value,
            onClick = {
                sv.chkChangePrice.value = !sv.chkChangePrice.value
                setting.setChkChangePrice(sv.chkChangePrice.value)
            })
        // Showing both the purchase and sale price is saved through setShowBothPrdPrice.
        SettingSwitch(title = stringResource(id = R.string.both_purchase_sale_price),
            help = ctx.getString(R.string.hlp_act__bothprice_invoice),
            icon = Icons.AutoMirrored.Rounded.ReceiptLong,
            showDivider = true,
            checked = sv.showBothPrdPrice.value,
            onClick = {
                sv.showBothPrdPrice.value = !sv.showBothPrdPrice.value
                setting.setShowBothPrdPrice(sv.showBothPrdPrice.value)
            })
        // The torch preference for the barcode scanner is saved through
        // setActiveTorchOnBarcodeScanner.
        SettingSwitch(title = stringResource(id = R.string.flash_on_barcode_scanner),
            icon = Icons.Rounded.FlashOn,
            showDivider = true,
            checked = sv.activeTorchOnBarcodeScanner.value,
            onClick = {
                sv.activeTorchOnBarcodeScanner.value = !sv.activeTorchOnBarcodeScanner.value
                setting.setActiveTorchOnBarcodeScanner(sv.activeTorchOnBarcodeScanner.value)
            })
        // Like the barcode item, this has no checked state; its click only sets the flag that
        // shows CardForReportsDialog.
        SettingItem(title = stringResource(id = R.string.display_card_number_below_reports),
            icon = Icons.Rounded.AddCard,
            showDivider = false,
            onClick = {
                cardDialog.value = true
            })
    }
}
