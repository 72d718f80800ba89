/*
 * Builds and shows a ledger report for the chosen customers as a table of date, title, optional
 * unit price, debit, credit and remaining balance, and exports it to print, PDF or Excel. Every
 * composable here takes a MoeenReportVM from hiltViewModel() and reads or writes its state.
 * Filters edited in the search sheet take effect only when its button calls vm.search. Boolean
 * flags in the view model open and close the overlays drawn above the Scaffold. generateHtmlCode
 * writes table rows from vm.itemsList and vm.sumAll into an HTML template from assets for the
 * printer paths.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.InvoicePart.Activity.ShareReportActivity
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.businessReports.TableCell
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.FactorType
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.SegmentButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice

import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

@Composable
fun MoeenReport(customerId: Int?, navController: NavController, vm: MoeenReportVM = hiltViewModel()) {
    // Keyed on customerId, so this reruns when the argument changes. A null argument leaves the
    // current selection as it is; a non-null id is wrapped in a one-element list because
    // setCustomer takes a list.
    LaunchedEffect(customerId) {
        customerId?.let {
            vm.setCustomer(listOf(customerId))
        }
    }
    // The Unit key makes this run once when the screen enters composition. generateHtmlCode later
    // reads vm.allCards to find the card named in the printed report.
    LaunchedEffect(Unit){
        vm.getAllCards()
    }

    Scaffold(
        topBar = {
            SimpleTopBar(title = "گزارش معین") {
                navController.popBackStack()
            }
        },
        bottomBar = {
            MoeenReportBottomBar { vm.showSearchCard.value = true }
        },
        content = { values ->
            Content(values, navController)
        },
    )
    // Each overlay is declared after the Scaffold so it draws above it. Its visibility flag is set
    // by a button elsewhere and cleared by that overlay's own dismiss or confirm handler.
    WaveAnimatedContent(targetState = vm.showSearchCard.value) {
        MoeenReportBottomSheet()
    }

    WaveAnimatedContent(targetState = vm.showPrinterCard.value) {
        PrinterDialog()
    }

    WaveAnimatedContent(targetState = vm.showExcelCard.value) {
        ExcelDialog()

    }
    WaveAnimatedContent(targetState = vm.isShowDetailDialog.value) {
        DetailDialog()

    }
    WaveAnimatedContent(targetState = vm.isShowAlertMessage.value) {
        if (it)
            // Only this overlay checks the animated state before composing its dialog.
            AlertMsgDialog(navController)
    }
}

@Composable
private fun Content(values: PaddingValues, controller: NavController, vm: MoeenReportVM = hiltViewModel()) {
    // Picks one of three states in order: a spinner while a search runs, a not-found message when
    // there are no rows, otherwise the table.
    if (vm.isProgress.value) {
        Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
    } else {
        if (vm.itemsList.isEmpty()) {
            Box(Modifier.fillMaxSize().padding(16.dp, 24.dp), contentAlignment = Alignment.Center) {
                NotFound(msg = "چیزی پیدا نشد!")
            }
        } else {
            ReportList(values,controller)
        }
    }

}

/**
 * Lays out the table as header, column titles, one row per item, totals footer and money unit.
 * Setting is read again on each recomposition, so changes to shop name, cheque calculation type
 * and money unit show up without a new search.
 */
@Composable
private fun ReportList(values: PaddingValues, controller: NavController, vm: MoeenReportVM = hiltViewModel()) {
    val context = LocalContext.current
    val setting = Setting(context)
    val shopName = setting.shopName
    val chequeCalcType = setting.chequesCalculateType
    // Collected as state so highlights update as soon as the checked list changes.
    val checkedList = vm.checkedList.collectAsState().value
    Box(Modifier.fillMaxSize().padding(values), contentAlignment = Alignment.TopStart) {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(7.dp)) {
            item { Header(shopName) }
            item { TitleRow(vm.isTitlesRprt.value) }
            // Keys are list positions, so they stay unique even when two rows hold equal items. A
            // row is tinted with the primary colour at 0.2 alpha when its index is in checkedList.
            itemsIndexed(vm.itemsList, key = { index, _ -> index }) { index, item ->
                TitleCell(
                    modifier = Modifier.fillMaxWidth()
                        .background(if (checkedList.contains(index)) MaterialTheme.colorScheme.primary.copy(alpha = 0.2f) else Color.Transparent),
                    item = item,
                    chkCtype = chequeCalcType,
                    screenVM = vm,
                    onNormalClick = { goToItem(context, controller, item, vm) },
                )
            }
            item { Footer() }
            item { Text(text = setting.moneyUnitText) }
        }
    }
}

