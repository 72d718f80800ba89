/*
 * Shows a product buy-and-sell report: a scaffold with a result table, a slide-in search card, an
 * export dialog and a printer dialog. Every composable here pulls BuyAndSellReportVM through
 * hiltViewModel(), so all of them read and write one view model for the current navigation owner.
 * Three flags in that view model (isShowFactorSearchCad, showExcelCard, showPrinterCard) decide
 * which overlay is open. The search card only edits filter state, and the search runs when its
 * floating button is pressed. The string displayType ("detail" or "sum") picks the columns and
 * values in Header, Item, Footer and the HTML that getHtmlNormalPrint builds from an asset
 * template for PDF and printing.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Print
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Extra.seRaghmBandi
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.businessReports.TableCell
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.InvoiceTypeSelector
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.ProductsSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.VisitorSelector
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Screen entry point. It stacks the search card and the two dialogs on top of the scaffold and
 * starts loading data once when it enters composition.
 */
@Composable
fun BuyAndSellReport(
    productId: Long?,
    navController: NavController,
    vm: BuyAndSellReportVM = hiltViewModel(),
) {
    val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    val context = LocalContext.current

    Scaffold(topBar = {
        SimpleTopBar(
            title = "خرید و فروش کالا/خدمات",
            navigateBack = { navController.popBackStack() }
        )
    }, bottomBar = {
        BuyAndSellBottomBar {
            // The bottom bar's add button opens the search card here; the button does not create
            // anything itself.
            vm.isShowFactorSearchCad.value = true
        }
    }) {
        // The scaffold padding is passed down, but ContentBuyAndSell applies it only in its
        // result-list branch. The progress and empty states use fixed padding instead.
        ContentBuyAndSell(paddingValues = it)
    }
    //گزینه های جستجو
    WaveAnimatedContent(isVisible = vm.isShowFactorSearchCad.value) {
        // The search card is drawn over the scaffold whenever isShowFactorSearchCad is true. The
        // card's own button and FabButtons both clear that flag.
        SearchBuyAndSellCard()
    }
    //گزینه های چاپ
    WaveAnimatedContent(isVisible = vm.showExcelCard.value) {
        if (it) {
            // The first confirm argument picks PDF over Excel; the other two arguments are
            // ignored. The flag is cleared before the empty check, so the dialog closes even when
            // nothing is exported.
            WaveFilePickerDialog(
                onDismiss = { vm.showExcelCard.value = false },
                onConfirm = { saveAsPDF, _, _ ->
                    vm.showExcelCard.value = false
                    if (vm.resultList.isNullOrEmpty()) {
                        // This guard matters because getHtmlNormalPrint reads resultList[0] and
                        // would throw on an empty list.
                        context.showToast("در لیست حداقل یک ردیف جهت پرینت یافت نشد.")
                        return@WaveFilePickerDialog
                    }
                    try {
                        // The PDF path renders the same HTML as printing, with fishPrinter fixed
                        // to false (normal font size and a 15% logo). The Excel path is left
                        // entirely to the view model. Any exception from either path is printed
                        // and dropped, so the screen stays open.
                        if (saveAsPDF) getHtmlNormalPrint(context, false, vm)
                            .saveAsPdf() else vm.getProductUseReportNormal_NOTV2_Excel(
                            context,
                            false
                        )
                    } catch (e: Exception) {

                        e.printStackTrace()
                    }
                }
            )
        }
    }
    // The printer dialog is opened only from the bottom bar, which also closes the export dialog,
    // so at most one of the two is shown.
    WaveAnimatedContent(isVisible = vm.showPrinterCard.value) {
        if (it) {
            // The thermal option is hidden by isShowThermalPrint = false, so the else branch below
            // is the one normally taken.
            PrinterDialog(
                onDismiss = { vm.showPrinterCard.value = false },
                onConfirm = { thermal, _, _ ->
                    if (thermal) onPrintInvoiceClick(context) { fishPrinter, filePath ->
                        vm.finalPrint(
                            context,
                            filePath,
                            getHtmlNormalPrint(
                                context,
                                Setting(context).isFishPrintDefault,
                                vm
                            ), true
                        )
                        if (vm.resultList.isNullOrEmpty()) {
                            context.showToast("در لیست حداقل یک ردیف جهت پرینت یافت نشد.")
                            return@onPrintInvoiceClick
                        }
                    }
                    else {
                        // The empty check must run before getHtmlNormalPrint, which indexes
                        // resultList[0].
                        if (vm.resultList.isNullOrEmpty()) {
                            context.showToast("در لیست حداقل یک ردیف جهت پرینت یافت نشد.")
                            return@PrinterDialog
                        }
                        // The HTML uses the fish-print font size and the 40% logo when
                        // Setting.isFishPrintDefault is true. Otherwise it uses the normal print
                        // size and the 15% logo.
                        getHtmlNormalPrint(
                            context,
                            Setting(context).isFishPrintDefault,
                            vm
                        ).let {
                            // A configured network printer takes priority; otherwise finalPrint
                            // runs with no file path.
                            if (vm.isNetPrinterSet) vm.finalNetPrint(context, it)
                            else vm.finalPrint(context, null, it, true)
                        }

                    }
                },
                isShowThermalPrint = false
            )
        }
    }
    // Keyed on Unit, so this runs once per entry into composition, not on every recomposition.
    // getAllCards fills allCards, which getHtmlNormalPrint reads for the bank-card line. A
    // non-null productId preselects that single product as the filter.
    LaunchedEffect(Unit) {
        vm.getAllCards()
        if (productId != null) vm.setProducts(listOf(productId))
    }
}

