/*
 * Lets the user pick columns, price levels, categories and a printer for the product list, then
 * exports it as an Excel file or renders it as an HTML report. PrintProductsDialog writes every
 * choice into shared state on AllProductsScreenVM: selectedPrinter, exportCats, the exportItems
 * string keys and the buy and sell price-level lists. On confirm it either calls printProducts, or
 * swaps itself for ExportExcelDialog, which reads that same state. printProducts builds the HTML
 * with generateHtmlCodeProductList and sends it to Extra.NormalPrinter or ShareReportActivity. The
 * checkbox keys such as "stock" and "buy_price" are plain string literals repeated in every
 * reader, so renaming one means renaming it everywhere.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.component.common.PriceMultiPicker
import ir.pelrotro.wave.compose.component.core.ProductCatSelector
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM
import ir.pelrotro.wave.compose.util.isPersian
import java.io.File

/**
 * Shows a file picker and, on confirm, writes prds to the chosen uri through ExcelExport. Column
 * switches come from the exportItems keys product_code, group, stock, unit, buy_price and
 * sell_price, plus the two price-level lists. prds arrives already filtered by category from
 * PrintProductsDialog.
 */
@Composable
fun ExportExcelDialog(screenVM: AllProductsScreenVM = hiltViewModel(), prds: Map<ProductCat, List<ProductWithCatAndPrice>>) {
    // Read during composition so that the confirm callback can later use it for resources, the
    // toast and opening the file.
    val context = LocalContext.current
    
    WaveFilePickerDialog(
        onCloseClick = {
            screenVM.apply {
                // Both flags are cleared because either the all-products entry or the
                // selected-products entry may be the one that is set.
                isShowExportExcelDialog.value = false
                isShowSlctdPrdsExportExcelDialog.value = false
            }
        },
        onConfirmClick = { resultTag, uri, shouldOpen ->
            ExcelExport.Report2ExcelProductsCompose(
                context,
                context.resources.getString(R.string.app_nameSahih),
                prds,
                uri, // URI را مستقیماً به تابع اکسپورت پاس می‌دهیم
                screenVM.exportItems.contains("product_code"),
                screenVM.exportItems.contains("group"),
                screenVM.exportItems.contains("stock"),
                screenVM.exportItems.contains("unit"),
                screenVM.exportItems.contains("buy_price"),
                screenVM.exportBuyPriceNumbers,
                screenVM.exportItems.contains("sell_price"),
                screenVM.exportSellPriceNumbers)

            Toast.makeText(context, context.resources.getText(R.string.file_saved_successfully), Toast.LENGTH_LONG).show()

            // باز کردن فایل در صورت درخواست
            if (uri != null && shouldOpen) {
                // The file is opened only when the picker gave a non-null uri and asked for it to
                // be opened; the toast above is shown in every case.
                openExcelFile(context, uri)
            }

            screenVM.apply {
                // Closing comes after the export and the optional open, so the dialog stays in
                // composition while they run.
                isShowExportExcelDialog.value = false
                isShowSlctdPrdsExportExcelDialog.value = false
            }
        }
    )
}

/**
 * Options dialog for both modes: pdf true shows printer choices and prints on confirm, false
 * switches to the Excel picker. When inputedPrds is null, products come from the view model and
 * are filtered by the chosen categories; when it is given, it is used as is.
 */