/**
 * Column weights are 1 for date and 2 for every other column. The unit-price column is present
 * only when typeInvoice is false. Footer repeats the same weights and the same condition so totals
 * line up under their headings.
 */
@Composable
private fun TitleRow(typeInvoice: Boolean) {
    Row(
        modifier = Modifier.background(MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TableCell(text = "تاریخ", modifier = Modifier.weight(1f))
        TableCell(text = "عنوان", modifier = Modifier.weight(2f))
        if (!typeInvoice)
            TableCell(text = "فی", modifier = Modifier.weight(2f))
        TableCell(text = "بدهکار", modifier = Modifier.weight(2f))
        TableCell(text = "بستانکار", modifier = Modifier.weight(2f))
        TableCell(text = "مانده", modifier = Modifier.weight(2f))
    }
    Divider(
        modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = MaterialTheme.colorScheme.primary,
    )
}

@Composable
private fun Footer(vm: MoeenReportVM = hiltViewModel()) {
    Row(
        modifier = Modifier.background(MaterialTheme.colorScheme.primary.copy(0.3f)).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        TableCell(text = "جمع", modifier = Modifier.weight(1f))
        TableCell(text = "", modifier = Modifier.weight(2f))
        if (!vm.isTitlesRprt.value)
            TableCell(text = "", modifier = Modifier.weight(2f))
        // sumAll is a triple: third goes under debit, second under credit and first under
        // remaining balance. generateHtmlCode and ExcelDialog use the same mapping.
        TableCell(text = Extra.seRaghmBandi(vm.sumAll.value?.third.toString()), modifier = Modifier.weight(2f))
        TableCell(text = Extra.seRaghmBandi(vm.sumAll.value?.second.toString()), modifier = Modifier.weight(2f))
        TableCell(text = Extra.seRaghmBandi(vm.sumAll.value?.first.toString()), modifier = Modifier.weight(2f))
    }
}

/**
 * A blank shop name is replaced by a prompt to set it in settings. The selected customers'
 * showName values are joined with the default ", " separator and shown opposite the preparation
 * date from Extra.Milady2Persian(true, true).
 */
@Composable
private fun Header(shopName: String, vm: MoeenReportVM = hiltViewModel()) {
    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = shopName.ifBlank { "نام فروشگاه خود را در بخش تنظیمات وارد کنید" }, fontSize = 15.sp,
            modifier = Modifier.fillMaxWidth().padding(6.dp), textAlign = TextAlign.Center,
        )

        Row(
            modifier = Modifier.padding(6.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = vm.customers.map { it?.showName }.joinToString(),
                modifier = Modifier.weight(1f), textAlign = TextAlign.Right,
            )
            Text(
                text = "تنظیم گزارش: ${Extra.Milady2Persian(true, true)}",
                modifier = Modifier.weight(1f), textAlign = TextAlign.Left, maxLines = 1,
            )
        }
    }
}

/**
 * Renders one report row as a single centred text. A row with a description gets an info icon
 * before its title. The row is struck through when mustCalc returns false for the cheque
 * calculation type.
 */