/**
 * Filter form. Each control writes straight into view-model state; nothing is queried until
 * FabButtons calls search().
 */
@Composable
fun SearchBuyAndSellCard(vm: BuyAndSellReportVM = hiltViewModel()) {
    BottomCard(
        onRightButtonClicked = { vm.isShowFactorSearchCad.value = false },
        rightButton = {
            FabButtons()
        }) {
        Text(
            text = "جستجو",
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        // The chosen value is the plain string "detail" or "sum", and every mode check in this
        // file compares against these exact literals.
        Text("نمایش به صورت:")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            val radioModifier = Modifier
                .weight(1f)
                .padding(start = 5.dp, end = 5.dp)
            WaveRadioButton(
                modifier = radioModifier, selected = vm.displayType.value == "detail",
                label = "ریز خرید و فروش"
            ) { vm.displayType.value = "detail" }
            WaveRadioButton(
                modifier = radioModifier, selected = vm.displayType.value == "sum",
                label = "جمع هر محصول"
            ) { vm.displayType.value = "sum" }
        }

        // Null entries from the selector are dropped and only product ids are passed to
        // setProducts.
        ProductsSelector(
            selectedProducts = vm.productSelected,
            onSelected = { collected ->
                vm.setProducts(collected.filterNotNull().map { it.id })
            })

        // The selection replaces vm.customers wholesale: the list is cleared first, so the
        // removeAll step finds nothing to remove. The follow-up view-model call runs only when at
        // least one person is selected.
        PersonsSelector(
            persons = vm.customers,
            isSuggestionEnabled = true,
            isForFactor = true, onSelected = { collected ->
                vm.customers.clear()
                val filterList = collected.toMutableList()
                filterList.removeAll { it in vm.customers }
                vm.customers.addAll(filterList)
                if (collected.isEmpty()) return@PersonsSelector
                vm.getLastYourCustomersMadeInvoiceSortedByLastInvoiceLimit5()
            })
        // The chosen visitors are also what getHtmlNormalPrint searches to put a visitor name in
        // the printed header.
        VisitorSelector(
            selectedItems = vm.selectedVisitors)
        // Inner invoice types are offered only while "شامل ورود و خروج کالا" is checked.
        InvoiceTypeSelector(
            selectedItem = vm.factorSaleBuyType,
            showInnerType = vm.isContainInOutPrd.value,
            onSelected = { vm.factorSaleBuyType = it }
        )
        // The two checkboxes below keep one rule: isOnlyReturnProducts true implies
        // isContainInOutPrd true. Checking returns-only turns on in/out, and unchecking in/out
        // clears returns-only.
        WaveCheckbox(
            modifier = Modifier.padding(7.dp),
            isChecked = vm.isOnlyReturnProducts.value,
            text = "فقط کالاهای مرجوعی"
        ) {
            vm.isOnlyReturnProducts.value = it
            if (it) vm.isContainInOutPrd.value = true
        }
        WaveCheckbox(
            modifier = Modifier.padding(7.dp),
            isChecked = vm.isContainInOutPrd.value,
            text = "شامل ورود و خروج کالا"
        ) {
            vm.isContainInOutPrd.value = it
            if (!it) vm.isOnlyReturnProducts.value = false
        }
        WaveCheckbox(
            modifier = Modifier.padding(7.dp),
            isChecked = vm.isContainPreInvoice.value,
            text = "شامل پیش فاکتورها"
        ) {
            vm.isContainPreInvoice.value = it
        }
        Text("بازه زمانی:")
        // The last argument is passed by position as the default range mode for the picker.
        DatePickerFromTo(
            fromDate = vm.fromDate.value, toDate = vm.toDate.value,
            onFromDateChange = {
                vm.fromDate.value = it
            }, onToDateChange = {
                vm.toDate.value = it
            }, DefaultDate.Infinite)

        //Order By
        Text("مرتب سازی")
        // Both modes store the same orderBy values "new" and "old"; only the labels change. In sum
        // mode "new" is labelled most quantity and "old" best-selling. Switching display type
        // keeps whatever value was already chosen.
        if (vm.displayType.value == "detail") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                val radioModifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
                WaveRadioButton(
                    modifier = radioModifier, selected = vm.orderBy.value == "new",
                    label = "از جدیدترین"
                ) { vm.orderBy.value = "new" }
                WaveRadioButton(
                    modifier = radioModifier, selected = vm.orderBy.value == "old",
                    label = "از قدیمی ترین"
                ) { vm.orderBy.value = "old" }
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                val radioModifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
                WaveRadioButton(
                    modifier = radioModifier, selected = vm.orderBy.value == "new",
                    label = "از بیشترین تعداد/مقدار"
                ) { vm.orderBy.value = "new" }
                WaveRadioButton(
                    modifier = radioModifier, selected = vm.orderBy.value == "old",
                    label = "از پرفروش ترین"
                ) { vm.orderBy.value = "old" }
            }
        }

    }
}

