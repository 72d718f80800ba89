/*
 * Builds the purchase and sale report screen and its print output. BuyAndSellReport lays out a
 * Scaffold whose content is ContentBuyAndSell, then overlays a search card, an Excel export dialog
 * and a printer dialog. Each overlay is driven by a boolean flag on BuyAndSellReportVM. Both
 * composables call hiltViewModel() with the default owner, so inside one destination they share
 * one view model instance and read the same result list, totals and filters. getHtmlNormalPrint
 * turns that same view model state into HTML by filling an asset template, and is used by both the
 * PDF branch and the printer branch.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell.BuyAndSellBottomBar
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell.SearchBuyAndSellCard
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.ReportInfo
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell.TableSummary
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.TableHeader
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.TableFooter
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.TableItem
import ir.pelrotro.wave.compose.theme.mowjBg

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM

/**
 * preSelectedProduct and preSelectedCustomer are optional filters that are applied once, when the
 * screen first enters composition.
 */
@Composable
fun BuyAndSellReport(
    preSelectedProduct: Long?,
    preSelectedCustomer: Int?,
    navController: NavController,
    vm: BuyAndSellReportVM = hiltViewModel()
) {
    // The context is read here because the dialog callbacks below are not composable and cannot
    // read LocalContext themselves.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            SimpleTopBarNew(
                text = stringResource(id = R.string.purchase_and_sale_of_goods_services),
                onBackClick = { navController.popBackStack() }
            )
        },
        bottomBar = {
            BuyAndSellBottomBar(
                searchFactors = {
                    vm.isShowFactorSearchCad.value = true
                }
            )
        }
    ) { contentPadding ->
        ContentBuyAndSell(navController = navController, contentPadding)
    }
    // This is composed after the Scaffold so it draws above it, and it stays visible while the
    // bottom bar's flag is true.
    if (vm.isShowFactorSearchCad.value) {
        SearchBuyAndSellCard(navController = navController)
    }
    if (vm.showExcelCard.value) {
        // The first callback argument is ignored. An empty productSelected tells the export that
        // all products are included, and detail layout is chosen only when displayType is exactly
        // "detail".
        WaveFilePickerDialog(
            onDismiss = { vm.showExcelCard.value = false },
            onResult = { _, savePath, openAfterSave ->

                ExcelExport.Report2ExcelPrdUsd(
                    context,
                    vm.productSelected.isEmpty(),
                    context.resources.getString(R.string.app_nameSahih),
                    vm.customers,
                    vm.resultList,
                    savePath,
                    vm.df.format(vm.totalAmountSum.doubleValue),
                    vm.df.format(vm.totalPriceSum.doubleValue),
                    vm.displayType.value == "detail"
                )
                Toast.makeText(context, R.string.file_saved_successfully, Toast.LENGTH_LONG)
                    .show()
                if (savePath != null) {
                    // The file is opened only when a path was returned and the user asked to open
                    // it.
                    if (openAfterSave) {
                        openExcelFile(context, savePath)
                    }
                }
                vm.showExcelCard.value = false
            }
        )
    }
    if (vm.showPrinterCard.value) {
        PrinterDialog(
            onDismiss = { vm.showPrinterCard.value = false },
            onPrinter = { type, _, _ ->
                if (type == PrinterType.PDF) {
                    // Passing false selects printSize for the font and a 15% image width in the
                    // template.
                    val factorHtml =
                        getHtmlNormalPrint(context = context, fishPrinter = false, vm)
                    // The output name is the report title, "_", the customer names joined with ",
                    // " (a null entry becomes empty), "_", fromDate, "---", toDate; for customers
                    // A and B this gives title_A, B_from---to.
                    Extra.NormalPrinter(
                        factorHtml,
                        context,
                        context.resources.getString(R.string.purchase_and_sale_report) + "_" + vm.customers.joinToString { it?.name ?: "" } + "_" + vm.fromDate.value + "---" + vm.toDate.value,
                        false
                    )
                } else {
                    // Any printer type not listed here falls through to the last name. The chosen
                    // name is handed to ShareReportActivity as the "prntName" extra.
                    val prntName = when (type) {
                        PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
                        PrinterType.UROVO -> "ir.waveacc.urovosdk"
                        PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"
                        else -> "ir.pelrotro.rongtaprinterwave"
                    }
                    val intent =
                        Intent(context, ShareReportActivity::class.java).apply {
                            putExtra("prntName", prntName)
                            // Passing true selects fishPrintSize for the font and a 40% image
                            // width.
                            putExtra("factorHtml", getHtmlNormalPrint(context, true, vm))
                        }
                    context.startActivity(intent)
                }
                vm.showPrinterCard.value = false
            },
            false
        )
    }
    // With the Unit key this runs once per entry into composition and not on recomposition. The
    // preselected filters are assigned after getAllCards_2 inside the same coroutine.
    LaunchedEffect(Unit) {
        vm.getAllCards_2()
        preSelectedProduct?.let {
            vm.products = listOf(it)
        }
        preSelectedCustomer?.let {
            vm.customer = listOf(it)
        }
    }
}

