/*
 * Builds the invoice settings screen: a scrolling column of grouped switches that choose which
 * parts appear on an invoice (header, rows, summary, footer) and how invoicing behaves. Every
 * switch in this file takes the same path: its toggle flips a state field on the shared SettingVM
 * so the UI redraws, then writes that new value through the matching Setting setter. Items with an
 * edit icon open a text dialog whose visibility flag is kept in rememberSaveable state. Confirming
 * the dialog updates both the VM field and the Setting store. The card list for the last section
 * comes from InvoiceSettingPageVM as a collected flow.
 */
package ir.pelrotro.wave.compose.page.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddBox
import androidx.compose.material.icons.rounded.AddCard
import androidx.compose.material.icons.rounded.Discount
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.FlashOn
import androidx.compose.material.icons.rounded.LocalTaxi
import androidx.compose.material.icons.rounded.MonetizationOn
import androidx.compose.material.icons.rounded.MoneyOff
import androidx.compose.material.icons.rounded.Mosque
import androidx.compose.material.icons.rounded.Numbers
import androidx.compose.material.icons.rounded.Percent
import androidx.compose.material.icons.rounded.Person4
import androidx.compose.material.icons.rounded.Receipt
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.RequestQuote
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.setting.CardForReportsDialog
import ir.pelrotro.wave.compose.component.setting.SettingItem
import ir.pelrotro.wave.compose.component.setting.SettingItemsHeader
import ir.pelrotro.wave.compose.component.setting.SettingSwitch
import ir.pelrotro.wave.compose.component.setting.ShopSettings
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Entry composable for the route. The top bar helpers receive the current context and the
 * NavController, and the Scaffold's inner padding is handed to Content so the list is not drawn
 * under the bar.
 */
@Composable
fun InvoiceSettingPage(navController: NavController, vm: InvoiceSettingPageVM = hiltViewModel()) {
    val ct = LocalContext.current
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = "موارد فاکتور",
                leftContent = settingPageTopBarContent(ct),
                onBack = settingPageBack(navController),
            )
        }
    ) { Content(it, navController) }
}

/**
 * Lays out the five setting sections in a fixed order. It passes one SettingVM instance and its
 * Setting object to all of them, so every section reads and writes the same in-memory state and
 * the same store.
 */
@Composable
private fun Content(
    values: PaddingValues,
    controller: NavController,
    vm: InvoiceSettingPageVM = hiltViewModel(),
) {
    val ct = LocalContext.current
    // Fetched through a static getInstance with the context, not through Hilt. Sections that call
    // it elsewhere therefore share state with this screen rather than holding a private copy.
    val settingVm = SettingVM.getInstance(ct)
    val setting = settingVm.setting
    // The background comes before verticalScroll, so it fills the visible viewport. The padding
    // comes after the scroll, so the scaffold insets become part of the scrolled content and move
    // with it.
    Column(
        modifier = Modifier
            .background(MaterialTheme.mowjBg(true))
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ShopSettings gets the same VM and Setting pair and is drawn first, above the invoice
        // sections.
        ShopSettings(settingVm, setting)
        InvoiceHeader(settingVm, setting)
        InvoiceRows(settingVm, setting)
        InvoiceSummary(settingVm, setting)
        InvoiceFooter(settingVm, setting)
        // collectAsState makes this composable recompose whenever cardList emits. The current
        // snapshot list is passed down, so the card dialog always sees the latest cards.
        InvoiceOther(settingVm, setting, controller, vm.cardList.collectAsState().value)
    }
}

/**
 * Header section: two plain toggles, each with a help text looked up from string resources through
 * the local context.
 */