/**
 * Runs the search with the current filters, then hides the search card, in that order.
 */
@Composable
internal fun FabButtons(vm: BuyAndSellReportVM = hiltViewModel()) {
    FloatingActionButton(onClick = {
        vm.search()
        vm.isShowFactorSearchCad.value = false
    }) {
        Icon(
            painter = painterResource(id = R.drawable.search_icon),
            contentDescription = "Search",
            tint = White
        )
    }
}

/**
 * The Excel and print buttons each clear the other dialog's flag before setting their own. The
 * Excel button also closes the search card.
 */
@Composable
fun BuyAndSellBottomBar(vm: BuyAndSellReportVM = hiltViewModel(), onAddClick: () -> Unit) {
    BottomAppBar(actions = {
        IconButton(onClick = {
            vm.isShowFactorSearchCad.value = false
            vm.showExcelCard.value = true
        }) {
            Icon(
                painter = painterResource(id = R.drawable.excel),
                contentDescription = "Excel",
                tint = Color.Unspecified
            )
        }
        IconButton(onClick = {
            vm.showExcelCard.value = false
            vm.showPrinterCard.value = true
        }) {
            Icon(Icons.Default.Print, "Print")
        }
    }, floatingActionButton = {
        FloatingActionButton(onClick = onAddClick) {
            Icon(Icons.Default.Add, "Add")
        }
    })
}

/**
 * Shows one of three states in priority order: a spinner while isProgress is true, a not-found
 * message when resultList is empty, and otherwise the report list.
 */
@Composable
fun ContentBuyAndSell(paddingValues: PaddingValues, vm: BuyAndSellReportVM = hiltViewModel()) {
    val context = LocalContext.current
    if (vm.isProgress.value) Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp), contentAlignment = Alignment.Center
    ) { CircularProgressIndicator(color = MaterialTheme.colorScheme.primary) }
    else if (vm.resultList.isEmpty()) Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp, 24.dp), contentAlignment = Alignment.Center
    ) {
        NotFound(text = "چیزی پیدا نشد!")
    } else {
        // The shop name is read from Setting each time this branch recomposes.
        val shopName = Setting(context).shopName
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.CenterStart
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    item { ShopName(shopName, vm) }

                    //اطلاعات کلی
                    item { SumIncome(vm) }

                    // Rows get a zero-based index, which Item shows as a one-based row number.
                    itemsIndexed(vm.resultList) { index, used ->
                        Item(used = used, index = index, vm = vm)
                    }
                    item { Footer(vm) }
                    item { Spacer(modifier = Modifier.height(80.dp)) }
                }
            }
        }
    }
}