@Composable
fun ContentBuyAndSell(
    navController: NavController,
    contentPadding: PaddingValues,
    vm: BuyAndSellReportVM = hiltViewModel()
) {
    // The spinner replaces the whole list while loading, and this box does not apply
    // contentPadding.
    if (vm.isProgress.value) {
        Box(
            Modifier
                .fillMaxSize()
                .padding(16.dp)
                .background(color = mowjBg(MaterialTheme, true)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
        return
    }
    // With no result rows, only the not-found message is shown, so the info, summary and footer
    // items are skipped too.
    if (vm.resultList.isEmpty()) {
        Box(
            Modifier
                .fillMaxSize()
                .background(color = mowjBg(MaterialTheme, true))
                .padding(horizontal = 16.dp, vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            NotFound(text = stringResource(id = R.string.no_results_found))
        }
        return
    }

    Box(
        Modifier
            .fillMaxSize()
            .padding(contentPadding)
            .background(color = mowjBg(MaterialTheme, true)),
        contentAlignment = Alignment.CenterStart
    ) {

        // The info, summary, header, rows, footer and description scroll together as a single
        // list, in that order.
        LazyColumn(Modifier.fillMaxSize()) {

            /* اطلاعات گزارش */
            item(key = "repInfo") { ReportInfo(vm) }

            /* جمع کل */
            item(key = "summary") { TableSummary(vm) }

            /* سر‌ستون */
            item(key = "header") { TableHeader(vm) }

            /* ردیف‌ها */
            itemsIndexed(
                items = vm.resultList,
                key = { index, item -> "$index-${item.id}" }
            ) { index, prd ->
                TableItem(
                    navController,
                    product = prd,
                    index = index,
                    vm
                )
            }

            item(key = "footer") { TableFooter(vm = vm) }

            /* شرح گزارش */
            item(key = "desc") { Desc() }
        }
    }
}


@Composable
private fun Desc() {
    // Desc is an empty padded card placed as the last list item.
    WaveShadowCard(modifier = Modifier.padding(8.dp)) {}
}

/**
 * Produces one HTML table row per result row, followed by a totals row, and places them into
 * prdused_lst_temp.html along with the shop, logo, filter and font settings.
 */
private fun getHtmlNormalPrint(
    context: Context,
    fishPrinter: Boolean,
    screenVm: BuyAndSellReportVM
): String {
    var rowHtml = StringBuilder()
    var rowNum = 0
    // English symbols keep digits and separators in ASCII whatever the device locale is.
    val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    // rowNum is incremented before it is used, so the rows are numbered from 1.
    screenVm.resultList.forEach { r: ReportProductUsed ->
        rowNum++
        val priceFormat =
            if (screenVm.displayType.value == "detail") {
                // Detail mode prints each row's own price and amount. The other mode prints
                // totalPrice and totalAmount formatted by df.
                Extra.seRaghmBandi(r.price)
            } else {
                Extra.seRaghmBandi(df.format(r.totalPrice))
            }
        val feeFormat = Extra.seRaghmBandi(r.fee)
        val amountFormat =
            if (screenVm.displayType.value == "detail") {
                Extra.seRaghmBandi(Extra.AsharDasti(r.amount))
            } else {
                Extra.seRaghmBandi(df.format(r.totalAmount))
            }
        var unit = r.unit ?: ""
        // An asterisk is appended to the amount whenever callInInventory is anything other than 1.
        val inInventory = if (r.callInInventory == 1) "" else "*"
        // A non-blank secondary unit is shown in parentheses after a space, for example " (x)".
        val secUnit = if (r.calcSecUnit().isNotBlank()) " (${r.calcSecUnit()})" else ""
        val title = r.titleDetail
        val date = r.datePersian
        // title is preferred over name, and a productID of -1 replaces both with the undefined
        // product text.
        var visitorHtml = r.title ?: r.name ?: ""
        if (r.productID == -1L) visitorHtml =
            context.resources.getString(R.string.undefined_product)
        // The cell order is price, fee, amount with its unit and markers, title, date, name, then
        // row number. The id attributes mark the columns that the template replacements later
        // hide.
        val row =
            """
            <tr class="rows" align="center">
                <td  id="priceCol" class="rows" >${priceFormat}</td>
                <td  id="feeCol" class="rows" >${feeFormat}</td>
                <td  id="amountCol" class="rows" >${amountFormat}${unit}${inInventory}${secUnit}</td>
                <td id="titleCol" class="rows" >${title}</td>
                <td id="date" class="rows">${date}</td>
                <td class="rows">${visitorHtml}</td>
                <td class="rows">${rowNum}</td>
                </tr>
        """.trimIndent()
        rowHtml.append(row)
    }

    // The totals row fills only the price and amount cells. Its label sits in the title column, so
    // it is hidden whenever that column is hidden outside detail mode.
    val footerHtml =
        """
        <tr class="rows" align="center">
                    <td  id="priceCol" class="rows" >${Extra.seRaghmBandi(df.format(screenVm.totalPriceSum.doubleValue))}</td>
                    <td  id="feeCol" class="rows" ></td>
                    <td  id="amountCol" class="rows" >${Extra.seRaghmBandi(df.format(screenVm.totalAmountSum.doubleValue))}</td>
                    <td id="titleCol" class="rows" >جمع</td>
                    <td id="date" class="rows"></td>
                    <td class="rows"></td>
                    <td class="rows"></td>
                    </tr>
    """.trimIndent()
    rowHtml.append(footerHtml)

    try {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
    } catch (e: Exception) {
    }

    val customerS: Customer? = screenVm.selectedVisitor.value
    // The visitor label is added only when the selected visitor has a non-null showName.
    val vorCustomerName = if (customerS?.showName == null) "" else
        " (${context.resources.getString(R.string.visitor)}:${customerS.showName}) "
    var htmlTemplate = Extra.readFromAssets(context, "prdused_lst_temp.html")
    val setting = Setting(context)

    var cardData = ""
    // A cardAccountReportsID of -1 means no card line. Values of 4 or more are reduced by 4, so 6
    // becomes 2 and shows a card, while 5 becomes 1 and does not.
    if (setting.cardAccountReportsID != -1) {
        val CardAccountReportsID = setting.cardAccountReportsID
        val cardMethodID = if (CardAccountReportsID >= 4) CardAccountReportsID - 4 else CardAccountReportsID
        if (cardMethodID >= 2) {
            val cardAccountID = setting.cardAccountID
            if(cardAccountID != -1) {
                // Every card is checked, so if several cards share cardAccountID the last one
                // wins.
                for (card in screenVm.allCards) {
                    if (card.id.toInt() == cardAccountID) {
                        cardData = "${card.name} ${card.card_number}"
                    }
                }
            }
        }
    }

    // **factorRows** is replaced before the id attributes, so the column hiding reaches the
    // inserted row and footer cells as well as the template's own cells. Each id is swapped for
    // either nothing or a display:none style.
    htmlTemplate = htmlTemplate
        .replace("**factorImage**", Extra.convertToBase64Logo(context))
        .replace("**shopName**", setting.shopName)
        .replace("**factorRows**", rowHtml.toString())
        .replace(
            "**factorBothDesc**", context.resources.getString(R.string.detailed_report) + " " +
                    (if (screenVm.productSelected.isEmpty()) {
                        " ${context.resources.getString(R.string.all_products)} "
                    } else {
                        // joinToString uses ", " as its default separator, and a null product
                        // contributes an empty name.
                        screenVm.productSelected.joinToString { it?.name ?: "" }
                    }) +
                    "-" +
                    (if (screenVm.customers.isEmpty()) {
                        context.resources.getString(R.string.all_counterparties)
                    } else {
                        // Counterparty names are listed by showName. When the list is empty, the
                        // all-counterparties text is used instead.
                        screenVm.customers.joinToString { it?.showName ?: "" }
                    }) +
                    " ${context.resources.getString(R.string.report_settings_time)}: ${Extra.Milady2Persian(true, true) + " - " + vorCustomerName}<br>$cardData"
        )
        .replace("id=\"titleCol\"", if (screenVm.displayType.value == "detail") "" else "style=\"display:none\"")
        .replace("id=\"date\"", if (screenVm.displayType.value == "detail") "" else "style=\"display:none\"")
        .replace("id=\"feeCol\"", if (screenVm.displayType.value != "detail") "style=\"display:none\"" else "")
        .replace("**BORDERSIZE**", "1px")
        .replace("**FontSize**", "${if(fishPrinter) setting.fishPrintSize else setting.printSize}px")
        .replace("**marginSize**", "${setting.printMargin}px")
        .replace("**ImgSize**", if (fishPrinter) "40%" else "15%")

    // Any placeholder missing from the asset is left untouched, because replace has no effect when
    // no match is found.
    return htmlTemplate
}
