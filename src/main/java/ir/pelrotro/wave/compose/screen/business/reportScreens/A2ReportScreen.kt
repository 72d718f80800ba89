/*
 * Shows a purchase-and-sale report of goods and services and turns the same data into an Excel
 * file or printable HTML. A2Report hosts the scaffold and the dialogs, showing or hiding each one
 * from flags held in A2ReportVM. ContentBuyAndSell renders that view model's resultList as a keyed
 * table, and getHtmlNormalPrint fills an HTML asset template from the same list and totals.
 * A2Report passes its one A2ReportVM to the other two, so the filters, display type and sums set
 * there shape the screen, the export and the print alike. On first composition the screen loads
 * cards and applies any product or customer passed in, and the printed card line can only be found
 * once those cards are loaded.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveCalculateProgressInfinit
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.A2BottomBar
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.ReportInfo
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.SearchA2Card
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.TableFooter
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.TableHeader
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.TableItem
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report.TableSummary
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.ScrollToTopBottomFab
import ir.pelrotro.wave.compose.theme.mowjBg
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Entry composable for the report; productId and customerId are optional filters from navigation,
 * and null leaves that filter untouched.
 */
@Composable
fun A2Report(
    productId: Long?, customerId: Int?, navController: NavController,
    screenVm: A2ReportVM = hiltViewModel()
) {
    val context = LocalContext.current

    Scaffold(
        topBar = {
            SimpleTopBarNew(
                stringResource(R.string.purchase_and_sale_of_goods_services), onBackClick = {
                    navController.popBackStack()
                })
        },
        bottomBar = {
            A2BottomBar(onAddClick = {
                screenVm.isShowFactorSearchCad.value = true
            })
        }) { paddingValue ->
        ContentBuyAndSell(navController, paddingValue, screenVm)
    }

    // The search card stays composed for as long as the view model flag is true; the bottom bar's
    // add button is the only place in this file that sets it.
    if (screenVm.isShowFactorSearchCad.value) {
        SearchA2Card(navController)
    }

    // The Excel dialog's confirm lambda gets a nullable destination as its second argument. The
    // export receives whether no product is selected, the app name, the counterparties, the rows,
    // the destination, both sums formatted with the view model's df, and whether the display type
    // is "detail". The file is opened only when a destination came back and the user asked to open
    // it, and the dialog flag is cleared last either way.
    if (screenVm.showExcelCard.value)
        WaveFilePickerDialog(
            onCloseClick = {
                screenVm.showExcelCard.value = false
            },
            onConfirmClick = { _, it, isOpen ->
                ExcelExport.Report2ExcelPrdUsd(
                    context, screenVm.productSelected.isEmpty(),
                    context.resources.getString(R.string.app_nameSahih),
                    screenVm.customers, screenVm.resultList, it,
                    screenVm.df.format(screenVm.totalAmountSum.doubleValue),
                    screenVm.df.format(screenVm.totalPriceSum.doubleValue),
                    screenVm.displayType.value == "detail"
                )
                Toast.makeText(
                    context, R.string.file_saved_successfully,
                    Toast.LENGTH_LONG
                ).show()
                if (it != null && isOpen)
                    openExcelFile(context, it)
                screenVm.showExcelCard.value = false
            }
        )

    // Confirming the printer dialog always clears its flag afterwards. The PDF branch prints in
    // place, and every other printer type hands HTML to ShareReportActivity.
    if (screenVm.showPrinterCard.value)
        PrinterDialog(
            onCloseClick = {
                screenVm.showPrinterCard.value = false
            },
            onConfirmClick = { printerType, _, _ ->
                if (printerType == PrinterType.PDF) {
                    // fishPrinter is false here, so the page uses the normal print font size and
                    // the 15% logo width.
                    val printHtml =
                        getHtmlNormalPrint(context, false, screenVm)
                    // The file name is the report title, the counterparty names joined by ", ",
                    // then the date range. For example, two counterparties named "X" and null give
                    // "title_X, _from---to", because a null entry becomes an empty string.
                    val name =
                        context.resources.getString(R.string.purchase_and_sale_report) + "_" +
                                screenVm.customers.joinToString {
                                    it?.name ?: ""
                                } + "_" +
                                screenVm.fromDate.value + "---" + screenVm.toDate.value
                    Extra.NormalPrinter(printHtml, context, name, false)
                } else {
                    // Each non-PDF printer type maps to a package-name string passed on as the
                    // "prntName" extra; any type not listed falls to the last string.
                    val prntName = when (printerType) {
                        PrinterType.WIFI_MOBILE_PRINTERS ->
                            "ir.waveacc.gprinter"

                        PrinterType.UROVO ->
                            "ir.waveacc.urovosdk"

                        PrinterType.BIXOLON ->
                            "ir.pelrotro.bixolonprinterwave"

                        else ->
                            "ir.pelrotro.rongtaprinterwave"
                    }
                    // The receipt path builds the HTML with fishPrinter true, which selects the
                    // receipt font size and the 40% logo width.
                    val intent =
                        Intent(
                            context,
                            ShareReportActivity::class.java
                        )
                    intent.putExtra("prntName", prntName)
                    intent.putExtra(
                        "factorHtml",
                        getHtmlNormalPrint(
                            context,
                            true, screenVm
                        )
                    )
                    context.startActivity(intent)
                }
                screenVm.showPrinterCard.value = false
            },
            isShowDescInInvoice = false
        )

    // Keyed on Unit, so this runs once per entry into the composition. Cards load first and are
    // then used by getHtmlNormalPrint to find the card line, and the incoming product or customer
    // is applied as a one-element list.
    LaunchedEffect(Unit) {
        screenVm.getAllCards_2()
        productId?.let { screenVm.setProducts(listOf(it)) }
        customerId?.let { screenVm.setCustomer(listOf(it)) }
    }
}