@Composable
fun PrintProductsDialog(
    pdf: Boolean,
    inputedPrds: Map<ProductCat, List<ProductWithCatAndPrice>>? = null,
    screenVM: AllProductsScreenVM = hiltViewModel()
) {
    // پاک کردن دسته‌بندی‌های انتخاب‌شده هنگام باز شدن دیالوگ
    LaunchedEffect(1){
        // The key is a constant, so this runs once when the dialog enters composition and clears
        // any category filter left from an earlier opening. An empty exportCats means no filter,
        // as the branch below shows.
        screenVM.exportCats.value = listOf()
    }
    val context = LocalContext.current

    // Local state that makes this composable render ExportExcelDialog instead of the alert. The
    // options stay in the view model, but this flag is lost whenever the composable leaves
    // composition.
    val isShowExcelExport = remember { mutableStateOf(false)}
    // Recomputed on each recomposition. Example: with categories A, B and C and exportCats = [B],
    // only the B entry is kept; with exportCats empty all three are kept.
    val selectedCatPrds = if (inputedPrds == null) {
        if (screenVM.exportCats.value.isEmpty()) {
            screenVM.productsWithCatAndPrice.collectAsState().value
        } else {
            val prdCatsList = screenVM.productsWithCatAndPrice.collectAsState().value
            // filterKeys keeps the source map's iteration order, so row numbers in the report
            // follow the original category order.
            prdCatsList.filterKeys { screenVM.exportCats.value.contains(it) }
        }

    } else {
        inputedPrds
    }
    if (isShowExcelExport.value) {
        ExportExcelDialog(prds = selectedCatPrds)
    } else {
        // One dismiss handler serves both modes, so it clears the PDF and the Excel flags, for
        // both the all-products and the selected-products entries.
        AlertDialog(
            modifier = Modifier,
            onDismissRequest = {
                screenVM.isShowExportPdfDialog.value = false
                screenVM.isShowSlctdPrdsExportPdfDialog.value = false
                screenVM.isShowExportExcelDialog.value = false
                screenVM.isShowSlctdPrdsExportExcelDialog.value = false
            },
            confirmButton = {
                Row(
                    modifier =
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                ) {
                    // In pdf mode the current selection is printed right away. Otherwise only the
                    // flag flips, and selectedCatPrds is handed to ExportExcelDialog on the next
                    // composition.
                    IconButton(onClick = {
                        if (pdf) {
                            printProducts(screenVM, context, selectedCatPrds)
                        } else {
                            isShowExcelExport.value = true
                        }
                    },
                        modifier = Modifier, content = ComposableSingletonsExportProductDialog.doneIcon)
                }
            },
            icon = {
                if (pdf) {
                    Icon(
                        Icons.Rounded.Print,
                        "print",
                        modifier = Modifier,
                    )
                } else {
                    Icon(
                        painterResource(R.drawable.ic_export_excel),
                        "excel",
                        modifier = Modifier
                    )
                }
            },
            title = {
                Text(stringResource(if (pdf) R.string.print_pdf else R.string.export_excel), modifier = Modifier)
            },
            text = {
                Column(
                    modifier = Modifier
                        .padding(5.dp)
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth(),
                    Arrangement.spacedBy(7.dp),
                    Alignment.Start
                ){
                    // The printer choice appears only in pdf mode. printProducts reads it twice:
                    // any value other than PDF enlarges borders, fonts and images, and the value
                    // also picks where the HTML is sent.
                    if (pdf) {
                        Column (verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start){
                            // All five buttons write the single selectedPrinter value and derive
                            // their checked state by equality with it, so at most one shows as
                            // selected.
                            WaveRadioButton(
                                Modifier,
                                screenVM.selectedPrinter.value == PrinterType.PDF,
                                stringResource(R.string.pdf_normal_printers),
                                true,
                                onClick = { screenVM.selectedPrinter.value = PrinterType.PDF }
                            )
                            WaveRadioButton(
                                Modifier,
                                screenVM.selectedPrinter.value == PrinterType.All_MOBILE_PRINTERS,
                                stringResource(R.string.all_bluetooth_printers),
                                true,
                                onClick = { screenVM.selectedPrinter.value = PrinterType.All_MOBILE_PRINTERS }
                            )
                            WaveRadioButton(
                                Modifier,
                                screenVM.selectedPrinter.value == PrinterType.BIXOLON,
                                stringResource(R.string.bixolon_printers),
                                true,
                                onClick = { screenVM.selectedPrinter.value = PrinterType.BIXOLON }
                            )
                            WaveRadioButton(
                                Modifier,
                                screenVM.selectedPrinter.value == PrinterType.UROVO,
                                stringResource(R.string.urovo_printers),
                                true,
                                onClick = { screenVM.selectedPrinter.value = PrinterType.UROVO }
                            )
                            WaveRadioButton(
                                Modifier,
                                screenVM.selectedPrinter.value == PrinterType.WIFI_MOBILE_PRINTERS,
                                stringResource(R.string.wifi_interface),
                                true,
                                onClick = { screenVM.selectedPrinter.value = PrinterType.WIFI_MOBILE_PRINTERS }
                            )
                        }
                        HorizontalDivider()
                    }

                    // The category selector shows only when no product map was passed or the
                    // passed map is empty. With an empty inputedPrds the selector still writes
                    // exportCats, but selectedCatPrds keeps using that empty map.
                    if (inputedPrds == null || inputedPrds.isEmpty()) {
                        Text("${stringResource(R.string.categories)}:", modifier = Modifier.fillMaxWidth().padding(top = 4.dp), textAlign = TextAlign.End)
                        val prdCats = screenVM.productCategories.collectAsState().value
                        // Each change replaces exportCats with the whole new selection, which the
                        // filter above reads on the next composition.
                        ProductCatSelector(
                            allCats = prdCats,
                            onChageSelects = {screenVM.exportCats.value = it}
                        )
                        HorizontalDivider(modifier = Modifier.padding(5.dp))
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start){
                        val modifier = Modifier.fillMaxWidth()

                        // The name column cannot be turned off: the box is fixed on and disabled,
                        // it adds no key, and the HTML name cell has no id, so nothing hides it.
                        WaveRtlCheckbox(
                            modifier = modifier,
                            text = stringResource(R.string.product_name),
                            checked = true,
                            enabled = false,
                            onCheckedChange = {},
                        )
                        // Each checkbox adds or removes one string key in exportItems and reads
                        // its state back with contains. "prd_img" is read only by printProducts;
                        // the Excel export never reads it.
                        WaveRtlCheckbox(
                            modifier = modifier,
                            text = stringResource(R.string.product_image),
                            checked = screenVM.exportItems.contains("prd_img"),
                            onCheckedChange = { if (it) {screenVM.exportItems.add("prd_img")} else {screenVM.exportItems.remove("prd_img")} },
                        )
                        WaveRtlCheckbox(
                            modifier = modifier,
                            text = stringResource(R.string.product_code),
                            checked = screenVM.exportItems.contains("product_code"),
                            onCheckedChange = { if (it) {screenVM.exportItems.add("product_code")} else {screenVM.exportItems.remove("product_code")} },
                        )
                        WaveRtlCheckbox(
                            modifier = modifier,
                            text = stringResource(R.string.product_group),
                            checked = screenVM.exportItems.contains("group"),
                            onCheckedChange = { if (it) {screenVM.exportItems.add("group")} else {screenVM.exportItems.remove("group")} },
                        )
                        WaveRtlCheckbox(
                            modifier = modifier,
                            text = stringResource(R.string.stock),
                            checked = screenVM.exportItems.contains("stock"),
                            onCheckedChange = { if (it) {screenVM.exportItems.add("stock")} else {screenVM.exportItems.remove("stock")} },
                        )
                        WaveRtlCheckbox(
                            modifier = modifier,
                            text = stringResource(R.string.unit),
                            checked = screenVM.exportItems.contains("unit"),
                            onCheckedChange = { if (it) {screenVM.exportItems.add("unit")} else {screenVM.exportItems.remove("unit")} },
                        )
                        WaveRtlCheckbox(
                            modifier = modifier,
                            text = stringResource(R.string.purchase_price),
                            checked = screenVM.exportItems.contains("buy_price"),
                            onCheckedChange = { if (it) {screenVM.exportItems.add("buy_price")} else {screenVM.exportItems.remove("buy_price")} },
                        )
                        // Replaces the contents of exportBuyPriceNumbers in place, clearing it and
                        // then adding the picked levels, so every reader of that list sees the new
                        // selection. The picker works whether or not the purchase-price box is
                        // checked.
                        PriceMultiPicker(
                            selectedPrices = screenVM.exportBuyPriceNumbers,
                            onPricesSelected = {
                                screenVM.apply {
                                    exportBuyPriceNumbers.clear()
                                    exportBuyPriceNumbers.addAll(it)
                                }
                            }
                        )

                        WaveRtlCheckbox(
                            modifier = modifier,
                            text = stringResource(R.string.sale_price),
                            checked = screenVM.exportItems.contains("sell_price"),
                            onCheckedChange = { if (it) {screenVM.exportItems.add("sell_price")} else {screenVM.exportItems.remove("sell_price")} },
                        )
                        // Same in-place replacement for sell levels. Their order does not matter
                        // here, because the HTML builder sorts them.
                        PriceMultiPicker(
                            selectedPrices = screenVM.exportSellPriceNumbers,
                            onPricesSelected = {
                                screenVM.apply {
                                    exportSellPriceNumbers.clear()
                                    exportSellPriceNumbers.addAll(it)
                                }
                            }
                        )
                    }
                }
            },
        )
    }
}





