/*
 * Builds the export and print dialogs for the product list and turns their choices into an Excel
 * file, a PDF print, or an HTML report handed to another activity. PrintProductsDialog picks the
 * product map: either the map passed in, or the view model's products filtered by the chosen
 * categories. It also shows options that write into shared view model state such as exportItems,
 * the price numbers and exportCats. Confirming calls printProducts in PDF mode, or swaps in
 * ExportExcelDialog in Excel mode. printProducts reads the same view model flags, renders rows
 * through generateHtmlCodeProductList into an asset template and routes the HTML by printer type,
 * and each path ends by clearing view model visibility flags, which closes the dialog.
 */
package ir.pelrotro.wave.compose.component.product.all

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.InvoicePart.Activity.ShareReportActivity
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.ProductCatSelector
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM

/**
 * Shows the file picker for the Excel export; the column flags and price numbers are read from the
 * view model when the user confirms, not when the dialog opens.
 */
@Composable
fun ExportExcelDialog(
    vm: AllProductsScreenVM = hiltViewModel(),
    prds: Map<ProductCat, List<ProductWithCatAndPrice>>
) {
    val context = LocalContext.current

    // Dismissing or finishing clears both Excel visibility flags, so one dialog serves the
    // full-list and selected-products variants. The success toast appears whenever
    // Report2ExcelProductsCompose returns, and the file is opened afterwards only if a directory
    // Uri came back and sharing was requested.
    WaveFilePickerDialog(onDismissRequest = {
        vm.isShowExportExcelDialog.value = false
        vm.isShowSlctdPrdsExportExcelDialog.value = false
    },
        onCreateClick = { fileName: String, dir: Uri?, isShared: Boolean ->
            ExcelExport.Report2ExcelProductsCompose(
                context,
                "حسابداری موج",
                prds,
                dir,
                vm.exportItems.contains("product_code"),
                vm.exportItems.contains("group"),
                vm.exportItems.contains("stock"),
                vm.exportItems.contains("buy_price"),
                vm.exportBuyPriceNumber.intValue,
                vm.exportItems.contains("sell_price"),
                vm.exportSellPriceNumber.intValue,
            )
            Toast.makeText(context, "فایل با موفقیت ذخیره شد", Toast.LENGTH_LONG).show()
            if (dir != null && isShared)
                openExcelFile(context, dir)
            vm.isShowExportExcelDialog.value = false
            vm.isShowSlctdPrdsExportExcelDialog.value = false
        })
}

/**
 * Serves both PDF printing (pdf = true) and Excel export (pdf = false); inputedPrds, when given,
 * replaces the view model's product list.
 */
@Composable
fun PrintProductsDialog(pdf: Boolean, inputedPrds: Map<ProductCat, List<ProductWithCatAndPrice>>? = null, vm: AllProductsScreenVM = hiltViewModel()) {

    // Keyed on a constant, so this runs once when the dialog enters composition and clears any
    // category filter left from an earlier opening; recomposition does not rerun it.
    LaunchedEffect(1) {
        vm.exportCats.value = listOf()
    }
    val context = LocalContext.current
    val showPdfDirDialog = remember { mutableStateOf(false) }
    // With no inputedPrds, an empty exportCats means every category; otherwise only entries whose
    // key is in exportCats remain. For example, categories A, B and C with exportCats [B] give
    // just B's products.
    val prds = if (inputedPrds == null) {
        if (vm.exportCats.value.isEmpty()) {
            vm.productsWithCatAndPrice.collectAsState().value
        } else {
            vm.productsWithCatAndPrice.collectAsState().value.filter { vm.exportCats.value.contains(it.key) }
        }
    } else inputedPrds
    // In Excel mode the confirm button sets showPdfDirDialog, which replaces this alert with the
    // file picker and passes it the already filtered prds.
    if (showPdfDirDialog.value) {
        ExportExcelDialog(prds = prds)
    } else {
        // Dismissal clears all four PDF and Excel flags because this one composable backs every
        // variant.
        AlertDialog(
            onDismissRequest = {
                vm.isShowExportPdfDialog.value = false
                vm.isShowSlctdPrdsExportPdfDialog.value = false
                vm.isShowExportExcelDialog.value = false
                vm.isShowSlctdPrdsExportExcelDialog.value = false
            },
            confirmButton = {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                    IconButton(onClick = {
                        // PDF prints right away, Excel first asks where to save the file
                        if (pdf) printProducts(vm, context, prds)
                        else showPdfDirDialog.value = true
                    }, {
                        Icon(Icons.Default.Done, "done")
                    })
                }
            },
            icon = {
                if (pdf) Icon(Icons.Rounded.Print, "print") else {
                    Icon(painterResource(id = R.drawable.ic_export_excel), "excel")
                }
            },
            title = {
                Text(text = if (pdf) "PDF چاپ" else "خروجی اکسل")
            },
            text = {
                Column(
                    modifier = Modifier
                        .padding(5.dp)
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth(), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top
                ) {
                    // Printer and layout options only matter for printing, so Excel mode skips
                    // this card.
                    if (pdf) {
                        WaveCard(Modifier.padding(5.dp)) {
                            printProductsCardContent(vm)
                        }//End printBox Card
                        Divider()
                    }
                    // The selector writes to exportCats, which feeds the filter above; it is
                    // hidden only when a non-empty product map was passed in.
                    if (inputedPrds == null || inputedPrds.isEmpty()) {
                        //Category Selector
                        Text(text = "دسته بندی ها:", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.End)
                        ProductCatSelector(vm.productCategories.collectAsState().value, { vm.exportCats.value = it })
                        Divider(modifier = Modifier.padding(5.dp))
                    }
                    WaveCard(Modifier.padding(5.dp)) {//Items Box Card
                        productCardBody(vm)
                    }
                }
            },
        )
    }
}

