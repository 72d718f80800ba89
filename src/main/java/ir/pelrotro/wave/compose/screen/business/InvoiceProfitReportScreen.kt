/*
 * Builds the invoice profit report: a scaffolded screen whose bottom bar, search card and table
 * all read and write one InvoiceProfitVM, plus a helper that renders the same results as an HTML
 * page from an asset template. Buttons only flip boolean flags on the view model for the search
 * card, file picker and printer dialog. The screen shows the matching overlay while a flag is
 * true, and each overlay clears its own flag on dismiss or confirm. The search card writes
 * customers, visitor and date range into the view model, and its action button calls vm.search();
 * the table then redraws from vm.isProgress and vm.resultList. Totals in both the on-screen table
 * and the HTML output come from joining per-invoice profits with "+" and passing that text to
 * Extra.CalculatorString.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.os.Environment
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog

/**
 * Hosts the report. Every composable below takes InvoiceProfitVM from hiltViewModel(), which
 * returns one instance per ViewModelStoreOwner, so a flag set by the bottom bar is the same state
 * this function reads to open the overlays.
 */
@Composable
fun InvoiceProfitReportScreen(navController: NavController, vm: InvoiceProfitVM = hiltViewModel()){
    // Captured during composition because the file-picker and printer callbacks are plain lambdas
    // that run outside composition and cannot read LocalContext themselves.
    val context = LocalContext.current

    // The search button here only raises isShowFactorSearchCad; the card itself is shown by the
    // WaveAnimatedContent block below, not inside the scaffold.
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = "گزارش سود فاکتورها",
                backAction = { navController.popBackStack() }
            )
        },
        bottomBar = {
            InvoiceProfitBottombar(
                onSearchClick = {
                    vm.isShowFactorSearchCad.value = true
                }
            )
        },
        content = { paddingValues ->
            ContentInvoiceProfit(paddingValues = paddingValues)
        }
    )

    // The overlays are emitted after the Scaffold in the same composable, so they are drawn on top
    // of it; each one animates in when its flag turns true and out when it turns false.
    WaveAnimatedContent(targetState = vm.isShowFactorSearchCad.value) {
        if (it)
            SearchInvoiceProfitCard()
    }
    // On confirm the flag is cleared first, so the dialog is closed before fillGridArray is handed
    // the view model, the context and the chosen file's path.
    WaveAnimatedContent(targetState = vm.isShowExcelCard.value) {
        if (it){
            WaveFilePickerDialog(
                onDismiss = {
                    vm.isShowExcelCard.value = false
                },
                onConfirm = { file, _, _ ->
                    vm.isShowExcelCard.value = false
                    fillGridArray(vm,context, file.path)
                }
            )
        }
    }
    // As with the file picker, the printer flag is reset before print receives the chosen printer;
    // the trailing false is passed positionally as PrinterDialog's third argument.
    WaveAnimatedContent(targetState = vm.isShowPrinterCard.value) {
        if (it){
            PrinterDialog(
                onDismiss = {
                    vm.isShowPrinterCard.value = false
                },
                onConfirm = { printer, _, _ ->
                    vm.isShowPrinterCard.value = false
                    print(printer,vm,context)
                },
                false
            )
        }
    }
}

/**
 * Search form shown in a BottomCard. Every field writes straight into the view model, and nothing
 * is queried until the FabButtons action calls vm.search(); dismissing the card keeps whatever was
 * entered.
 */