/**
 * Renders the current selection to HTML and routes it by selectedPrinter: PDF goes to
 * Extra.NormalPrinter, and every other type starts ShareReportActivity. Only the PDF dialog flags
 * are cleared, since this is reached only from pdf mode.
 */
fun printProducts(screenVM: AllProductsScreenVM, context: Context, prds: Map<ProductCat,List<ProductWithCatAndPrice>>){
    // Arguments are positional and follow the generator's signature, where product code comes
    // last. fishPrinter is true for every printer type except PDF.
    val finalHtml = generateHtmlCodeProductList(
        context, prds, screenVM.selectedPrinter.value != PrinterType.PDF,
        screenVM.exportItems.contains( "group"),
        screenVM.exportItems.contains( "stock"),
        screenVM.exportItems.contains( "unit"),
        screenVM.exportItems.contains( "buy_price"),
        screenVM.exportItems.contains( "prd_img"),
        screenVM.exportBuyPriceNumbers,
        screenVM.exportItems.contains( "sell_price"),
        screenVM.exportSellPriceNumbers,
        screenVM.exportItems.contains( "product_code")
    )
    if (screenVM.selectedPrinter.value == PrinterType.PDF) {
        Extra.NormalPrinter(finalHtml, context, context.resources.getString(R.string.report_products_services), false)
    } else {
        // Maps each non-PDF type to a package-name string. The else branch covers
        // All_MOBILE_PRINTERS and any other value besides the three listed.
        val bluetoothPackageName = when (screenVM.selectedPrinter.value){
            PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
            PrinterType.UROVO -> "ir.waveacc.urovosdk"
            PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"
            else -> "ir.pelrotro.rongtaprinterwave"
        }
        // The printer package goes under the key "prntName" and the finished HTML under
        // "factorHtml".
        val intent = Intent(context, ShareReportActivity::class.java)
        intent.putExtra("prntName", bluetoothPackageName)
        intent.putExtra("factorHtml", finalHtml)
        context.startActivity(intent)
    }
    screenVM.isShowExportPdfDialog.value = false
    screenVM.isShowSlctdPrdsExportPdfDialog.value = false
}
/**
 * Loads the product_lst_temp.html asset and fills it with one table row per product across all
 * categories. When more than one price level is chosen, it first rewrites the single price header
 * into one header per level. It then fills the ** placeholders and hides each unchecked column by
 * replacing the id attributes that rows and headers share.
 */