@Composable
private fun InvoiceHeader(vm: SettingVM, setting: Setting) {
    val ct = LocalContext.current
    SettingItemsHeader(
        header = "سر تیتر:",
        image = R.drawable.setting_invoice_header
    )
    WaveShadowCard(modifier = Modifier.padding(7.dp)) {
        // The VM field is flipped before the setter runs. The value handed to setActiveHadith is
        // therefore the new state: a switch that was false writes true. Reversing the two lines
        // would persist the old value.
        SettingSwitch(
            title = "حدیث از ائمه اطهار",
            hlp = ct.getString(R.string.hlp_act_hadith),
            icon = Icons.Rounded.Mosque,
            darkBg = false,
            enable = vm.activeHadith.value,
            onToggle = {
                vm.activeHadith.value = !vm.activeHadith.value
                setting.setActiveHadith(vm.activeHadith.value)
            }
        )
        SettingSwitch(
            title = "ویزیتور",
            hlp = ct.getString(R.string.hlp_act_visitor),
            icon = Icons.Rounded.Person4,
            darkBg = true,
            enable = vm.activeVisitor.value,
            onToggle = {
                vm.activeVisitor.value = !vm.activeVisitor.value
                setting.setActiveVisitor(vm.activeVisitor.value)
            }
        )
    }
}

/**
 * Row-level options. The amount-based and percent-based row discounts are separate flags. Nothing
 * here makes them exclusive, so both can be stored as true at the same time.
 */
@Composable
private fun InvoiceRows(vm: SettingVM, setting: Setting) {
    SettingItemsHeader(
        header = "ردیف ها:",
        image = R.drawable.setting_invoice_body
    )
    WaveShadowCard(modifier = Modifier.padding(7.dp)) {
        SettingSwitch(
            title = "تخفیف سطری (مبلغ)",
            icon = Icons.Rounded.MoneyOff,
            darkBg = true,
            enable = vm.activeDiscountRowPrice.value,
            onToggle = {
                vm.activeDiscountRowPrice.value = !vm.activeDiscountRowPrice.value
                setting.setActiveDiscountRowPrice(vm.activeDiscountRowPrice.value)
            }
        )
        SettingSwitch(
            title = "تخفیف سطری (درصد)",
            icon = Icons.Rounded.Percent,
            darkBg = false,
            enable = vm.activeDiscountRowPercent.value,
            onToggle = {
                vm.activeDiscountRowPercent.value = !vm.activeDiscountRowPercent.value
                setting.setActiveDiscountRowPercent(vm.activeDiscountRowPercent.value)
            }
        )
        SettingSwitch(
            title = "کد کالا",
            icon = Icons.Rounded.Numbers,
            darkBg = true,
            enable = vm.activeProductCode.value,
            onToggle = {
                vm.activeProductCode.value = !vm.activeProductCode.value
                setting.setActiveProductCode(vm.activeProductCode.value)
            }
        )
    }
}

/**
 * Summary section with four toggles and three editable labels. The label dialogs are declared
 * before the header and are composed only while their flag is true.
 */