@Composable
fun SearchInvoiceProfitCard(vm: InvoiceProfitVM = hiltViewModel()) {
    BottomCard(
        { FabButtons() },
        onDismissRequest = {
            vm.isShowFactorSearchCad.value = false
        }
    ) {

        Text(
            "جستجو",
            fontSize = 18.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            textAlign = TextAlign.Center
        )

        // Confirm replaces the selection rather than appending to it: because the list is cleared
        // first, picking {A, B} after {A} leaves exactly {A, B}, not {A, A, B}.
        PersonsSelector(
            personSelected = vm.customers,
            showAllIfEmptySelection = true,
            refreshTrigger = true,
            onConfirm = {
                vm.customers.clear()
                vm.customers.addAll(it)
            }
        )
        Text("ویزیتور:")

        // Only one visitor is kept; each confirm overwrites vm.visitor with the new pick.
        PersonSelector(
            waveCommon = vm.visitor.value,
            textValue = "انتخاب ویزیتور",
            onConfirm = {
                vm.visitor.value = it
            },
        )

        Text("بازه زمانی:")
        // The current bounds are read from the view model on each composition, and each change
        // callback writes its own bound back, so the two dates are set independently.
        DatePickerFromTo(
            vm.fromDate.value,
            vm.toDate.value,
            fromDateChanged = { vm.fromDate.value = it },
            toDateChanged = { vm.toDate.value = it },
            defaultDate = DefaultDate.Infinite
        )


    }
}


/**
 * Bottom bar whose Print and Share buttons set the printer and file-picker flags on the view model
 * directly, while the search button defers to the caller through onSearchClick.
 */
@Composable
fun InvoiceProfitBottombar(onSearchClick: () -> Unit, vm: InvoiceProfitVM = hiltViewModel()) {
    BottomAppBar(
        actions = {
            IconButton(onClick = {
                vm.isShowPrinterCard.value = true
            }) {
                Icon(
                    Icons.Filled.Print,
                    contentDescription = "Print Localized description",
                )
            }

            IconButton(onClick = {
                vm.isShowExcelCard.value = true
            }) {
                Icon(
                    Icons.Filled.Share,
                    contentDescription = "Share Localized description",
                )
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onSearchClick
            ) {
                Icon(Icons.Default.Search, null)
            }
        }
    )
}

/**
 * Action button of the search card: vm.search() is called before the card's flag is cleared, so
 * the query runs with the values the form has just written.
 */
@Composable
private fun FabButtons(vm: InvoiceProfitVM = hiltViewModel()) {
    FloatingActionButton(onClick = {
        vm.search()
        vm.isShowFactorSearchCad.value = false

    }) {
        Icon(Icons.Default.Add, null)
    }

}

/**
 * Picks one of three states in order: a spinner while vm.isProgress is true, a not-found message
 * when vm.resultList is empty, and otherwise the report table. The spinner wins even when earlier
 * results are still in the list.
 */