/**
 * The footer keeps the same cell count and weights as Item so the totals line up under their
 * columns. In detail mode that is 7 cells: .5, then six of weight 2, with "جمع" under the title
 * column. In sum mode it is 4 cells: .5, 2, 2, 2.
 */
@Composable
internal fun Footer(vm: BuyAndSellReportVM) {
    val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(.3f))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TableCell(text = "", modifier = Modifier.weight(.5f))
        TableCell(text = "", modifier = Modifier.weight(2f))
        if (vm.displayType.value == "detail") {
            TableCell(text = "", modifier = Modifier.weight(2f))
            TableCell(text = "جمع", modifier = Modifier.weight(2f))
        }
        // The amount total is formatted with the KEYS.Decimal_3 pattern using English symbols
        // before seRaghmBandi is applied.
        TableCell(
            text = Extra.seRaghmBandi(df.format(vm.totalAmountSum.doubleValue)),
            modifier = Modifier.weight(2f)
        )
        if (vm.displayType.value == "detail") {
            TableCell(text = "", modifier = Modifier.weight(2f))
        }
        // The total follows the same field pairing as each row: totalPriceSum in sum mode and
        // priceSum in detail mode.
        TableCell(
            if (vm.displayType.value == "sum") seRaghmBandi(vm.totalPriceSum.longValue)
            else seRaghmBandi(vm.priceSum.longValue),
            Modifier.weight(
                2f
            )
        )

    }
}

/**
 * One table row. The background depends on the sign of amount. For example, "-3" parses to -3.0
 * and gets secondaryContainer at 20% alpha. "5", or text that cannot be parsed (treated as 0.0),
 * gets onPrimary.
 */
@Composable
internal fun Item(used: ReportProductUsed, index: Int, vm: BuyAndSellReportVM) {
    val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    val context = LocalContext.current
    val col = if ((used.amount.toDoubleOrNull()
            ?: 0.0) >= 0.0
    ) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.secondaryContainer.copy(
        .2f
    )
    Row(
        modifier = Modifier
            .background(color = col)
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .clickable {
                // Rows with a null factorID still accept clicks, but a click does nothing.
                // Otherwise the invoice screen opens in view mode for that factor id.
                used.factorID?.let { factorID ->
                    Intent(context, AddInvoiceActivity::class.java).apply {
                        putExtra("VIEW MODE", true)
                        putExtra("factororeditid", factorID)
                    }.also {
                        context.startActivity(it)
                    }
                }

            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row number shown is index + 1, so the first row reads 1.
        TableCell(text = (index + 1).toString(), modifier = Modifier.weight(.5f))
        // A productID of -1 shows a fixed "undefined product" label. Otherwise the cell falls back
        // from title to name to an empty string.
        TableCell(
            text = if (used.productID == -1L) "محصول تعریف نشده"
            else used.title ?: used.name ?: "",
            modifier = Modifier.weight(2f)
        )
        if (vm.displayType.value == "detail") {
            TableCell(used.datePersian, Modifier.weight(2f))
            TableCell(used.titleDetail, Modifier.weight(2f))
        }
        // Detail mode shows the raw amount string, while sum mode formats totalAmount with the
        // Decimal_3 pattern. Both add the unit when present and a "*" when callInInventory is 0.
        // The secondary unit is added in parentheses only when calcSecUnit() returns a non-empty
        // string.
        TableCell(
            if (vm.displayType.value == "detail") {
                "${Extra.seRaghmBandi(used.amount, true)} ${if (used.unit == null) "" else " ${used.unit} "}${
                    if (used.callInInventory == 0) "*" else ""
                }${if (used.calcSecUnit() == "") "" else " (${used.calcSecUnit()}) "}"
            } else {
                "${Extra.seRaghmBandi(df.format(used.totalAmount), true)} ${if (used.unit == null) "" else " ${used.unit} "}${
                    if (used.callInInventory == 0) "*" else ""
                }${if (used.calcSecUnit() == "") "" else " (${used.calcSecUnit()}) "}"
            }, Modifier.weight(2f),
        )

        // The unit fee exists only in detail mode, matching the fee header cell.
        if (vm.displayType.value == "detail") TableCell(
            text = Extra.seRaghmBandi(used.fee),
            modifier = Modifier.weight(2f)
        )
        // Sum mode shows totalPrice and detail mode shows price, the same pairing the footer uses
        // for its totals.
        TableCell(
            if (vm.displayType.value == "sum") seRaghmBandi(used.totalPrice)
            else seRaghmBandi(used.price),
            Modifier.weight(
                2f
            )
        )
    }
    Divider(
        modifier = Modifier.fillMaxWidth(), thickness = .5.dp,
        color = MaterialTheme.colorScheme.primary
    )
}