/**
 * Picks one of three states in order: the progress view while the view model is calculating, a
 * not-found box when resultList is empty, otherwise the table.
 */
@Composable
fun ContentBuyAndSell(
    navController: NavController,
    paddingValues: PaddingValues,
    screenVM: A2ReportVM = hiltViewModel()
) {
    if (screenVM.isProgress.value) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .background(MaterialTheme.mowjBg(true)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WaveCalculateProgressInfinit()
            // The hint to rotate the device appears only in portrait, under the spinner.
            if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT)
                Text(stringResource(R.string.rotate_device))
        }
    } else {
        if (screenVM.resultList.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.mowjBg(true))
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                NotFound(title = stringResource(R.string.no_results_found))
            }
        } else {

            // The list state is shared between the LazyColumn and the scroll FAB so the button can
            // move the same list.
            val state = rememberLazyListState()

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .background(MaterialTheme.mowjBg(true)),
                contentAlignment = Alignment.CenterStart
            ) {
                // The table is one lazy list made of fixed info, summary and header items, then
                // one item per result, then footer and note. The fixed keys keep those items
                // stable when rows change.
                LazyColumn(
                    Modifier.fillMaxSize(),
                    state = state
                ) {
                    item(key = "repInfo") {
                        ReportInfo(screenVM)
                    }
                    item(key = "summary") {
                        TableSummary(screenVM)
                    }
                    item(key = "header") {
                        TableHeader(screenVM)
                    }
                    // Each row key joins the index and the item id. For example, two rows with id
                    // 7 at positions 0 and 3 get "0-7" and "3-7", so repeated ids never produce
                    // the duplicate keys a LazyColumn rejects.
                    itemsIndexed(screenVM.resultList,
                        key = { ind, item -> "$ind-${item.id}" }
                    ) { indCus, item ->
                        TableItem(navController, item, indCus, screenVM)
                    }

                    item(key = "footer") {
                        TableFooter(screenVM)
                    }
                    item(key = "desc") {
                        A2Desc()
                    }
                }

                ScrollToTopBottomFab(
                    state, modifier = Modifier.align(Alignment.BottomEnd)
                )
            }
        }
    }
}

@Composable
internal fun A2Desc() {
    // The card holds the inventory-calculation caution note.
    WaveShadowCard(
        Modifier.padding(8.dp),
        content = a2InventoryCalculationNote
    )
}