@Composable
private fun InvoiceSummary(vm: SettingVM, setting: Setting) {
    // rememberSaveable keeps each open or closed flag across configuration changes, so an open
    // dialog is shown again after rotation. Each flag belongs to exactly one dialog.
    val transportDialogShown = rememberSaveable { mutableStateOf(false) }
    val taxDialogShown = rememberSaveable { mutableStateOf(false) }
    val discountDialogShown = rememberSaveable { mutableStateOf(false) }
    if (transportDialogShown.value) {
        // The dialog starts from the VM's current title. maxChars is 50 for all three summary
        // labels. Dismissing only clears the flag, while confirming also stores the text in both
        // the VM and Setting.
        WaveInputDialog(
            title = "تغییر عنوان حمل و نقل",
            icon = Icons.Rounded.LocalTaxi,
            value = vm.transportTitle.value,
            hint = "حمل و نقل",
            maxChars = 50,
            onDismiss = remember(transportDialogShown) { { transportDialogShown.value = false } },
            onAction = {
                transportDialogShown.value = false
                vm.transportTitle.value = it
                setting.setTransportTitle(it)
            }
        )
    }
    if (taxDialogShown.value) {
        WaveInputDialog(
            title = "تغییر عنوان مالیات",
            icon = Icons.Rounded.MonetizationOn,
            value = vm.taxTitle.value,
            hint = "مالیات",
            maxChars = 50,
            onDismiss = remember(taxDialogShown) { { taxDialogShown.value = false } },
            onAction = {
                taxDialogShown.value = false
                vm.taxTitle.value = it
                setting.setTaxTitle(it)
            }
        )
    }
    if (discountDialogShown.value) {
        WaveInputDialog(
            title = "تغییر عنوان تخفیف کلی",
            icon = Icons.Rounded.MonetizationOn,
            value = vm.generalDiscountTitle.value,
            hint = "تخفیف کلی",
            maxChars = 50,
            onDismiss = remember(discountDialogShown) { { discountDialogShown.value = false } },
            onAction = {
                discountDialogShown.value = false
                vm.generalDiscountTitle.value = it
                setting.setGeneralDiscountTitle(it)
            }
        )
    }
    SettingItemsHeader(
        header = "خلاصه:",
        image = R.drawable.setting_invoice_summary
    )
    WaveShadowCard(modifier = Modifier.padding(7.dp)) {
        // The total-sum switch has no edit icon or onEdit, so its label cannot be renamed from
        // here, unlike the next three items.
        SettingSwitch(
            title = "جمع کل",
            icon = Icons.Rounded.LocalTaxi,
            darkBg = false,
            enable = vm.activeTotalSum.value,
            onToggle = {
                vm.activeTotalSum.value = !vm.activeTotalSum.value
                setting.setActiveTotalSum(vm.activeTotalSum.value)
            }
        )
        // The toggle and the edit action are independent. Editing the transport title never
        // changes activeTransportCost, and the label can be edited while the line is switched off.
        SettingSwitch(
            title = "حمل و نقل",
            icon = Icons.Rounded.LocalTaxi,
            editIcon = Icons.Rounded.Edit,
            darkBg = false,
            enable = vm.activeTransportCost.value,
            onToggle = {
                vm.activeTransportCost.value = !vm.activeTransportCost.value
                setting.setActiveTransportCost(vm.activeTransportCost.value)
            },
            onEdit = remember(transportDialogShown) { { transportDialogShown.value = true } }
        )
        // remember keyed on the flag's state object returns the same lambda across recompositions,
        // because that object never changes. SettingSwitch therefore receives a stable onEdit.
        SettingSwitch(
            title = "مالیات",
            icon = Icons.Rounded.MonetizationOn,
            editIcon = Icons.Rounded.Edit,
            darkBg = true,
            enable = vm.activeTax.value,
            onToggle = {
                vm.activeTax.value = !vm.activeTax.value
                setting.setActiveTax(vm.activeTax.value)
            },
            onEdit = remember(taxDialogShown) { { taxDialogShown.value = true } }
        )
        SettingSwitch(
            title = "تخفیف کلی",
            icon = Icons.Rounded.Discount,
            editIcon = Icons.Rounded.Edit,
            darkBg = false,
            enable = vm.activeGeneralDiscount.value,
            onToggle = {
                vm.activeGeneralDiscount.value = !vm.activeGeneralDiscount.value
                setting.setActiveGeneralDiscount(vm.activeGeneralDiscount.value)
            },
            onEdit = remember(discountDialogShown) { { discountDialogShown.value = true } }
        )
        SettingSwitch(
            title = "مانده",
            icon = Icons.Rounded.RequestQuote,
            darkBg = true,
            enable = vm.activeInvoiceLeft.value,
            onToggle = {
                vm.activeInvoiceLeft.value = !vm.activeInvoiceLeft.value
                setting.setActiveInvoiceLeft(vm.activeInvoiceLeft.value)
            }
        )
    }
}

/**
 * Footer section. Besides two plain toggles it owns a two-step dialog chain that edits the fixed
 * description text for sell and buy invoices.
 */
