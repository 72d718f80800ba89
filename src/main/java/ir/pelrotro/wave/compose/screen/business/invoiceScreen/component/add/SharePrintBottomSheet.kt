/*
 * Builds the bottom sheet for sharing, exporting or printing one invoice, and adds two buttons
 * that start point-of-sale payments. SharePrintBottomSheet keeps the user's choices in saveable
 * state: document mode, output type, description flag and debt display. It lists the ExportItem
 * entries that match the chosen type and mode, and a tap passes those choices to onClick. onClick
 * routes each item to one of three paths: normalPrinter for image or system-print HTML,
 * onRemittancePrintClick or onAllMobilePrinter for portable printers, or the InvoiceShareExt text
 * export. PosePayment launches external payment activities and marks the invoice's pay status in
 * the view model when a payment succeeds.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.rounded.Bluetooth
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.LocalShipping
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.Warehouse
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.Image4ShareActivity
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.extension.InvoiceShareExt
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.infrastructure.InvoiceContract
import ir.pelrotro.wave.compose.model.business.InvoiceItemWithProduct
import ir.pelrotro.wave.compose.model.business.InvoiceWithPerson
import ir.pelrotro.wave.compose.model.business.behPardakht.PaymentData
import ir.pelrotro.wave.compose.model.business.behPardakht.PaymentResult
import ir.pelrotro.wave.compose.screen.business.customerScreen.SmsPatternDialog
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.AddInvoiceVM
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.DateConverter
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CivilDate
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.DashboardButton
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.DashboardIcon
import okhttp3.internal.toLongOrDefault
import java.util.Random

/**
 * Renders the sheet for one invoice. AddInvoiceVM supplies the item list, preference values come
 * from Setting, and UI choices live in rememberSaveable so they survive configuration changes. The
 * two debt strings start as the "calculating" text and are replaced when the view model's
 * calculation calls back. Tapping an export row or its icon calls onClick with identical
 * arguments. SmsPatternDialog is placed outside BottomCard and is shown or hidden by dialogOpen.
 */