/**
 * Builds the report's HTML in a fixed order: one table row per result plus a totals row, then the
 * template asset loaded and its placeholders replaced. Column hiding runs after the rows are
 * inserted so that it reaches the row cells too.
 */
@Throws(Exception::class)
private fun getHtmlNormalPrint(
    context: Context,
    fishPrinter: Boolean,
    screenVm: A2ReportVM
): String {
    val mainBuilder = StringBuilder()
    // English symbols keep digits and separators in the same form whatever the device locale is.
    val df = DecimalFormat(
        KEYS.Decimal_3,
        DecimalFormatSymbols.getInstance(Locale.ENGLISH)
    )
    screenVm.resultList.forEachIndexed { index, item ->
        val cnt = index + 1

        // In "detail" mode the row's own price is used unchanged; in any other mode totalPrice is
        // formatted with df first. Both paths go through Extra.seRaghmBandi.
        val price =
            if (screenVm.displayType.value == "detail")
                Extra.seRaghmBandi(item.price)
            else
                Extra.seRaghmBandi(
                    df.format(
                        item.totalPrice
                    )
                )
        val fee = Extra.seRaghmBandi(item.fee)

        val amount =
            if (screenVm.displayType.value == "detail")
                Extra.seRaghmBandi(
                    Extra.AsharDasti(item.amount)
                )
            else
                Extra.seRaghmBandi(df.format(item.totalAmount))

        val unit = item.unit ?: ""

        // A "*" is appended to the amount only when callInInventory is not 1, and the second unit
        // is added in parentheses only when calcSecUnit is non-blank.
        val unitDisplay = if (item.callInInventory == 1) "" else "*"
        val secUnit = if (item.calcSecUnit().isNotBlank()) " (${item.calcSecUnit()})" else ""
        val titleDetail = item.titleDetail
        val date = item.datePersian
        val productTitle = item.title
        val productName = item.name

        // Name precedence: a productID of -1 shows the undefined-product string; otherwise title,
        // then name, then an empty string.
        val productName1 =
            when {
                item.productID == -1L ->
                    context.resources.getString(R.string.undefined_product)

                productTitle != null ->
                    productTitle

                productName != null ->
                    productName

                else -> ""
            }

        // Cell order is price, fee, amount with unit marks, title, date, product name, counter;
        // the id attributes are the hooks the later Regex replacements act on.
        mainBuilder.append(
            """
            <tr class="rows" align="center">
                <td  id="priceCol" class="rows" >$price</td>
                <td  id="feeCol" class="rows" >$fee</td>
                <td  id="amountCol" class="rows" >$amount$unit$unitDisplay$secUnit</td>
                <td id="titleCol" class="rows" >$titleDetail</td>
                <td id="date" class="rows">$date</td>
                <td class="rows">$productName1</td>
                <td class="rows">$cnt</td>
                </tr>
        """.trimIndent()
        )
    }

    // The totals row carries the formatted price and amount sums, a fixed label in the title cell
    // and empty fee, date, name and counter cells.
    mainBuilder.append(
        """
        <tr class="rows" align="center">
                    <td  id="priceCol" class="rows" >${
            Extra.seRaghmBandi(
                df.format(screenVm.totalPriceSum.doubleValue)
            )
        }</td>
                    <td  id="feeCol" class="rows" ></td>
                    <td  id="amountCol" class="rows" >${
            Extra.seRaghmBandi(
                df.format(screenVm.totalAmountSum.doubleValue)
            )
        }</td>
                    <td id="titleCol" class="rows" >جمع</td>
                    <td id="date" class="rows"></td>
                    <td class="rows"></td>
                    <td class="rows"></td>
                    </tr>
    """.trimIndent()
    )

    // Creates the public Pictures directory if it is absent; any exception is ignored and HTML
    // building goes on.
    try {
        //New Dirs
        val path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )

        path.mkdirs()
    } catch (e: Exception) {
    }

    // The visitor label is added only when a visitor is selected and that visitor has a showName.
    val visitor = screenVm.selectedVisitor.value
    val showName = visitor?.showName
    val showVisitorFactor =
        if (visitor != null && showName != null)
            " (${context.resources.getString(R.string.visitor)}:$showName) "
        else ""

    var fullHtml = Extra.readFromAssets(
        context, "prdused_lst_temp.html"
    )

    val set = Setting(context)
    var cardNum = ""
    // A setting of -1 means no card line. Values of 4 or more are reduced by 4, and only positions
    // 2 or above show the card. For example, 5 becomes 1 and shows nothing, 6 becomes 2 and shows
    // the card, and 3 shows the card. A cardAccountID of -1 also shows nothing.
    if (set.cardAccountReportsID != -1) {
        val cardPos =
            if (set.cardAccountReportsID >= 4) set.cardAccountReportsID - 4
            else set.cardAccountReportsID

        if (cardPos >= 2) {
            val cardId = set.cardAccountID
            if (cardId != -1)
                // The loop goes through every card without stopping, so if several share the id,
                // the last one sets cardNum.
                for (card in screenVm.allCards) {
                    if (card.id.toInt() == cardId)
                        cardNum = card.name + " " + card.card_number
                }
        }
    }

    //----------اینجا متغییر هایی که از بیرون باید بگیره-----------------
    fullHtml = fullHtml.replace(
        "**factorImage**", Extra.convertToBase64Logo(context)
    )
    // String.replace swaps every occurrence of a placeholder, not just the first.
    fullHtml = fullHtml.replace("**shopName**", set.shopName)
    fullHtml =
        fullHtml.replace("**factorRows**", mainBuilder.toString())

    // The description reads: detailed-report label, the selected product names or the all-products
    // string, a dash, the counterparty showNames or the all-counterparties string, the time label
    // and converted date, the visitor label, then a line break and the card line.
    fullHtml = fullHtml.replace(
        "**factorBothDesc**",
        context.resources.getString(R.string.detailed_report) + " " +
                (
                        if (screenVm.productSelected.isEmpty())
                            " " + context.resources.getString(
                                R.string.all_products
                            ) + " "
                        else
                            screenVm.productSelected.joinToString {
                                (it?.name ?: "")
                            }) + "-" +
                (if (screenVm.customers.isEmpty())
                    context.resources.getString(
                        R.string.all_counterparties
                    )
                else screenVm.customers.joinToString {
                    (it?.showName ?: "")
                }) + " " + context.resources.getString(R.string.report_settings_time) + ": " +
                Extra.Milady2Persian(true, true) +
                " - " + showVisitorFactor + "<br>" + cardNum
    )

    // Each id="titleCol" attribute, in the template and in every inserted row, is replaced
    // outright: it is removed in "detail" mode and becomes a hidden style otherwise.
    fullHtml = fullHtml.replace(
        Regex("id=\"titleCol\""),
        if (screenVm.displayType.value == "detail")
            ""
        else
            "style=\"display:none\""
    )

    fullHtml = fullHtml.replace(
        Regex("id=\"date\""),
        if (screenVm.displayType.value == "detail")
            ""
        else
            "style=\"display:none\""
    )

    // The fee column follows the same rule in inverted form: it is hidden whenever the display
    // type is not "detail".
    fullHtml = fullHtml.replace(
        Regex("id=\"feeCol\""),
        if (screenVm.displayType.value != "detail")
            "style=\"display:none\""
        else ""
    )

    // The remaining placeholders take a fixed 1px border, the settings' font size in px (chosen by
    // fishPrinter), the print margin in px, and a logo width picked by fishPrinter.
    fullHtml = fullHtml.replace("**BORDERSIZE**", "1px")

//                **FontSize**
    fullHtml = fullHtml.replace(
        "**FontSize**",
        (if (fishPrinter) set.fishPrintSize else set.printSize)
                .toString() + "px"
    )

//                **marginSize**
    fullHtml = fullHtml.replace(
        "**marginSize**",
        (set.printMargin).toString() + "px"
    )

//                **ImgSize**
    fullHtml = fullHtml.replace(
        "**ImgSize**",
        if (fishPrinter) "40%"
        else "15%"
    )

    return fullHtml
}