@Composable
private fun InvoiceFooter(vm: SettingVM, setting: Setting) {
    val ct = LocalContext.current
    // Two saveable flags drive the chain: the sell dialog's flag and the buy dialog's flag. Only
    // the sell flag is set from the UI directly.
    val fixDescSellDiaShow = rememberSaveable { mutableStateOf(false) }
    val fixDescBuyDiaShow = rememberSaveable { mutableStateOf(false) }
    // Confirming the sell text stores it with setInvoiceFixDesc(true, text), then raises the buy
    // flag, so the buy dialog appears on the next recomposition. Dismissing the sell dialog ends
    // the chain without opening the buy one. No maxChars is passed, so WaveInputDialog's own
    // default applies.
    if (fixDescSellDiaShow.value) {
        WaveInputDialog(
            title = "توضبحات فاکتور فروش",
            hint = "توضیحات",
            icon = Icons.Rounded.Receipt,
            value = vm.fixDescSellInvoice.value,
            onDismiss = remember(fixDescSellDiaShow) { { fixDescSellDiaShow.value = false } },
            onAction = {
                fixDescSellDiaShow.value = false
                vm.fixDescSellInvoice.value = it
                setting.setInvoiceFixDesc(true, it)
                fixDescBuyDiaShow.value = true
            }
        )
    }
    // Second step of the chain. Its text is stored with setInvoiceFixDesc(false, text). Closing
    // it, whether by dismiss or confirm, leaves both flags false.
    if (fixDescBuyDiaShow.value) {
        WaveInputDialog(
            title = "توضبحات فاکتور خرید",
            hint = "توضیحات",
            icon = Icons.Rounded.Receipt,
            value = vm.fixDescBuyInvoice.value,
            onDismiss = remember(fixDescBuyDiaShow) { { fixDescBuyDiaShow.value = false } },
            onAction = {
                fixDescBuyDiaShow.value = false
                vm.fixDescBuyInvoice.value = it
                setting.setInvoiceFixDesc(false, it)
            }
        )
    }
    SettingItemsHeader(
        header = "پاورقی:",
        image = R.drawable.setting_invoice_footer
    )
    WaveShadowCard(modifier = Modifier.padding(7.dp)) {
        SettingSwitch(
            title = "جمع اقلام",
            icon = Icons.Rounded.AddBox,
            darkBg = false,
            enable = vm.activeSumProductCounts.value,
            onToggle = {
                vm.activeSumProductCounts.value = !vm.activeSumProductCounts.value
                setting.setActiveSumProductCounts(vm.activeSumProductCounts.value)
            }
        )
        // showFixDescInvoice only controls whether the fixed text is printed. The edit icon starts
        // the sell-then-buy dialog chain whatever the switch state, and editing never changes the
        // switch.
        SettingSwitch(
            title = "توضیحات ثابت",
            icon = Icons.Rounded.Receipt,
            darkBg = true,
            enable = vm.showFixDescInvoice.value,
            editIcon = Icons.Rounded.Edit,
            onEdit = remember(fixDescSellDiaShow) { { fixDescSellDiaShow.value = true } },
            onToggle = {
                vm.showFixDescInvoice.value = !vm.showFixDescInvoice.value
                setting.setShowFixDescInvoice(vm.showFixDescInvoice.value)
            }
        )
        SettingSwitch(
            title = "جزییات دریافتی/ پرداختی",
            hlp = ct.getString(R.string.hlp_act_rcv_dtls),
            icon = Icons.Rounded.ReceiptLong,
            darkBg = false,
            enable = vm.showRcvDtlInvoice.value,
            onToggle = {
                vm.showRcvDtlInvoice.value = !vm.showRcvDtlInvoice.value
                setting.setShowRcvDtlInvoice(vm.showRcvDtlInvoice.value)
            }
        )
    }
}