@Composable
private fun TitleCell(
    modifier: Modifier,
    item: CustomerDetailInvoice?,
    chkCtype: Int,
    screenVM: MoeenReportVM,
    onNormalClick: () -> Unit,
) {
    val context = LocalContext.current
    val setting = Setting(context)

    // The inline key "note" must match the key in inlineContent below, or the icon placeholder
    // will not resolve.
    val annotatedString = buildAnnotatedString {
        if (!item?.desc.isNullOrEmpty())
            appendInlineContent("note")
        // getTitle receives the negation of isTitlesRprt, the same flag that hides the unit-price
        // column.
        append(item?.getTitle(!screenVM.isTitlesRprt.value, setting).toString())
    }
    // Icon drawn in front of titles that have a description
    val inlineContent = mapOf(
        "note" to InlineTextContent(
            Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.TextCenter),
        ) {
            Icon(imageVector = Icons.Default.Info, contentDescription = "")
        },
    )

    Row(
        modifier = modifier.padding(2.dp).wrapContentHeight().clickable {
            // With check mode off, a row with a description opens DetailDialog after storing the
            // row in selectedRow. Rows without a description, and every row in check mode, fall
            // through to onNormalClick, which is goToItem.
            if (!item?.desc.isNullOrEmpty() && !screenVM.checkMode.value) {
                screenVM.selectedRow.value = item
                screenVM.isShowDetailDialog.value = true
            } else onNormalClick()
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // A null item is never struck through. Only rows that mustCalc excludes are drawn with a
        // line, matching the rows generateHtmlCode leaves out of its running balance.
        val textDecoration = if (item != null && !item.mustCalc(chkCtype)) TextDecoration.LineThrough else TextDecoration.None
        Text(
            text = annotatedString, textAlign = TextAlign.Center,
            inlineContent = inlineContent,
            style = MaterialTheme.typography.bodySmall.copy(textDecoration = textDecoration),
        )
    }
}

/**
 * Edits the search filters directly in view-model state: customers, report type, carry-over of the
 * previous balance, cheque date basis and date range. No search runs until the FAB in FabButtons
 * is pressed.
 */
@Composable
private fun MoeenReportBottomSheet(vm: MoeenReportVM = hiltViewModel()) {
    BottomCard(fab = { FabButtons() }, onDismiss = { vm.showSearchCard.value = false }) {
        PersonsSelector(vm.customers, true, false) { vm.setCustomer(it) }
        FactorType(vm.isTitlesRprt) { vm.isTitlesRprt.value = it }
        WaveCheckbox(text = "محاسبه مانده از قبل", chk = vm.calcPreRemaining.value, modifier = Modifier.padding(3.dp).fillMaxWidth()) { vm.calcPreRemaining.value = it }

        Text(text = "محاسبه تاریخ چک‌ها بر اساس:")
        // Segment index 1 means the cheque's recorded date (chequeCalcCreatedDateMode true) and
        // index 0 means its due date.
        SegmentButton(chosenItem = if (vm.chequeCalcCreatedDateMode.value) 1 else 0,
            items = listOf("تاریخ سررسید", "تاریخ ثبت")) { vm.chequeCalcCreatedDateMode.value = it == 1 }

        Text(text = "بازه زمانی:")
        // DefaultDate.Infinite is passed as the default for the range picker.
        DatePickerFromTo(
            fromDate = vm.fromDate.value, toDate = vm.toDate.value,
            fromDateFunc = { vm.fromDate.value = it }, toDateFunc = { vm.toDate.value = it },
            defaultDate = DefaultDate.Infinite,
        )
    }
}

@Composable
private fun FabButtons(vm: MoeenReportVM = hiltViewModel()) {
    val context = LocalContext.current

    // A search needs at least one customer. With none selected, a toast is shown and the sheet
    // stays open. Otherwise the search starts and the sheet closes.
    FloatingActionButton(onClick = {
        if (vm.customers.size == 0) {
            Toast.makeText(context, "طرف حسابی انتخاب نشده است", Toast.LENGTH_LONG).show()
        } else {
            vm.search(context)
            vm.showSearchCard.value = false
        }
    }) { Icon(imageVector = Icons.Default.Search, contentDescription = "") }
}

/**
 * The share action opens the printer dialog, the list action opens the Excel dialog, and the check
 * toggle switches checkMode, which changes how TitleCell handles clicks. The search FAB only calls
 * the searchClick supplied by the caller.
 */