@Composable
fun SharePrintBottomSheet(
    invoice: InvoiceWithPerson,
    navController: NavController,
    screenVM: AddInvoiceVM = hiltViewModel<AddInvoiceVM>(),
    onClose: () -> Unit
) {
    // LocalActivity is null when the composable is not hosted in an Activity. The sheet then
    // renders nothing, because launching intents and printing below both need an Activity.
    val activity = LocalActivity.current ?: return
    // A new Setting is constructed on every recomposition, and the values below are taken from it
    // at that time.
    val setting = Setting(activity)

    //pose payment
    val posePosePayment = stringResource(R.string.pay_with_pos) + ":"

    //on How to calculate bedehkary and bestankary while print
    val chequesCalculateType = setting.chequesCalculateType

    // Passed unchanged to the text export for both FullText and SummaryText.
    val invoicePrefs = setting.invoicePrefs


    //sign in print
    val showSignInFactorPrint = setting.showSignInFactorPrint
    // showSignInFactorPrint works as a three-way setting. -1 hides the signature, 1 shows both
    // signature and description, and any other value shows the signature only. For example, 0
    // gives showSign = true and showDesc = false.
    val showSign = showSignInFactorPrint != -1
    val showDesc = showSignInFactorPrint == 1

    // Mode chooses which document is built and Type chooses the output channel. Together they
    // filter the ExportItem rows listed further down.
    var mode by rememberSaveable { mutableStateOf(Mode.Invoice) }
    var type by rememberSaveable { mutableStateOf(Type.Text) }

    //for invoice text export show decription or not
    var flag by rememberSaveable { mutableStateOf(true) }

    //show bedehkary to share
    var showBedehkary by rememberSaveable { mutableStateOf(setting.showBedehkaryInShareInvoice()) }

    // Value 0 selects bedehkaryT1 and any other value selects bedehkaryT2, matching the segmented
    // button index. Each change is also written back to Setting, so the next sheet opens with the
    // same choice.
    var bedehkaryType by rememberSaveable { mutableIntStateOf(setting.bedehkaryTypeInShareInvoice()) }

    val invoiceItems by screenVM.invoiceItems.collectAsState()
    // toMutableList makes a fresh copy on each recomposition, so removing from it leaves the view
    // model's list untouched. The first element is dropped and only the remaining items are
    // exported; on an empty list removeFirstOrNull just returns null.
    val items = invoiceItems.toMutableList()
    items.removeFirstOrNull()
    // One InvoiceShareExt per recomposition, shared by every click handler below.
    val ext = InvoiceShareExt(invoice)
    // Uses remember rather than rememberSaveable, so an open SMS dialog does not reopen after a
    // configuration change.
    var dialogOpen by remember { mutableStateOf(false) }
    // Both debt texts show the "calculating" string until calculateBedBes calls back.
    var bedehkaryT1 by rememberSaveable { mutableStateOf(activity.resources.getString(R.string.calculating)) }
    var bedehkaryT2 by rememberSaveable { mutableStateOf(activity.resources.getString(R.string.calculating)) }
    // Keyed on the payable amount, so the calculation runs on first composition and again only
    // when payable changes. The callback's first value goes to bedehkaryT1 and the second to
    // bedehkaryT2. Each is passed through Extra.changeEn2FaNumber before display.
    LaunchedEffect(invoice.invoice.payable) {
        screenVM.calculateBedBes(invoice, chequesCalculateType, setting.moneyUnitText) { bes, bed ->
            bedehkaryT1 = Extra.changeEn2FaNumber(bes)
            bedehkaryT2 = Extra.changeEn2FaNumber(bed)
        }
    }
    // The floating button navigates to the "PrintSettings" route and does not call onClose.
    BottomCard(onClose = onClose, fabButtons = {
        FloatingActionButton(onClick = {
            navController.navigate("PrintSettings")
        }) {
            // The empty content description leaves this icon unlabelled for accessibility
            // services.
            Icon(Icons.Default.Settings, "")
        }
    }) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Mode selector. The first two buttons set mode; the post-label button below never
            // changes it.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                WaveRadioButtonVertical(
                    modifier = Modifier.weight(1f),
                    selected = mode == Mode.Invoice,
                    text = stringResource(R.string.invoice),
                    icon = Icons.AutoMirrored.Rounded.ReceiptLong
                ) {
                    mode = Mode.Invoice
                }
                WaveRadioButtonVertical(
                    modifier = Modifier.weight(1f),
                    selected = mode == Mode.Remittance,
                    text = stringResource(R.string.warehouse_transfer),
                    icon = Icons.Rounded.Warehouse,
                    lottieUrl = "forklift.json"
                ) {
                    mode = Mode.Remittance
                }
                // The post-label option appears only when invoiceType is 1. Its click prints at
                // once through onPostPrint with flag false instead of changing mode.
                if (invoice.invoice.invoiceType == 1) {
                    WaveRadioButtonVertical(
                        modifier = Modifier.weight(1f),
                        selected = mode == Mode.PostLabel,
                        text = stringResource(R.string.post_label),
                        icon = Icons.Rounded.LocalShipping,
                    ) {
                        onPostPrint(ext, activity, false, invoice)
                    }
                }
            }
            // posePosePayment is the resource text with a colon appended.
            Text(
                posePosePayment,
                style = MaterialTheme.typography.titleSmall
            )
            // PosePayment resolves its own hiltViewModel. When screenVM is left at its default,
            // both come from the same ViewModelStoreOwner.
            PosePayment(invoice.invoice.payable)
            WaveShadowCard(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.padding(12.dp)
                ) {
                    // The description checkbox is shown only in remittance mode. Its value, flag,
                    // later becomes showDesc for remittance HTML, portable-printer remittance and
                    // text export.
                    AnimatedVisibility(mode == Mode.Remittance) {
                        WaveCheckbox(
                            text = stringResource(R.string.show_description_in_remittance),
                            checked = flag
                        ) {
                            flag = it
                        }
                    }
                    // Invoice-only options. Toggling the checkbox updates local state and persists
                    // the value to Setting immediately.
                    AnimatedVisibility(visible = mode == Mode.Invoice) {
                        Column(horizontalAlignment = AbsoluteAlignment.Left) {
                            WaveCheckbox(
                                text = stringResource(R.string.add_total_debt_credit_to_invoice),
                                checked = showBedehkary
                            ) {
                                showBedehkary = it
                                setting.showBedehkaryInShareInvoice(it)
                            }

                            // Two segments; opt_i is both the segment index and the value stored
                            // as bedehkaryType.
                            SingleChoiceSegmentedButtonRow {
                                val options = listOf(
                                    stringResource(R.string.text),
                                    stringResource(R.string.image),
                                )
                                options.forEachIndexed { opt_i, label ->
                                    SegmentedButton(
                                        shape =
                                            SegmentedButtonDefaults.itemShape(
                                                index = opt_i,
                                                count = options.size
                                            ),
                                        onClick = {
                                            bedehkaryType = opt_i
                                            setting.bedehkaryTypeInShareInvoice(opt_i)
                                        },
                                        selected = opt_i == bedehkaryType
                                    ) {
                                        Text(label)
                                    }

                                }
                            }
                        }
                    }
                    // Shows the debt string that bedehkaryType selects: 0 gives bedehkaryT1,
                    // anything else gives bedehkaryT2. The text animates when the selection
                    // changes.
                    AnimatedVisibility(visible = mode == Mode.Invoice) {
                        WaveAnimatedContent(bedehkaryType) {
                            Text(if (it == 0) bedehkaryT1 else bedehkaryT2)
                        }
                    }
                }
            }
            Text(
                stringResource(R.string.output_type) + ":",
                style = MaterialTheme.typography.titleSmall
            )
            // Output-type selector. The chosen button is the one not drawn as secondary.
            Row(horizontalArrangement = Arrangement.Start) {
                DashboardButton(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.text),
                    icon = Icons.Rounded.Sms,
                    isSecondary = type != Type.Text
                ) {
                    type = Type.Text
                }
                DashboardButton(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.image),
                    icon = Icons.Rounded.Image,
                    isSecondary = type != Type.Image
                ) {
                    type = Type.Image
                }
                DashboardButton(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.print_pdf),
                    icon = Icons.Rounded.Print,
                    isSecondary = type != Type.PrintPdf
                ) {
                    type = Type.PrintPdf
                }
                DashboardButton(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.portable_printers),
                    icon = Icons.Rounded.Bluetooth,
                    isSecondary = type != Type.BluetoothPrinter
                ) {
                    type = Type.BluetoothPrinter
                }
            }
            // The Pair compares both fields, so the export list animates whenever either the
            // output type or the mode changes.
            AnimatedContent(
                Pair(type, mode),
                modifier = Modifier,
                label = "itmsAnm",
            ) { typeMode ->
                WaveShadowCard(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier.padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Base name for image and print output. When customer is null, the safe
                        // call makes concatenation produce "null" as the first part. Example:
                        // showName "X", type string "T" and code 12 give "X _ T _ 12 ", including
                        // the trailing space.
                        val filename =
                            invoice.customer?.showName + " _ " + invoice.invoice.getTypeAsString(true) + " _ " + invoice.invoice.code + " "
                        // Lists only entries whose type equals the chosen Type and whose mode
                        // collection contains the chosen Mode. If nothing matches, the card stays
                        // empty.
                        ExportItem.entries.filter {
                            it.type == typeMode.first && it.mode.contains(typeMode.second)
                        }.forEachIndexed { index, item ->

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // State is passed as lambdas, so onClick reads the values
                                        // current at tap time rather than those captured when the
                                        // row was composed.
                                        onClick(
                                            ext = ext,
                                            list = items,
                                            invoicePrefs = invoicePrefs,
                                            activity = activity,
                                            showSign = showSign,
                                            showDesc = showDesc,
                                            person = invoice,
                                            setting = setting,
                                            mode = { mode },
                                            showBedehkary = { showBedehkary },
                                            bedehkaryType = { bedehkaryType },
                                            bedehkaryT1 = { bedehkaryT1 },
                                            bedehkaryT2 = { bedehkaryT2 },
                                            flag = { flag },
                                            setDialogOpen = { dialogOpen = it },
                                            item = item,
                                            filename = filename,
                                        )
                                    },
                                horizontalArrangement = Arrangement.spacedBy(7.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Icons alternate between primary and secondary styling by row
                                // index. A tap on the icon calls onClick exactly as a tap on the
                                // row does.
                                DashboardIcon(
                                    item.icon,
                                    stringResource(item.title),
                                    isSecondary = index % 2 != 0
                                ) {
                                    onClick(
                                        ext = ext,
                                        list = items,
                                        invoicePrefs = invoicePrefs,
                                        activity = activity,
                                        showSign = showSign,
                                        showDesc = showDesc,
                                        person = invoice,
                                        setting = setting,
                                        mode = { mode },
                                        showBedehkary = { showBedehkary },
                                        bedehkaryType = { bedehkaryType },
                                        bedehkaryT1 = { bedehkaryT1 },
                                        bedehkaryT2 = { bedehkaryT2 },
                                        flag = { flag },
                                        setDialogOpen = { dialogOpen = it },
                                        item = item,
                                        filename = filename,
                                    )
                                }
                                // The title takes the remaining width of the row.
                                Text(
                                    stringResource(item.title),
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    // Opened by the SmsPanel export item. The customer id is narrowed to Int and wrapped in a
    // one-element list; with no customer, a null list is passed. Dismissing the dialog resets
    // dialogOpen.
    SmsPatternDialog(
        navController,
        dialogOpen,
        invoice.invoice,
        invoice.customer?.id?.toInt()?.let { listOf(it) },
    ) {
        dialogOpen = false
    }
}

/**
 * Builds the post-label HTML and sends it to Extra.NormalPrinter. The name joins the customer
 * name, the post-label title and the invoice code with underscores, and a missing customer gives
 * "null" as the first part.
 */
private fun onPostPrint(
    ext: InvoiceShareExt,
    activity: Activity,
    flag: Boolean,
    person: InvoiceWithPerson
) {
    val htmlDocument = ext.getLabelPostPrint(activity, flag)
    Extra.NormalPrinter(
        htmlDocument,
        activity,
        person.customer?.showName + "_" + activity.resources.getString(R.string.post_label) + "_" + person.invoice.code,
        false,
        "print"
    )
}

/**
 * Handles one tapped ExportItem. The three portable-printer items behave alike. In remittance mode
 * they print remittance HTML with the signature forced on and flag as the description; otherwise
 * they print the mobile-printer invoice with the selected debt text. Image and print-format items
 * build HTML and hand it, with the item, to normalPrinter, which picks the image or print path
 * from the item's type. The when covers ExportItem case by case, so a new entry needs its own
 * branch here.
 */
private fun onClick(
    ext: InvoiceShareExt,
    list: List<InvoiceItemWithProduct>,
    invoicePrefs: Array<Int>,
    activity: Activity,
    showSign: Boolean,
    showDesc: Boolean,
    person: InvoiceWithPerson,
    setting: Setting,
    mode: () -> Mode,
    showBedehkary: () -> Boolean,
    bedehkaryType: () -> Int,
    bedehkaryT1: () -> String,
    bedehkaryT2: () -> String,
    flag: () -> Boolean,
    setDialogOpen: (Boolean) -> Unit,
    item: ExportItem,
    filename: String,
) {
    when (item) {
        ExportItem.AllBluetooth -> {
            // showSign is always true for portable-printer remittance, whatever the
            // showSignInFactorPrint setting says.
            if (mode() == Mode.Remittance) {
                onRemittancePrintClick(
                    invoice = person,
                    invoiceItems = list,
                    prinType = InvoiceContract.PrintType.RONGTA,
                    context = activity,
                    showDesc = flag(),
                    showSign = true,
                    s = "print"
                )
            } else {
                // The debt string is chosen at tap time: type 0 gives bedehkaryT1 and any other
                // value gives bedehkaryT2.
                onAllMobilePrinter(
                    invoice = person,
                    bedehkary = if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(),
                    prntType = InvoiceContract.PrintType.RONGTA,
                    invoiceItems = list,
                    c = activity,
                    showBedehkary = showBedehkary()
                )
            }
        }

        // Same routing as AllBluetooth; only the print type passed on differs.
        ExportItem.Bixolon -> {
            if (mode() == Mode.Remittance) {
                onRemittancePrintClick(
                    invoice = person,
                    invoiceItems = list,
                    prinType = InvoiceContract.PrintType.BIXOLON,
                    context = activity,
                    showDesc = flag(),
                    showSign = true,
                    s = "print"
                )
            } else {
                onAllMobilePrinter(
                    invoice = person,
                    bedehkary = if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(),
                    prntType = InvoiceContract.PrintType.BIXOLON,
                    invoiceItems = list,
                    c = activity,
                    showBedehkary = showBedehkary()
                )
            }
        }

        // Same routing as AllBluetooth; only the print type passed on differs.
        ExportItem.Wifi -> {
            if (mode() == Mode.Remittance) {
                onRemittancePrintClick(
                    invoice = person,
                    invoiceItems = list,
                    prinType = InvoiceContract.PrintType.GPRINTER,
                    context = activity,
                    showDesc = flag(),
                    showSign = true,
                    s = "print"
                )
            } else {
                onAllMobilePrinter(
                    invoice = person,
                    bedehkary = if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(),
                    prntType = InvoiceContract.PrintType.GPRINTER,
                    invoiceItems = list,
                    c = activity,
                    showBedehkary = showBedehkary()
                )
            }
        }

        // FullText and SummaryText both call invoiceToTxt and differ only in ignoreProduct. The
        // description comes from flag in either mode; flag keeps its last value while its checkbox
        // is hidden. The remembered debt choice is passed in both modes.
        ExportItem.FullText -> {
            ext.invoiceToTxt(
                ignoreProduct = false,
                invoiceItems = list,
                mode = mode(),
                invoicePrefs = invoicePrefs,
                showDesc = flag(),
                bedehkary = if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(),
                showBedehkary = showBedehkary(),
                context = activity,
            )
        }

        // Same call as FullText except that ignoreProduct is true.
        ExportItem.SummaryText -> {
            ext.invoiceToTxt(
                ignoreProduct = true,
                invoiceItems = list,
                mode = mode(),
                invoicePrefs = invoicePrefs,
                showDesc = flag(),
                bedehkary = if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(),
                showBedehkary = showBedehkary(),
                context = activity,
            )
        }

        // Format 1 follows the mode. Remittance mode builds remittance HTML with flag as the
        // description. Otherwise it builds normal invoice HTML with the third argument false, and
        // showDesc and showSign come from the print setting rather than the checkboxes.
        ExportItem.ImageFormat1SizeA6 -> {
            normalPrinter(
                if (mode() == Mode.Remittance) ext.getHtmlRemittance(activity, list, flag(), showSign, false)
                else ext.getHtmlNormalPrint(
                    activity, list, false, showBedehkary(),
                    if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(), showDesc, showSign
                ),
                activity,
                filename,
                ExportItem.ImageFormat1SizeA6
            )
        }

        // Identical to the A6 case. Only the ExportItem passed on differs, and normalPrinter turns
        // it into the "A5" size extra.
        ExportItem.ImageFormat1SizeA5 -> {
            normalPrinter(
                if (mode() == Mode.Remittance) ext.getHtmlRemittance(activity, list, flag(), showSign, false)
                else ext.getHtmlNormalPrint(
                    activity, list, false, showBedehkary(),
                    if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(), showDesc, showSign
                ),
                activity,
                filename,
                ExportItem.ImageFormat1SizeA5
            )
        }

        // Format 2 always builds invoice HTML, with the third argument true, whatever the mode is.
        ExportItem.ImageFormat2SizeA6 -> {
            normalPrinter(
                ext.getHtmlNormalPrint(
                    activity, list, true, showBedehkary(),
                    if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(), showDesc, showSign
                ),
                activity,
                filename,
                ExportItem.ImageFormat2SizeA6
            )
        }

        ExportItem.ImageFormat2SizeA5 -> {
            normalPrinter(
                ext.getHtmlNormalPrint(
                    activity, list, true, showBedehkary(),
                    if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(), showDesc, showSign
                ),
                activity,
                filename,
                ExportItem.ImageFormat2SizeA5
            )
        }

        // Same HTML choice as the format 1 image items. normalPrinter picks the image or print
        // path from this item's type.
        ExportItem.PrintFormat1 -> {
            normalPrinter(
                if (mode() == Mode.Remittance) ext.getHtmlRemittance(activity, list, flag(), showSign, false)
                else ext.getHtmlNormalPrint(
                    activity, list, false, showBedehkary(),
                    if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(), showDesc, showSign
                ),
                activity,
                filename,
                ExportItem.PrintFormat1
            )
        }

        // Format 2 for printing; like the format 2 image items, it ignores the mode.
        ExportItem.PrintFormat2 -> {
            normalPrinter(
                ext.getHtmlNormalPrint(
                    activity, list, true, showBedehkary(),
                    if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(), showDesc, showSign
                ),
                activity,
                filename,
                ExportItem.PrintFormat2
            )
        }

        // Builds mobile-printer HTML, with the fee-column flag from Setting, but sends it through
        // normalPrinter rather than a portable-printer call.
        ExportItem.PdfBlueoothPrinter -> {
            normalPrinter(
                ext.getHtmlMobilePrinter(
                    activity, list, showBedehkary(),
                    if (bedehkaryType() == 0) bedehkaryT1() else bedehkaryT2(), setting.fishShowFeeClmn
                ),
                activity,
                filename,
                ExportItem.PdfBlueoothPrinter
            )
        }

        // Only sets the dialog state; SmsPatternDialog in the sheet appears on the next
        // recomposition.
        ExportItem.SmsPanel -> {
            setDialogOpen(true)
        }

        // Both help items open documentation pages through Docs, using the activity as context.
        ExportItem.PrintPdfHelp -> {
            Docs().openDoc(Docs.Urls.PrintA4Invoice, activity)
        }

        ExportItem.PrintBluetoothHelp -> {
            Docs().openDoc(Docs.Urls.BlutoothPrintInvoice, activity)

        }
    }
}

/**
 * Shows two buttons that start external payment activities for the payable amount and report each
 * outcome in a toast. Both launchers come from rememberLauncherForActivityResult, so they are
 * registered during composition and kept across recompositions. On a reported success, the view
 * model's invoicePayStatus is set to the TASVIYESHODE status value. Failures and cancellations
 * only show a toast.
 */
@Composable
private fun PosePayment(payable: String, vm: AddInvoiceVM = hiltViewModel()) {
    val context = LocalContext.current
    // For the first app, RESULT_OK with any data counts as success and RESULT_OK without data as
    // cancellation. Any other result code is ignored with no message.
    val maiaCaller = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.payment_successful_record_amount),
                    Toast.LENGTH_SHORT
                ).show()
                // Writing the int state recomposes every composable that reads invoicePayStatus.
                vm.invoicePayStatus.intValue =
                    BaseContract.InvoiceStatus.TASVIYESHODE.statue
            } else {
                Toast.makeText(
                    context,
                    "🚫 " + context.resources.getString(R.string.payment_cancelled),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // The second app's result is a JSON string under "PaymentResult", parsed with Gson into
    // PaymentResult, and resultCode 0 means success. RESULT_OK with null data does nothing, and
    // other result codes are ignored.
    val bpLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val json = it.getStringExtra("PaymentResult")
                    if (json != null) {
                        val paymentResult =
                            Gson().fromJson(json, PaymentResult::class.java)
                        // Prefixes the description with a newline so it can follow the success
                        // text. ifBlank turns a missing or blank description into an empty string.
                        // Example: "Approved" gives "\nApproved", while null gives "\n", which is
                        // blank and becomes "".
                        val message = ("\n" + paymentResult.resultDescription.orEmpty()).ifBlank { "" }
                        if (paymentResult.resultCode == 0) {
                            Toast.makeText(
                                context,
                                context.resources.getString(R.string.payment_successful_record_amount) + message,
                                Toast.LENGTH_SHORT
                            ).show()
                            vm.invoicePayStatus.intValue =
                                BaseContract.InvoiceStatus.TASVIYESHODE.statue
                        } else {
                            // On failure, the description comes first, then the cancellation text.
                            Toast.makeText(
                                context,
                                message + "🚫 " + context.resources.getString(R.string.payment_cancelled),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    } else {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.no_payment_result),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    WaveShadowCard {

        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Targets an explicit component by package and class name. The payable string is
            // parsed with toLongOrDefault, so an unparsable amount such as "12,000" is sent as 0.
            // If no such activity is installed, launch throws and the catch shows a toast instead.
            WaveButton(
                text = stringResource(R.string.maya_pos),
                modifier = Modifier.weight(1f),
                onClick = {
                    val paymentIntent = Intent()
                    paymentIntent.setClassName(
                        "ir.maiaco.axp8",
                        "ir.maiaco.axp8.payment.PaymentHubActivity"
                    )
                    val amount = payable.toLongOrDefault(0L)
                    paymentIntent.putExtra("amount", amount)
                    try {
                        maiaCaller.launch(paymentIntent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.maya_pos_available_on_android),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
            WaveButton(
                text = stringResource(R.string.beh_pardakht_pos),
                modifier = Modifier.weight(1f),
                onClick = {

                    try {
                        // Implicit intent matched by action; if nothing handles it, launch throws
                        // and the catch shows a toast. The amount is the decimal string of the
                        // parsed Long, so invalid input is sent as "0". applicationId is a new
                        // random Int on every tap.
                        val intent = Intent("com.bpmellat.merchant")

                        // آماده‌سازی داده‌های پرداخت
                        val amount = payable.toLongOrDefault(0L).toString()
                        val paymentData = PaymentData(
                            versionName = "1.0.0",
                            sessionId = "YOUR_TERMINAL_CODE",
                            applicationId = Random().nextInt(),
                            totalAmount = amount,
                            transactionType = PaymentData.TransactionType.PURCHASE
                        )

                        // ارسال داده‌های پرداخت
                        intent.putExtra("PaymentData", paymentData.toJson())
                        bpLauncher.launch(intent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.beh_pardakht_pos_available_on_android),
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }
            )
        }
    }
}

/** The page being loaded for printing, held until its print job is handed to the print manager. */
private var printWebView: WebView? = null

//normal printer
fun normalPrinter(
    htmlDocument: String?,
    act: Activity,
    name: String,
    exportType: ExportItem,
) {
    // Logs and returns when the activity is finishing or destroyed, so no activity or WebView is
    // started from it.
    if (act.isFinishing || act.isDestroyed) {
        Log.e("Print", "Cannot print: Activity is finishing or destroyed")
        return
    }

    // اگر نیازی به چاپ نداشتیم (فقط عکس)
    if (exportType.type == Type.Image) {
        // Image output skips printing. The HTML goes to Image4ShareActivity as "body". "size" is
        // "A5" for the two A5 image items and "A6" for every other item whose type is Image.
        val intent = Intent(act, Image4ShareActivity::class.java)
        intent.putExtra("body", htmlDocument)
        intent.putExtra(
            "size",
            if (exportType == ExportItem.ImageFormat1SizeA5 || exportType == ExportItem.ImageFormat2SizeA5) "A5" else "A6"
        )
        act.startActivity(intent)
        return
    }

    // Print output loads the HTML into an off-screen WebView with caching disabled and the cache
    // cleared. Printing starts only after loading finishes, because the print adapter is created
    // from the loaded page.
    val webView = WebView(act)
    webView.settings.apply {
        cacheMode = WebSettings.LOAD_NO_CACHE
        allowFileAccess = true
    }
    webView.clearCache(true)
    // The view is never attached to a layout; it exists only to render the page for printing.
    webView.visibility = View.GONE

    // Printing happens in onPageFinished. The adapter's document name is the given name, an
    // underscore and the current Persian-calendar date as year, month and day joined by hyphens.
    webView.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            printWebView = null
            val date = DateConverter.civilToPersian(CivilDate())
            val formattedDate = "${date.year}-${date.month}-${date.dayOfMonth}"

            val printManager = act.getSystemService(Context.PRINT_SERVICE) as PrintManager
            // استاندارد کردن نام فایل خروجی
            val printAdapter: PrintDocumentAdapter =
                webView.createPrintDocumentAdapter("${name}_$formattedDate")
            // printName names the print job in the print manager, separately from the document
            // name given to the adapter.
            val printName = act.getString(R.string.app_name) + " Print Wave"

            val builder = PrintAttributes.Builder()
            // Every print item asks for ISO A5 media in the attributes handed to the print dialog.
            builder.setMediaSize(PrintAttributes.MediaSize.ISO_A5)

            printManager.print(printName, printAdapter, builder.build())
        }
    }

    // The view is stored before loading starts, so the page finishes loading while the reference
    // is held.
    printWebView = webView
    // htmlDocument must not be null here, or !! throws. The page is loaded with a null base URL,
    // MIME type "text/HTML" and UTF-8 encoding.
    webView.loadDataWithBaseURL(null, htmlDocument!!, "text/HTML", "UTF-8", null)
}


/**
 * Prints the remittance document for one invoice. Both branches build the same remittance HTML
 * with isBusinessCopy false. NORMAL sends it to Extra.NormalPrinter; every other print type goes
 * to Extra.onMobilePrintClick with the type's value. Any exception, from building or printing, is
 * caught and shown in a dialog.
 */
fun onRemittancePrintClick(
    invoice: InvoiceWithPerson,
    invoiceItems: List<InvoiceItemWithProduct>,
    prinType: InvoiceContract.PrintType,
    showSign: Boolean,
    showDesc: Boolean,
    s: String,
    context: Context
) {
    val shareExt = InvoiceShareExt(invoice)

    try {
        if (prinType == InvoiceContract.PrintType.NORMAL) {

            val htmlContent = shareExt.getHtmlRemittance(
                context = context,
                items = invoiceItems,
                showDesc = showDesc,
                showSign = showSign,
                isBusinessCopy = false
            )

            // The name joins the customer name (empty when there is no customer), the transfer
            // title and the invoice code. s is passed through unchanged; the onClick callers
            // always pass "print".
            Extra.NormalPrinter(
                htmlContent, context,
                "${invoice.customer?.showName ?: ""}_${context.resources.getString(R.string.warehouse_transfer)}_${invoice.invoice.code}",
                false,
                s
            )

        } else {
            val htmlContent = shareExt.getHtmlRemittance(
                context = context,
                items = invoiceItems,
                showDesc = showDesc,
                showSign = showSign,
                isBusinessCopy = false
            )

            Extra.onMobilePrintClick(prinType.value, htmlContent, context)
        }
    } catch (e: Exception) {
        // The dialog adds the WebView-update hint only when the message mentions
        // WebViewFactory.getProvider. The raw message follows, and a null message appears as
        // "null".
        e.printStackTrace()
        MaterialDialog.Builder(context)
            .title(context.resources.getString(R.string.error_occurred))
            .content(
                """
                    ${if (e.message?.contains("WebViewFactory.getProvider") == true) context.resources.getString(R.string.update_webview_google_play) else ""}
                    ${e.message}
                    """.trimIndent()
            )
            .positiveText(context.resources.getString(R.string.close))
            .show()
    }
}

/**
 * Builds mobile-printer HTML and hands it to Extra.onMobilePrintClick with the print type's value.
 * showBedehkary is passed as getHtmlMobilePrinter's showDesc argument, and the fee-column flag is
 * read from a new Setting.
 */
fun onAllMobilePrinter(
    prntType: InvoiceContract.PrintType,
    invoice: InvoiceWithPerson,
    invoiceItems: List<InvoiceItemWithProduct>,
    showBedehkary: Boolean,
    bedehkary: String,
    c: Context
) {
    val shareExt = InvoiceShareExt(invoice)

    try {
        val htmlContent = shareExt.getHtmlMobilePrinter(
            context = c,
            items = invoiceItems,
            showDesc = showBedehkary,
            bedehkary = bedehkary,
            showFeeClmn = Setting(c).fishShowFeeClmn
        )
        Extra.onMobilePrintClick(prntType.value, htmlContent, c)
    } catch (e: Exception) {
        // Errors are reported in the same dialog as in onRemittancePrintClick, including the
        // WebView-update hint.
        e.printStackTrace()
        MaterialDialog.Builder(c)
            .title(c.resources.getString(R.string.error_occurred))
            .content(
                """
                    ${if (e.message?.contains("WebViewFactory.getProvider") == true) c.resources.getString(R.string.update_webview_google_play) else ""}
                    ${e.message}
                    """.trimIndent()
            )
            .positiveText(c.resources.getString(R.string.close))
            .show()
    }
}