private fun generateHtmlCodeProductList(
    context: Context,
    prdCats: Map<ProductCat, List<ProductWithCatAndPrice>>,
    fishPrinter: Boolean = true,
    chk_group: Boolean,
    chk_stock: Boolean,
    chk_unit: Boolean,
    chk_buyPrice: Boolean,
    chk_img: Boolean,
    buyPriceNumbers: List<Int>,
    chk_sellPrice: Boolean,
    sellPriceNumbers: List<Int>,
    chk_PrdCode: Boolean
): String {
    val setting = Setting(context)
    val moneyUnitText = setting.moneyUnitText 
    val rowPadding = 4
    // Sorting descending gives the rows and the headers the same order, for example [1, 3, 2]
    // becomes [3, 2, 1]. sorted() returns a new list, so the view model's list is left unchanged.
    val sellPriceNumbers2 = sellPriceNumbers.sorted().reversed()
    val buyPriceNumbers2 = buyPriceNumbers.sorted().reversed()
    // The logo and product image paths go through the same FileProvider authority; getUriForFile
    // throws if a path is outside that provider's configured roots.
    val imgUri = FileProvider.getUriForFile(
        context,
        "ir.pelrotro.mowj.provider",
        File(Extra.getLogoImgAdrs(context) + "logo.png")
    )
    var htmlFactorRows = ""
    // The counter is not reset per category. With two products in the first category and three in
    // the second, rows are numbered 1 to 5.
    var rowNum = 0
    prdCats.forEach { (cat, prds) ->
        prds.indices.forEach { index ->
            rowNum += 1
            val prd = prds[index]
            // The URI is built even when the image file is missing, but the img tag below is
            // emitted only if the file exists.
            val imgPath = File(Extra.getProductImgAdrs(context) + "prd_" + prd.product.id + ".jpg")
            val imgPathUri = FileProvider.getUriForFile(
                context,
                "ir.pelrotro.mowj.provider",
                imgPath
            )
            val allPrices = prd.prices
            // A null price list gives empty maps and blank cells. If two prices of one type share
            // a level, associate keeps the last one.
            val buyPriceMap = allPrices?.filter{it.price_type == "BUY"}?.associate { it.price_level to it.price_price } ?: emptyMap()
            val sellPriceMap = allPrices?.filter{it.price_type == "SELL"}?.associate { it.price_level to it.price_price } ?: emptyMap()
            // With no levels chosen, one empty cell still fills the column under the template's
            // single header. With levels [3, 1], two cells follow: level 3, then level 1, and a
            // missing level is passed on as an empty string.
            val prdSellPrice = if (sellPriceNumbers2.isEmpty()) {
                "<td id=\"sellCol\" class=\"rows\" align=\"center\" style=\"text-align: center;\"></td>"
            } else {
                sellPriceNumbers2.joinToString("") {
                    val sellPrice = sellPriceMap[it] ?: ""
                    "<td id=\"sellCol\" class=\"rows\" align=\"center\" style=\"text-align: center;\">" + Extra.seRaghmBandi(sellPrice) + "</td>"
                }
            }
            val prdBuyPrice = if (buyPriceNumbers2.isEmpty()) {
                "<td id=\"buyCol\" class=\"rows\" align=\"center\" style=\"text-align: center;\"></td>"
            } else {
                buyPriceNumbers2.joinToString("") {
                    val buyPrice = buyPriceMap[it] ?: ""
                    "<td id=\"buyCol\" class=\"rows\" align=\"center\" style=\"text-align: center;\">" + Extra.seRaghmBandi(buyPrice) + "</td>"
                }
            }
            val prdName = prd.product.name
            // One Persian character anywhere is enough to right-align, so a mixed Latin and
            // Persian name aligns right.
            val isPrdNamePersian = prdName.any{ it.isPersian() }
            val direction1 = if (isPrdNamePersian) "right" else "left"
            // A null category gives an empty group cell, which also aligns left.
            val prdGroup = cat?.pcat_name ?: ""
            val isGroupPersian = prdGroup.any{ it.isPersian() }
            val direction2 = if (isGroupPersian) "right" else "left"
            val stock1 = Extra.seRaghmBandi(prd.stock) + " " + prd.product.unit 
            val unit = prd.product.unit
            val code = prd.product.shortcode
            val pPImg = if (imgPath.exists()) "<img class=\"productImage\" src=\"${imgPathUri}\" \" >" else ""
            val num = rowNum.toString()

            // Every hideable cell carries an id (sellCol, buyCol, stockCol, unitCol, grCol,
            // codeCol, imgCol) that the final replacements turn into a style attribute. The name
            // and row-number cells have no id and are always shown.
            htmlFactorRows += "<tr class=\"rows\" align=\"center\">" +
                    "${prdSellPrice}" +
                    "${prdBuyPrice}" +
                    "<td id=\"stockCol\" class=\"rows\" align=\"center\" style=\"text-align: center;\">${stock1}</td>" +
                    "<td id=\"unitCol\" class=\"rows\" align=\"center\" style=\"text-align: center;\">${unit}</td>" +
                    "<td id=\"grCol\" class=\"rows\" align=\"${direction2}\" style=\"text-align: ${direction2};\">${prdGroup}</td>" +
                    "<td class=\"rows\" align=\"${direction1}\" style=\"text-align: ${direction1};\">${prdName}</td>" +
                    "<td id=\"codeCol\" class=\"rows\" align=\"center\" style=\"text-align: center;\">${code}</td>" +
                    "<td class=\"rows\" id=\"imgCol\" align=\"center\" style=\"text-align: center;\">${pPImg}</td>" +
                    "<td class=\"rows\" align=\"center\" style=\"text-align: center;\">${num}</td>" +
                    "</tr>"
        }
    }

    val buyPriceNumbers3 = buyPriceNumbers2
    val sellPriceNumbers3 = sellPriceNumbers2

    var productsListTemplate = Extra.readFromAssets(
        context,
        "product_lst_temp.html"
    )
    // Headers are rewritten only if the column is on and more than one level is chosen; with one
    // level the template's single header stays. Only the first generated header keeps the btopleft
    // class, and the replace matches the template's exact header markup.
    if (chk_sellPrice && sellPriceNumbers3.size > 1) {
        val multiSellPriceTitles = sellPriceNumbers3.indices.joinToString("") { i ->
            val btopleft = if (i == 0) " btopleft" else ""
            // Titles carry the stored level. With levels [3, 1], i = 0 gives "فروش 3" over
            // level 3 and i = 1 gives "فروش 1" over level 1.
            val t = " فروش " + sellPriceNumbers3[i]
            "<th class=\"rows${btopleft}\" id=\"sellCol\" width=\"10%\">${t}</th>"
        }
        productsListTemplate =
            productsListTemplate.replace("<th class=\"rows btopleft\" id=\"sellCol\" width=\"10%\">قیمت فروش</th>",
                multiSellPriceTitles)
    }
    // Same rewrite for buy levels, at width 15% and with no btopleft class. With levels [2, 1],
    // this gives two headers labelled with level 2 and level 1.
    if (chk_buyPrice && buyPriceNumbers3.size > 1) {
        val multiBuyPriceTitles = buyPriceNumbers3.indices.joinToString("") { i ->
            val t = "خرید " + buyPriceNumbers3[i]
            "<th class=\"rows\" id=\"buyCol\" width=\"15%\">${t}</th>"
        }
        productsListTemplate =
            productsListTemplate.replace("<th class=\"rows\" id=\"buyCol\" width=\"15%\">قیمت خرید</th>", multiBuyPriceTitles)
    }
    // Placeholders are filled before the id replacements, so the replacements also reach the
    // injected rows. For example, when chk_stock is false, every id="stockCol" in the headers and
    // rows becomes display:none. A shown group column gets padding from rowPadding. Receipt
    // printers get a 4px border, 40px font and 40% image; PDF uses a 1px border, 15% image and the
    // font size from settings, and the margin always comes from settings.
    return productsListTemplate
        .replace("**factorImage**", "${imgUri}")
        .replace("**shopName**", setting.shopName)
        .replace("**factorRows**", htmlFactorRows)
        .replace("**factorBothDesc**", context.resources.getString(R.string.price_unit_is) + " " + moneyUnitText + " " + context.resources.getString(R.string.it_is))
        .replace("id=\"sellCol\"".toRegex(), if (chk_sellPrice) "" else "style=\"display:none\"")
        .replace("id=\"buyCol\"".toRegex(), if (chk_buyPrice) "" else "style=\"display:none\"")
        .replace("id=\"stockCol\"".toRegex(), if (chk_stock) "" else "style=\"display:none\"")
        .replace("id=\"unitCol\"".toRegex(), if (chk_unit) "" else "style=\"display:none\"")
        .replace("id=\"grCol\"".toRegex(), if (chk_group) "style=\"padding:${rowPadding}px\"" else "style=\"display:none\"")
        .replace("id=\"imgCol\"".toRegex(), if (chk_img) "" else "style=\"display:none\"")
        .replace("id=\"codeCol\"".toRegex(), if (chk_PrdCode) "" else "style=\"display:none\"")
        .replace("**BORDERSIZE**", if (fishPrinter) "4px" else "1px")
        .replace("**FontSize**", if (fishPrinter) "40px" else setting.printSize.toString() + "px")
        .replace("**marginSize**", setting.printMargin.toString() + "px")
        .replace("**ImgSize**", if (fishPrinter) "40%" else "15%")
        .replace("**FontName**", setting.printFontName)
}