@Composable
fun MoeenReportBottomBar(vm: MoeenReportVM = hiltViewModel(),searchClick: () -> Unit) {
    val context = LocalContext.current
    BottomAppBar(
        actions = {
            IconButton(onClick = { vm.showPrinterCard.value = true }) {
                Icon(imageVector = Icons.Default.Share, contentDescription = "")
            }
            IconButton(onClick = { vm.showExcelCard.value = true }) {
                Icon(imageVector = Icons.Default.List, contentDescription = "")
            }
            IconToggleButton(checked = vm.checkMode.value, onCheckedChange = { vm.checkMode.value = it }) {
                Icon(imageVector = Icons.Default.Check, contentDescription = "")
            }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = searchClick) {
                Icon(imageVector = Icons.Default.Search, contentDescription = "")
            }
        },
    )
}

/**
 * The suffix of rowType picks the destination. A row ending in "factor" opens the invoice activity
 * in view mode with the row id. A row ending in "pay" or "rec" goes to the receipt editor route.
 * Any other rowType, or a null item, does nothing.
 */
private fun goToItem(context: Context, navController: NavController, item: CustomerDetailInvoice?, screenVM: MoeenReportVM) {
    val setting = Setting(context)
    if (item?.rowType?.endsWith("factor") == true) {
        val intent = Intent(context, AddInvoiceActivity::class.java)
        intent.putExtra("VIEW MODE", true)
        intent.putExtra("factororeditid", item.id as Serializable)
        context.startActivity(intent)
    } else if (item?.rowType?.endsWith("pay") == true || item?.rowType?.endsWith("rec") == true) {
        // When Setting.getIsFrst returns true for this key, the row is stored and a confirmation
        // dialog is shown first. AlertMsgDialog then performs the same navigation.
        if (setting.getIsFrst("showalrtmoeenrctchng", false)) {
            screenVM.selectedRow.value = item
            screenVM.isShowAlertMessage.value = true
        } else navController.navigate("EditReceiveById/${item.id}")
    }
}

@Composable
private fun AlertMsgDialog(controller: NavController, vm: MoeenReportVM = hiltViewModel()) {
    val context = LocalContext.current

    // Confirming clears the flag and then navigates with the id of the row stored by goToItem.
    // Dismissing only hides the dialog. Title and text are left empty, so only the warning icon
    // and check button are shown.
    AlertDialog(onDismissRequest = { vm.isShowAlertMessage.value = false }, confirmButton = {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
            IconButton(onClick = {
                vm.isShowAlertMessage.value = false
                controller.navigate("EditReceiveById/${vm.selectedRow.value?.id}")
            }) {
                Icon(imageVector = Icons.Default.Check, contentDescription = "")
            }
        }
    }, icon = {
        Icon(imageVector = Icons.Default.Warning, contentDescription = "")
    }, title = {
    }, text = {
    })
}

/**
 * Shows the row that TitleCell stored in selectedRow, titled the same way as the table. desc and
 * rowDesc each appear only when non-null, inside a right-to-left layout. A null row shows a
 * placeholder message.
 */
@Composable
private fun DetailDialog(vm: MoeenReportVM = hiltViewModel()) {
    val context = LocalContext.current
    val setting = Setting(context)
    val selectedRow = vm.selectedRow.value
    AlertDialog(onDismissRequest = { vm.isShowDetailDialog.value = false }, confirmButton = {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
            IconButton(onClick = { vm.isShowDetailDialog.value = false }) {
                Icon(imageVector = Icons.Default.Check, contentDescription = "تایید", )
            }
        }
    }, icon = {
        Icon(imageVector = Icons.Default.Info, contentDescription = "")
    }, title = {
        Text(text = selectedRow?.getTitle(!vm.isTitlesRprt.value, setting) ?: "", fontWeight = FontWeight.W300)
    }, text = {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Column {
                if (selectedRow != null) {
                    selectedRow.desc?.let { Text(text = it, modifier = Modifier.fillMaxWidth().padding(3.dp), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall) }
                    selectedRow.rowDesc?.let { Text(text = it, modifier = Modifier.fillMaxWidth().padding(3.dp), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall) }
                } else Text(text = "چیزی وجود ندارد...", fontWeight = FontWeight.Light)
            }
        }
    })
}