@Composable
fun ContentInvoiceProfit( paddingValues: PaddingValues,vm: InvoiceProfitVM = hiltViewModel()){
    val context = LocalContext.current

    if (vm.isProgress.value) {
        Box(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
    } else if (vm.resultList.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            NotFound(text = "چیزی پیدا نشد!")
        }
    } else {

        // Shop name from Setting, shown as the title cell of the first table row.
        val st = Setting(context).shopName


        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.CenterStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // The whole table is one LazyColumn whose items come in a fixed order: a title
                // row, a header row, one row per result, a totals row and a footer.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                ) {


                    // The shop name and the visitor commission share the row width equally through
                    // weight(1f). The commission is vm.visitorPay passed through
                    // Extra.roundSelected with 2 before price formatting.
                    item {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = st,
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.error,
                                fontSize = textZise,
                                modifier = Modifier
                                    .padding(4.dp)
                                    .weight(1f),
                                textAlign = TextAlign.Center
                            )

                                Text(
                                    text = "پورسانت ویزیتور ${Extra.roundSelected(vm.visitorPay.value , 2).toPriceString()} ",

                                    fontWeight = FontWeight.Bold,
                                    color = MaterialTheme.colorScheme.error,
                                    fontSize = textZise,
                                    modifier = Modifier


                                        .padding(4.dp)
                                        .weight(1f),
                                    textAlign = TextAlign.Center
                                )
                        }
                    }

                    //table header
                    item {
                        // Every cell in the header, data and totals rows uses weight(1f) with the
                        // same padding, so the four columns get equal widths and stay aligned from
                        // row to row. modifier and match are built identically.
                        val modifier = Modifier
                            .weight(1f)
                            .padding(4.dp)
                        val match = Modifier
                            .weight(1f)
                            .padding(4.dp)
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = modifier
                            ) {
                                Text(
                                    text = "سود با شامل تخفیف", fontSize = textZise,
                                    textAlign = TextAlign.Center
                                )
                            }
                            Box(
                                modifier = modifier
                            ) {
                                Text(
                                    text = "سود بدون تخفیف", fontSize = textZise,
                                    textAlign = TextAlign.Center
                                )
                            }
                            Box(
                                modifier = modifier
                            ) {
                                Text(
                                    text = "تاریخ",
                                    textAlign = TextAlign.Center,
                                    fontSize = textZise
                                )
                            }

                            Box(
                                modifier = match
                            ) {
                                Text(
                                    text = "شماره فاکتور", fontSize  = textZise,
                                    textAlign = TextAlign.Center
                                )
                            }

                        }
                    }

                    // Cells follow the header order: profit with discount, profit without
                    // discount, the Persian date, then the invoice number.
                    itemsIndexed(
                        vm.resultList
                    ) { p, state ->
                        val modifier = Modifier
                            .weight(1f)
                            .padding(4.dp)
                        val match = Modifier
                            .weight(1f)
                            .padding(4.dp)
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Box(
                                modifier = modifier
                            ) {
                                Text(

                                    text = state.fProfitWithDiscount.toPriceString(),
                                    fontSize  = textZise,
                                    textAlign = TextAlign.Center
                                )
                            }

                            Box(
                                modifier = modifier
                            ) {
                                // maxLines = 1 keeps a long profit value from wrapping, which
                                // would otherwise make this row taller than its neighbours.
                                Text(
                                    text = state.fProfit.toPriceString(),
                                    textAlign = TextAlign.Center,
                                    fontSize = textZise,
                                    maxLines = 1
                                )
                            }
                            Box(
                                modifier = modifier
                            ) {
                                Text(
                                    text = state.persianDate,
                                    textAlign = TextAlign.Center,
                                    fontSize = textZise
                                )
                            }

                            Box(
                                modifier = match
                            ) {
                                Text(
                                    text = state.fNum.toString(), fontSize = textZise,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }

                    // Totals row, recomputed from vm.resultList whenever this item composes. The
                    // list is never empty here because the empty case is handled by the branch
                    // above.
                    item {
                        val modifier = Modifier
                            .weight(1f)
                            .padding(4.dp)
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = modifier
                            ) {
                                // For profits 1200 and 300 the joined text is "1200+300";
                                // Extra.CalculatorString receives that text, and its result is
                                // formatted as the column total.
                                val price =
                                    Extra.CalculatorString(vm.resultList.map { it.fProfitWithDiscount }
                                        .joinToString("+"))
                                Text(

                                    text = price.toPriceString(), fontSize  = textZise,
                                    textAlign = TextAlign.Center
                                )
                            }
                            Box(
                                modifier = modifier
                            ) {

                                val price =
                                    Extra.CalculatorString(vm.resultList.map { it.fProfit }
                                        .joinToString("+"))

                                Text(
                                    text = price.toPriceString(),
                                    textAlign = TextAlign.Center,
                                    fontSize = textZise,
                                    maxLines = 1
                                )
                            }
                            Box(
                                modifier = modifier
                            ) {
                                Text(
                                    text = "جمع", fontSize  = textZise,
                                    textAlign = TextAlign.Center
                                )
                            }
                            // The blank fourth cell keeps the totals row at four weighted cells,
                            // so its columns line up with the header.
                            Box(
                                modifier = modifier
                            ) {
                                Text(
                                    text = "", fontSize  = textZise,
                                    textAlign = TextAlign.Center
                                )
                            }


                        }
                    }

                    // Footer row with a text, an image from Extra.ImageFromBase64 with
                    // R.drawable.rs, and a closing text. As the last lazy item, it scrolls with
                    // the table rather than staying pinned.
                    item {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Center, modifier = Modifier.padding(33.dp)
                        ){
                            Text(text="شرکت نمونه", modifier = Modifier.padding(5.dp), fontFamily = ComposeFont.fontFamily())
                            // The height is fixed, and ContentScale.Crop trims whatever part of
                            // the image does not fit that box at full width.
                            Image(
                                Extra.ImageFromBase64(R.drawable.rs),
                                contentDescription = null,
                                modifier = Modifier
                                    .height(134.41379f.dp)
                                    .padding(3.dp)
                                    .fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )

                            Text(text ="را همراهی می کنیم.تلفن-09000000000" , modifier = Modifier.padding(5.dp), fontFamily = ComposeFont.fontFamily())
                        }
                    }

                }
            }

        }

    }
}