/**
 * Offers the fixed price numbers 1 to 5. The button label shows selected, and each menu item
 * reports its number through onSelect and then closes the menu. The caller owns the selected
 * value; this composable only remembers whether the menu is open.
 */
@Composable
fun PricePicker(selected: Int, onSelect: (Int) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopStart)
    ) {
        WaveButton(text = "قیمت $selected", onClick = { expanded = true })
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            DropdownMenuItem(text = { Text("قیمت 1") }, onClick = { onSelect(1); expanded = false }, leadingIcon = { Icon(Icons.Default.Done, "done") })
            DropdownMenuItem(text = { Text("قیمت 2") }, onClick = { onSelect(2); expanded = false }, leadingIcon = { Icon(Icons.Default.Done, "done") })
            DropdownMenuItem(text = { Text("قیمت 3") }, onClick = { onSelect(3); expanded = false }, leadingIcon = { Icon(Icons.Default.Done, "done") })
            DropdownMenuItem(text = { Text("قیمت 4") }, onClick = { onSelect(4); expanded = false }, leadingIcon = { Icon(Icons.Default.Done, "done") })
            DropdownMenuItem(text = { Text("قیمت 5") }, onClick = { onSelect(5); expanded = false }, leadingIcon = { Icon(Icons.Default.Done, "done") })
        }
    }
}

/**
 * Renders the product map to HTML using the export settings held in screenVM and sends it to the
 * selected printer; being a plain function, it can be called straight from a click handler.
 */
fun printProducts(
    screenVM: AllProductsScreenVM,
    context: Context,
    prds: Map<ProductCat, List<ProductWithCatAndPrice>>
) {
    // Any printer other than PDF counts as a receipt printer here, which switches the template to
    // larger borders, font and logo.
    val fishPrinter = screenVM.selectedPrinter.value != PrinterType.PDF
    val chk_group = screenVM.exportItems.contains("group")
    val chk_PrdCode = screenVM.exportItems.contains("product_code")
    val chk_moujudy = screenVM.exportItems.contains("stock")
    val chk_buyPrice = screenVM.exportItems.contains("buy_price")
    val chk_sellPrice = screenVM.exportItems.contains("sell_price")
    val html = generateHtmlCodeProductList(
        context = context,
        prdCats = prds,
        fishPrinter = fishPrinter,
        chk_group = chk_group,
        chk_moujudy = chk_moujudy,
        chk_buyPrice = chk_buyPrice,
        buyPriceNumber = screenVM.exportBuyPriceNumber.intValue,
        chk_sellPrice = chk_sellPrice,
        sellPriceNumber = screenVM.exportSellPriceNumber.intValue,
        chk_PrdCode = chk_PrdCode
    )
    // PDF goes straight to Extra.NormalPrinter; every other type hands the HTML to
    // ShareReportActivity together with the identifier chosen below.
    if (screenVM.selectedPrinter.value == PrinterType.PDF)
        Extra.NormalPrinter(html, context, "گزارش کالا/ خدمات", false)
    else {

        // Printer types not matched explicitly fall into the else branch and get its identifier.
        val prntName = when (screenVM.selectedPrinter.value) {
            PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"
            PrinterType.UROVO -> "ir.waveacc.urovosdk"
            PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
            else -> {
                "ir.pelrotro.rongtaprinterwave"

            }
        }
        Intent(context, ShareReportActivity::class.java).run {
            this.putExtra("prntName", prntName)
            this.putExtra("factorHtml", html)
            context.startActivity(this)
        }
    }
    // Clearing the PDF flags closes the dialog once printing has been started; the Excel flags are
    // left as they are.
    screenVM.isShowExportPdfDialog.value = false
    screenVM.isShowSlctdPrdsExportPdfDialog.value = false
}

/**
 * Builds one table row per product across all categories, loads the product_lst_temp.html asset
 * and fills its placeholders. Row numbers run on across categories, so two products in A and one
 * in B are numbered 1, 2, 3.
 */