/**
 * Miscellaneous invoice behaviour: four toggles with help texts, the barcode torch toggle, and an
 * item that opens a dialog for choosing cards to show under reports.
 */
@Composable
private fun InvoiceOther(
    vm: SettingVM,
    setting: Setting,
    controller: NavController,
    cardList: List<Card>
) {
    val ct = LocalContext.current
    // A saveable flag for the card dialog, so it survives recreation like the other dialogs on
    // this screen.
    val showAcouuntCardDialog = rememberSaveable { mutableStateOf(false) }
    // The dialog gets the NavController and the card snapshot collected in Content. Its only exit
    // wired here is onDismiss, which clears the flag.
    if (showAcouuntCardDialog.value) {
        CardForReportsDialog(
            onDismiss = remember(showAcouuntCardDialog) { { showAcouuntCardDialog.value = false } },
            controller = controller,
            cardList = cardList
        )
    }
    SettingItemsHeader(
        header = "دیگر:",
        image = R.drawable.setting_invoice_other
    )
    WaveShadowCard(modifier = Modifier.padding(7.dp)) {
        SettingSwitch(
            title = "ذخیره خودکار فاکتور",
            hlp = ct.getString(R.string.hlp_act_SaveBackFactor),
            icon = Icons.Rounded.AddBox,
            darkBg = false,
            enable = vm.autoSaveBackFactor.value,
            onToggle = {
                vm.autoSaveBackFactor.value = !vm.autoSaveBackFactor.value
                setting.setAutoSaveBackFactor(vm.autoSaveBackFactor.value)
            }
        )
        // chkInventory and chkChangePrice are stored like the display flags, through their own
        // Setting setters right after the VM field is flipped.
        SettingSwitch(
            title = "بررسی موجودی انبار",
            hlp = ct.getString(R.string.hlp_chk_chk_inventory),
            icon = Icons.Rounded.Receipt,
            darkBg = true,
            enable = vm.chkInventory.value,
            onToggle = {
                vm.chkInventory.value = !vm.chkInventory.value
                setting.setChkInventory(vm.chkInventory.value)
            }
        )
        SettingSwitch(
            title = "بررسی قیمت جدید محصول",
            hlp = ct.getString(R.string.hlp_act_chk_change_price),
            icon = Icons.Rounded.ReceiptLong,
            darkBg = false,
            enable = vm.chkChangePrice.value,
            onToggle = {
                vm.chkChangePrice.value = !vm.chkChangePrice.value
                setting.setChkChangePrice(vm.chkChangePrice.value)
            }
        )
        SettingSwitch(
            title = "هر دو قیمت خرید و فروش",
            hlp = ct.getString(R.string.hlp_act__bothprice_invoice),
            icon = Icons.Rounded.ReceiptLong,
            darkBg = true,
            enable = vm.showBothPrdPrice.value,
            onToggle = {
                vm.showBothPrdPrice.value = !vm.showBothPrdPrice.value
                setting.setShowBothPrdPrice(vm.showBothPrdPrice.value)
            }
        )
        SettingSwitch(
            title = "روشن شدن فلش در اسکن بارکد",
            icon = Icons.Rounded.FlashOn,
            darkBg = true,
            enable = vm.activeTorchOnBarcodeScanner.value,
            onToggle = {
                vm.activeTorchOnBarcodeScanner.value = !vm.activeTorchOnBarcodeScanner.value
                setting.setActiveTorchOnBarcodeScanner(vm.activeTorchOnBarcodeScanner.value)
            }
        )
        // SettingItem has no toggle state of its own. Its click only raises the dialog flag, and
        // any card choice is handled inside CardForReportsDialog.
        SettingItem(
            title = "نمایش شماره کارت پایین گزارش\u200cها",
            icon = Icons.Rounded.AddCard,
            darkBg = false,
            onClick = remember(showAcouuntCardDialog) { { showAcouuntCardDialog.value = true } }
        )
    }
}