/**
 * Column headers. The cells and weights must stay in step with Item and Footer, including both
 * displayType checks, or the columns will drift out of line.
 */
@Composable
internal fun Header(vm: BuyAndSellReportVM) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(.4f))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TableCell(text = "ردیف", modifier = Modifier.weight(.5f))
        TableCell(text = "محصول", modifier = Modifier.weight(2f))
        if (vm.displayType.value == "detail") {
            TableCell(text = "تاریخ", modifier = Modifier.weight(2f))
            TableCell(text = "عنوان", modifier = Modifier.weight(2f))
        }
        TableCell(text = "مقدار", modifier = Modifier.weight(2f))
        if (vm.displayType.value == "detail") TableCell(
            text = "فی",
            modifier = Modifier.weight(2f)
        )
        TableCell(text = "مبلغ", modifier = Modifier.weight(2f))
    }
    Divider(
        modifier = Modifier.fillMaxWidth(), thickness = 2.dp,
        color = MaterialTheme.colorScheme.primary
    )
}

/**
 * Builds the printable report by filling placeholders in the prdused_lst_temp.html asset. Callers
 * must make sure resultList is not empty, because resultList[0] is read. Cells are written from
 * money amount down to row number, the reverse of the on-screen column order.
 */
@Throws(Exception::class)
internal fun getHtmlNormalPrint(
    context: Context,
    fishPrinter: Boolean,
    screenVm: BuyAndSellReportVM
): String {
    val df = DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
    //Table
    val table = buildString {
        // Each row's title, date and fee cells carry id attributes. The replacements near the end
        // turn these into visibility rules, so they only take effect after the rows are in the
        // template.
        for ((index, used) in screenVm.resultList.withIndex()) {
            val desc = """
            <tr class="rows" align="center">
                <td  id="priceCol" class="rows" >${if (screenVm.displayType.value == "detail") seRaghmBandi(used.price) else seRaghmBandi(used.totalPrice)}</td>
                <td  id="feeCol" class="rows" >${seRaghmBandi(used.fee)}</td>
                <td  id="amountCol" class="rows" >${if (screenVm.displayType.value == "detail") seRaghmBandi(Extra.AsharDasti(used.amount)) else seRaghmBandi(df.format(used.totalAmount))}${used.unit ?: ""}${if (used.callInInventory == 1) "" else "*"}${if (used.calcSecUnit().isBlank()) "" else " (${used.calcSecUnit()})"}</td>
                <td id="titleCol" class="rows" >${used.titleDetail}</td>
                <td id="date" class="rows">${used.datePersian}</td>
                <td class="rows">${if (used.productID == -1L) "محصول تعریف نشده" else used.title ?: used.name ?: ""}</td>
                <td class="rows">${index + 1}</td>
                </tr>
        """
            // trimIndent strips the raw string's common indentation from each row before it is
            // appended.
            append(desc.trimIndent())
        }
        // The totals row mirrors Footer: the price total is chosen by mode and the amount total
        // uses Decimal_3. The "جمع" label sits in the title column, so in sum mode it is hidden
        // along with that column.
        val desc =
            """
        <tr class="rows" align="center">
                    <td  id="priceCol" class="rows" >${if (screenVm.displayType.value == "sum") seRaghmBandi(screenVm.totalPriceSum.longValue) else seRaghmBandi(screenVm.priceSum.longValue)}</td>
                    <td  id="feeCol" class="rows" ></td>
                    <td  id="amountCol" class="rows" >${seRaghmBandi(df.format(screenVm.totalAmountSum.doubleValue))}</td>
                    <td id="titleCol" class="rows" >جمع</td>
                    <td id="date" class="rows"></td>
                    <td class="rows"></td>
                    <td class="rows"></td>
                    </tr>
    """
        append(desc.trimIndent())
    }

    //create save path
    try {
        // Any failure while creating the public Pictures directory is swallowed, so building the
        // HTML continues.
        val directory = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        directory.mkdirs()
    } catch (e: Exception) {
    }

    // The visitor is taken from the first row only and matched by id against selectedVisitors; if
    // several match, the last one wins. A visitor not among the selected ones gives an empty
    // label.
    val visitor = if (screenVm.resultList[0].visitorID != null) {
        var vName = ""
        screenVm.selectedVisitors.forEach {
            if (it.id == screenVm.resultList[0].visitorID)
                vName = " (ویزیتور:${it.showName}) "
        }
        vName
    } else ""

    // The placeholder replacements below each swap every occurrence of their token in the whole
    // template.
    var htmlString = Extra.readFromAssets(context, "prdused_lst_temp.html")

    val setting = Setting(context)
    // cardAccountReportsID of -1 turns the bank-card line off. Values of 4 and above are reduced
    // by 4 first, so 6 becomes 2 and 5 becomes 1. The card is printed only when the result is at
    // least 2 and cardAccountID is not -1. The card is found by comparing id.toInt() with
    // cardAccountID; no match gives an empty line.
    val bankCardName = if (setting.cardAccountReportsID!= -1) {
        val factorOrReportID = setting.cardAccountReportsID
        val incomeFactor = setting.cardAccountID

        val calcCardPrintState: Int =
            if (factorOrReportID >= 4) factorOrReportID - 4 else factorOrReportID

        if (calcCardPrintState >= 2 && incomeFactor != -1) {
            var msg = ""
            for (x in screenVm.allCards) {
                if (x.id.toInt() == incomeFactor)
                    msg = "${x.name} ${x.card_number}"
            }
            msg
        } else ""
    } else {
        ""
    }

    // The logo is embedded as base64 in the **factorImage** placeholder, so the HTML needs no
    // external file for it.
    val image = Extra.convertToBase64Logo(context)

    htmlString = htmlString.replace(
        oldValue = "**factorImage**", newValue = image
    )

    htmlString = htmlString.replace(
        oldValue = "**shopName**", newValue = setting.shopName
    )

    //Set Rows
    htmlString = htmlString.replace(
        oldValue = "**factorRows**",
        newValue = table
    )


    //**factorBothDesc** = products + customers + report date + visitor + bankCardName
    htmlString = htmlString.replace(
        oldValue = "**factorBothDesc**",
        newValue = "ریزگزارش ${
            if (screenVm.productSelected.isEmpty()) " همه محصولات " else screenVm.productSelected.map { it?.name }.joinToString()
        }-${
            if (screenVm.customers.isEmpty()) "همه طرف حساب ها" else screenVm.customers.map { it?.showName }
                .joinToString()
        } تنظیم گزارش: ${Extra.Milady2Persian(true, true)} - $visitor<br>$bankCardName"
    )

    //hide detail-only columns when showing sums
    htmlString = htmlString.replace(
        oldValue = "id=\"titleCol\"",
        newValue = if (screenVm.displayType.value == "detail") "" else "style=\"display:none\""
    )
    // Each of these replacements removes the whole id attribute. In detail mode it leaves nothing;
    // otherwise it writes an inline display:none. This only reaches the row cells because
    // **factorRows** was filled in earlier.
    htmlString = htmlString.replace(
        oldValue = "id=\"date\"",
        newValue = if (screenVm.displayType.value == "detail") "" else "style=\"display:none\""
    )
    // The fee column is hidden outside detail mode, which matches the on-screen table where fee
    // appears only in detail rows.
    htmlString = htmlString.replace(
        oldValue = "id=\"feeCol\"",
        newValue = if (screenVm.displayType.value != "detail") "style=\"display:none\"" else ""
    )
    //BORDERSIZE
    htmlString = htmlString.replace(
        oldValue = "**BORDERSIZE**",
        newValue = "1px"
    )

    //Set FontSize Of Printing
    htmlString = htmlString.replace(
        oldValue = "**FontSize**", newValue = "${
            if (fishPrinter)
                setting.fishPrintSize
            else setting.printSize
        }px"
    )
    //Set MarginSize
    htmlString = htmlString.replace(
        oldValue = "**marginSize**",
        newValue = "${setting.printMargin}px"
    )
    //Set ImageSize
    htmlString = htmlString.replace(
        oldValue = "**ImgSize**",
        newValue = if (fishPrinter) "40%" else "15%"
    )


    // The finished HTML is returned without being saved. Callers either turn it into a PDF or send
    // it to finalPrint or finalNetPrint.
    return htmlString

}