/**
 * The first onSave argument is ignored. Totals are passed as a long array in first, second, third
 * order, with each missing value replaced by 0. The unit-price flag is the negation of
 * isTitlesRprt, as in the on-screen table.
 */
@Composable
private fun ExcelDialog(vm: MoeenReportVM = hiltViewModel()) {
    val context = LocalContext.current

    // The success toast is shown after the export call returns. The file is opened only when a uri
    // exists and the user asked to open it. Either way the dialog closes.
    WaveFilePickerDialog(onDismiss = {vm.showExcelCard.value = false},
                         onSave = { _, uri, openFile ->
                             ExcelExport.Report2ExcelMoeen(context,
                                                              vm.customers.map { it?.showName }.joinToString(),
                                                              "حسابداری موج",
                                                              vm.itemsList,
                                                              uri,
                                                              true,
                                                                  !vm.isTitlesRprt.value,
                                                              longArrayOf(vm.sumAll.value?.first ?: 0, vm.sumAll.value?.second ?: 0, vm.sumAll.value?.third ?: 0))
                             Toast.makeText(context, "فایل با موفقیت ذخیره شد", Toast.LENGTH_LONG).show()
                             if (uri != null && openFile) openExcelFile(context, uri)
                             vm.showExcelCard.value = false
                         })
}

/**
 * PDF output is built from generated HTML and handed to Extra.NormalPrinter. The job name is made
 * of the customer names and both raw dates.
 */
@Composable
private fun PrinterDialog(vm: MoeenReportVM = hiltViewModel()) {
    val context = LocalContext.current

    PrinterDialog(onDismiss = {vm.showPrinterCard.value = false},
                  onPrint = { prntType, isContainDes, isShowAddressCustomer ->
                      if (prntType == PrinterType.PDF) {
                          val html = generateHtmlCode(context, vm, prntType, isContainDes, isShowAddressCustomer)
                          Extra.NormalPrinter(html, context, "گزارش معین_${vm.customers.map { it?.showName }.joinToString()}_${vm.fromDate.value}---${vm.toDate.value}", false)
                      } else
                      {
                          // Every other printer type maps to a package name that
                          // ShareReportActivity receives as "prntName" along with the HTML.
                          // Unlisted types fall back to the same package as All_MOBILE_PRINTERS.
                          val printerPackage: String = when (prntType) {
                              PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
                              PrinterType.BIXOLON              -> "ir.pelrotro.bixolonprinterwave"
                              PrinterType.All_MOBILE_PRINTERS  -> "ir.pelrotro.rongtaprinterwave"
                              PrinterType.UROVO                -> "ir.waveacc.urovosdk"
                              else                             -> "ir.pelrotro.rongtaprinterwave"
                          }
                          val intent = Intent(context, ShareReportActivity::class.java)
                          intent.putExtra("prntName", printerPackage)
                          // A null printer type is replaced by CHINI here, so the template gets
                          // the receipt font size rather than the PDF size.
                          intent.putExtra("factorHtml", generateHtmlCode(context, vm, prntType ?: PrinterType.CHINI, isContainDes, isShowAddressCustomer))
                          context.startActivity(intent)
                      }
                      vm.showPrinterCard.value = false
                  })
}

/**
 * Returns the report as HTML. It reads the asset template, inserts one table row per item plus a
 * totals row, then fills the other placeholders from Setting and the view model. Column visibility
 * is set at the end by rewriting cell id attributes.
 */