/**
 * Renders vm.resultList as HTML. It builds table rows, then fills placeholders in the
 * profin_temp.html asset; fishPrinter switches the font-size setting and the image width.
 */
private fun getHtmlNormalPrint(
    context: Context,
    fishPrinter:Boolean,
    screenVm:InvoiceProfitVM
): String {

    var htmlTag = ""

    // Post-incremented in each row, so the last column numbers rows from 0: three invoices get 0,
    // 1 and 2.
    var row = 0
    val setting = Setting(context)
    screenVm.resultList.forEach {

        // Each row has five cells. The two profits are grouped by Extra.seRaghmBandi and followed
        // by the money unit; then come the date, the invoice label with fNum, and the row counter.
        htmlTag +=
            "<tr class=\"rows align=\"center\" \">" +
                    "<td   class=\"rows\" >${Extra.seRaghmBandi(it.fProfitWithDiscount.toString())}${setting.moneyUnitText}</td>" +
                    "<td  class=\"rows\" >${Extra.seRaghmBandi(it.fProfit.toString())}${setting.moneyUnitText}</td>" +
                    "<td id=\"date\" class=\"rows\">${it.persianDate}</td>" +
                    "<td class=\"rows\">فاکتور فروش ${it.fNum}</td>" +
                    "<td class=\"rows\">${row++}</td></tr>"

    }

    // total row after the invoice rows
    htmlTag += "<tr class=\"rows align=\"center\" \">" +
            "<td   class=\"rows\" >" + Extra.seRaghmBandi(Extra.CalculatorString(screenVm.resultList.map { it.fProfitWithDiscount }
        .joinToString("+"))) +
            "</td><td  class=\"rows\" >" + Extra.seRaghmBandi(Extra.CalculatorString(screenVm.resultList.map { it.fProfit }
        .joinToString("+"))) +
            "</td><td class=\"rows\">جمع</td><td class=\"rows\"></td><td class=\"rows\"></td></tr>"


    val Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    try {
        Path.mkdirs()
    } catch (ex: Exception) {
    }


    // The template is expected to hold the **...** markers below. String.replace swaps every
    // occurrence and leaves the text unchanged, without error, when a marker is absent.
    var template = Extra.readFromAssets(context ,"profin_temp.html")

    val t= Extra.convertToBase64Logo(context)
    // The logo text from Extra.convertToBase64Logo is put in place of **factorImage**.
    template = template.replace("**factorImage**", t)
    template = template.replace("**shopName**", setting.shopName)


    // Runs after the loop and the total row, so the finished block of rows, totals included, is
    // inserted in one piece.
    template = template.replace("**factorRows**", htmlTag)
    // Names the selected customers joined with commas, or the all-customers wording when the list
    // is empty. This is followed by a date string from Extra.Milady2Persian(true, true).
    template = template.replace("**factorBothDesc**", "ریزگزارش ${if (screenVm.customers==null || screenVm.customers.isEmpty()) "همه مشتریان " else screenVm.customers.map{it?.showName}.joinToString()} تنظیم گزارش:${Extra.Milady2Persian(true, true)}")
    template = template.replace("**BORDERSIZE**", "1px")

    // With fishPrinter true the size comes from setting.fishPrintSize, otherwise from
    // setting.printSize. Either way it gets a px suffix, so 12 becomes 12px.
    template = template.replace(
        "**FontSize**",
        "${ if(fishPrinter) setting.fishPrintSize else setting.printSize}px"
    )
    template = template.replace(
        "**marginSize**",
        "${setting.printMargin}px"
    )


    // The image width follows the same switch: 40% with fishPrinter, 15% otherwise.
    template = template.replace(
        "**ImgSize**",
        if(fishPrinter) "40%" else  "15%"
    )
    return template
}