private fun generateHtmlCodeProductList(
    context: Context,
    prdCats: Map<ProductCat, List<ProductWithCatAndPrice>>,
    fishPrinter: Boolean = true,
    chk_group: Boolean,
    chk_moujudy: Boolean,
    chk_buyPrice: Boolean,
    buyPriceNumber: Int,
    chk_sellPrice: Boolean,
    sellPriceNumber: Int,
    chk_PrdCode: Boolean
): String {
    val setting = Setting(context)
    val moneyUnitText: String = setting.moneyUnitText
    var factorRows: String = ""
    var rowNumber = 1
    prdCats.forEach { prdMap ->
        for (i in 0..(prdMap.value.size - 1)) {
            val item = prdMap.value[i]
            var sellPrice = ""
            var buyPrice = ""
            // A BUY entry whose number equals buyPriceNumber fills buyPrice, and a SELL entry
            // matching sellPriceNumber fills sellPrice; a later match overwrites an earlier one,
            // and no match leaves the cell empty. For example, buyPriceNumber 2 with BUY #1 1000,
            // BUY #2 1200, SELL #2 1500 and sellPriceNumber 1 gives buy 1200 and an empty sell
            // cell.
            item.prices?.forEach { (_, _, price, priceType, priceNumber) ->
                if (priceType == "BUY" && priceNumber == buyPriceNumber) buyPrice = price
                else if (priceType == "SELL" && priceNumber == sellPriceNumber) sellPrice = price
            }

            // Cells are written in the order sell, buy, stock, group, name, code, row number; the
            // ids on the optional cells are markers that the column step below rewrites.
            factorRows += "<tr class=\"rows align=\"center\" \"><td  id=\"sellCol\" class=\"rows\">${Extra.seRaghmBandi(sellPrice)}</td>" +
                    "<td  id=\"buyCol\" class=\"rows\">${Extra.seRaghmBandi(buyPrice)}</td>" +
                    "<td id=\"mojudyCol\" class=\"rows\">${Extra.seRaghmBandi(item.stock)} ${item.product.unit}</td>" +
                    "<td id=\"grCol\" class=\"rows\">${prdMap.key?.pcat_name}</td>" +
                    "<td class=\"rows\">${item.product.name}</td>" +
                    "<td id=\"codeCol\" class=\"rows\">${item.product.shortcode}</td><td class=\"rows\">${rowNumber++}</td></tr>"
        }
    }

    try {
        // Creates the public Pictures directory if it is missing; any exception is swallowed and
        // the report is still built.
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        folder.mkdirs()
    } catch (e: Exception) {
    }

    var finalFactor = Extra.readFromAssets(context, "product_lst_temp.html")

    // Placeholders are plain text replacements, so a token missing from the template simply leaves
    // it unchanged; the logo is referenced as a file URL built from
    // ShareReportActivity.logo4PrinPath.
    finalFactor = finalFactor.replace("**factorImage**", ("file://" + ShareReportActivity.logo4PrinPath))
    finalFactor = finalFactor.replace("**shopName**", setting.shopName)
    finalFactor = finalFactor.replace("**factorRows**", factorRows)
    finalFactor = finalFactor.replace("**factorBothDesc**", "واحد قیمتها به ${moneyUnitText} می باشد.")

    //Mange Print Cols
    finalFactor = finalFactor.replace("id=\"sellCol\"".toRegex(), if (chk_sellPrice) "" else "style=\"display:none\"")
    // Each column id, in the generated rows and the template alike, is replaced with nothing when
    // its column is kept or with display:none when it is not, so the id attributes never reach the
    // output.
    finalFactor = finalFactor.replace("id=\"buyCol\"".toRegex(), if (chk_buyPrice) "" else "style=\"display:none\"")
    finalFactor = finalFactor.replace("id=\"mojudyCol\"".toRegex(), if (chk_moujudy) "" else "style=\"display:none\"")
    finalFactor = finalFactor.replace("id=\"grCol\"".toRegex(), if (chk_group) "" else "style=\"display:none\"")
    finalFactor = finalFactor.replace("id=\"codeCol\"".toRegex(), if (chk_PrdCode) "" else "style=\"display:none\"")

    // Receipt printers get 4px borders, a 40px font and a 40% logo; PDF gets 1px borders, the font
    // size from Setting.printSize and a 15% logo, while the margin always comes from
    // Setting.printMargin.
    finalFactor = finalFactor.replace("**BORDERSIZE**", if (fishPrinter) "4px" else "1px")
    finalFactor = finalFactor.replace("**FontSize**", if (fishPrinter) "40px" else "${setting.printSize}px")
    finalFactor = finalFactor.replace("**marginSize**", "${setting.printMargin}px")
    finalFactor = finalFactor.replace("**ImgSize**", if (fishPrinter) "40%" else "15%")

    return finalFactor
}