private fun generateHtmlCode(context: Context, moeenReportVM: MoeenReportVM, printerType: PrinterType, isContainDes: Boolean, isShowAddressCustomer: Boolean): String {
    val setting = Setting(context)
    val moneyUnitName = setting.moneyUnitText
    val decimalFormatter = DecimalFormat(
        KEYS.Decimal_3,
        DecimalFormatSymbols.getInstance(Locale.ENGLISH),
    )
    var htmlS = ""
    // Running balance, in the same role as the screen's remaining-balance column. Only rows for
    // which mustCalc returns true change it.
    var remainingNow: Long = 0
    var sumOfRealRecieve: Long = 0
    var rowCnt = 0
    // Example: rows of debit 100/credit 0, debit 0/credit 40, then a struck-through debit 50 print
    // balances 100, 60 and 60. The third row is still listed, but it does not move the balance.
    for (i in 0 until moeenReportVM.itemsList.size) {
        // rowCnt is the 1-based row number printed in the last cell of each row.
        rowCnt++
        val invoice = moeenReportVM.itemsList[i] as CustomerDetailInvoice?
        if (invoice != null && invoice.mustCalc(setting.chequesCalculateType)) {
            sumOfRealRecieve += invoice.bedehi - invoice.bestandan
        }
        remainingNow = sumOfRealRecieve
        // Cells are written from description to row number, the reverse of the on-screen column
        // order. A negative debit is printed as its absolute value in the credit cell, with the
        // debit cell left empty. A null item also takes that branch and prints 0. A blank unit
        // price prints 0.
        htmlS += "<tr class=\"rows align=\"center\" \">" +
                "<td  id=\"descCol\" class=\"rows\" width=\"15%\">${invoice?.desc ?: ""}${if (invoice != null) "</br>" + invoice.rowDesc else null}</td>" +
                "<td  id=\"mandeCol\" class=\"rows\" width=\"15%\">${Extra.seRaghmBandi(decimalFormatter.format(remainingNow))}</td>" + (
                if ((invoice?.bedehi ?: -1) < 0) "</td><td  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" +
                        "${Extra.seRaghmBandi(decimalFormatter.format(abs(invoice?.bedehi ?: 0)))}</td>" +
                        "<td  id=\"bedehkarCol\" class=\"rows\" width=\"15%\"></td>"
                else "<td  id=\"bestankarCol\" class=\"rows\" width=\"15%\">" +
                        "${Extra.seRaghmBandi(decimalFormatter.format(invoice?.bestandan))}</td>" +
                        "<td  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" +
                        "${Extra.seRaghmBandi(decimalFormatter.format(invoice?.bedehi))}</td>"
                ) + (if (!moeenReportVM.isTitlesRprt.value)
            "<td id=\"unitPriceCol\" class=\"rows\" width=\"15%\">" + (if (invoice?.unitPrice?.isNotBlank() == true)
                "${invoice?.unitPrice}</td>"
            else "0")
        else "") +
                "<td id=\"titleCol\" class=\"rows\" width=\"20%\" ${
                    (if (invoice != null && !invoice.mustCalc(setting.chequesCalculateType)) "style=\"text-decoration: line-through;\""
                    else "")
                }>" +
                "${invoice?.getTitle(!moeenReportVM.isTitlesRprt.value, setting)}</td>" + "<td class=\"rows\">${invoice?.date}</td>" +
                "<td class=\"rows\">$rowCnt</td></tr>"
    }
    // The totals row uses the same mapping as Footer: first under balance, second under credit,
    // third under debit. The label goes in the title cell, and the date and number cells stay
    // empty.
    htmlS += ("<tr class=\"rows align=\"center\" \">" +
            "<th  id=\"descCol\" class=\"rows\" width=\"15%\"></th>" +
            "<th  id=\"mandeCol\" class=\"rows\" width=\"15%\">${Extra.seRaghmBandi(decimalFormatter.format(moeenReportVM.sumAll.value?.first))}</th>" +
            "<th  id=\"bestankarCol\" class=\"rows\" width=\"15%\">${Extra.seRaghmBandi(decimalFormatter.format(moeenReportVM.sumAll.value?.second))}</th>" +
            "<th  id=\"bedehkarCol\" class=\"rows\" width=\"15%\">" +
            "${Extra.seRaghmBandi(decimalFormatter.format(moeenReportVM.sumAll.value?.third))}</th>" + (
            if ((moeenReportVM.isTitlesRprt.value)) ""
            else "<th id=\"unitPriceCol\" class=\"rows\" width=\"15%\"></th>"
            ) +
            "<th id=\"titleCol\" class=\"rows\" width=\"20%\">جمع</th><th class=\"rows\"></th><th class=\"rows\"></th></tr>")
    // Any failure to create the public pictures directory is swallowed so HTML building continues.
    try {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
    }
    catch (ignored: Exception) { }
    // The template holds the **…** placeholders that the replace calls below fill.
    var sharedHtml = Extra.readFromAssets(context, "customerfactors_lst_temp.html")

    var cardForReportResult = ""
    // The value -1 means no card is shown. Subtracting 4 and then 2 isolates the lowest bit for
    // values 0 to 7. For example, 5 becomes 1 and shows the card, while 6 becomes 0 and does not.
    if (setting.cardAccountReportsID != -1) {
        var idCard = setting.cardAccountReportsID
        if (idCard >= 4) idCard -= 4
        if (idCard >= 2) idCard -= 2
        if (idCard >= 1) {
            val cardID: Int = setting.cardAccountID
            if (cardID != -1) {
                // Looks for the card whose id equals cardAccountID and writes its name and number.
                // If several cards match, the last one wins. A cardAccountID of -1 leaves the text
                // empty.
                for (i in moeenReportVM.allCards)
                    if (i.id.toInt() == cardID)
                        cardForReportResult = i.name + " " + i.card_number
            }
        }
    }
    val base64Image = Extra.convertToBase64Logo(context)
    sharedHtml = sharedHtml.replace("**factorImage**", base64Image)
    sharedHtml = sharedHtml.replace("**shopName**", setting.shopName)
    sharedHtml = sharedHtml.replace("**factorRows**", htmlS)
    // The description line holds the customer names, the converted from and to dates with a
    // not-set label for any empty end, the money unit, and the card text. When
    // isShowAddressCustomer is set, each customer's showName is added on its own line.
    sharedHtml = sharedHtml.replace(
        "**factorBothDesc**",
        "ریزگزارش ${moeenReportVM.customers.map { it?.showName }.joinToString()} " +
                (if (moeenReportVM.fromDate.value?.isNotEmpty() == true) Extra.Milady2Persian(moeenReportVM.fromDate.value?:"") + "-" else " تعیین نشده ") +
                (if (moeenReportVM.toDate.value?.isNotEmpty() == true) Extra.Milady2Persian(moeenReportVM.toDate.value?:"") else " تعیین نشده ") +
                "</br>واحد قیمتها به " + moneyUnitName + " می باشد.</br>$cardForReportResult" +
                (if (isShowAddressCustomer) "<br>" +
                    moeenReportVM.customers.joinToString("<br>") { it?.showName ?: "" } else ""),
    )

    sharedHtml = sharedHtml.replace("**BORDERSIZE**", "1px")
    // PDF output uses printSize. Every other printer type uses fishPrintSize.
    sharedHtml = sharedHtml.replace(
        "**FontSize**",
        (if (printerType == PrinterType.PDF) setting.printSize else setting.fishPrintSize).toString() + "px",
    )
    sharedHtml = sharedHtml.replace("**marginSize**", setting.printMargin.toString() + "px")
    sharedHtml = sharedHtml.replace("**ImgSize**", "15%")
    // Rows were inserted into the template before this step, so these replacements reach every
    // generated cell with that id as well as the template's own. The id attribute is removed to
    // show a column, or replaced by a display:none style to hide it.
    sharedHtml = sharedHtml.replace("id=\"unitPriceCol\"", if (!moeenReportVM.isTitlesRprt.value) "" else "style=\"display:none\"")
    sharedHtml = sharedHtml.replace("id=\"descCol\"", if (isContainDes) "" else "style=\"display:none\"")
    // Shop address and telephone
    sharedHtml = sharedHtml.replace("**factorAddress**", setting.shopAdrs)
    sharedHtml = sharedHtml.replace("**factorTelephone**", setting.shopTel)
    // The address and telephone block is hidden only when both the address and the telephone are
    // empty.
    sharedHtml = sharedHtml.replace( "**factorDisplayStyle**",
            if (setting.shopAdrs.isNullOrEmpty())
                if (setting.shopTel.isNullOrEmpty()) "display:none;" else "margin-top: 3px;direction: rtl" else "margin-top: 3px;direction: rtl",
    )
    return sharedHtml
}
