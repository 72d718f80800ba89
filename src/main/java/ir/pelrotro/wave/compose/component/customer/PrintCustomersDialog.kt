/*
 * Builds a dialog where the user picks a printer type and which customer columns to include, then
 * prints the filtered customer list. The dialog reads and writes shared state on
 * AllCustomersScreenVM: selectedPrinter holds the single printer choice, exportItems holds the
 * keys of the columns to show, and isShowExportPdfDialog controls whether the dialog is shown.
 * Pressing the print icon calls printCustomers. That function renders the list to HTML through
 * generateHtmlCodeCustomerList, sends it either to Extra.NormalPrinter or to ShareReportActivity,
 * and then closes the dialog.
 */
package ir.pelrotro.wave.compose.component.customer

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Print
import androidx.compose.material.icons.outlined.SaveAlt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.InvoicePart.Activity.ShareReportActivity
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM

@Composable
fun PrintCustomersDialog(vm: AllCustomersScreenVM = hiltViewModel()) {
    // The context is captured during composition because printCustomers needs it later, inside the
    // click handler, to read settings and assets and to start activities.
    val context = LocalContext.current
    // Dismissing the dialog only clears the visibility flag. The printer choice and the column
    // selection stay on the view model, so they are kept the next time the dialog opens.
    AlertDialog(
        onDismissRequest = { vm.isShowExportPdfDialog.value = false },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The print icon is the dialog's only action button. It starts the export using
                // whatever printer and columns are selected at the moment it is clicked.
                IconButton(
                    onClick = { printCustomers(vm, context) }
                ) {
                    Icon(Icons.Outlined.Print, contentDescription = null)
                }
            }
        },
        icon = { Icon(Icons.Outlined.SaveAlt, contentDescription = null) },
        title = { Text(text = "خروجی گزارش طرف حساب ها") },
        text = {
            Column(
                modifier = Modifier
                    .padding(5.dp)
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // These radio buttons act as one group because each compares the single
                // selectedPrinter value with its own type. Clicking one overwrites that value,
                // which deselects the others.
                WaveCard(Modifier.padding(5.dp)) {
                    WaveRadioButton(
                        label = "PDF / چاپگرهای معمولی",
                        selected = vm.selectedPrinter.value == PrinterType.PDF,
                        enabled = true,
                        onClick = { vm.selectedPrinter.value = PrinterType.PDF }
                    )

                    WaveRadioButton(
                        label = "همه مدل های بلوتوثی",
                        selected = vm.selectedPrinter.value == PrinterType.All_MOBILE_PRINTERS,
                        enabled = true,
                        onClick = { vm.selectedPrinter.value = PrinterType.All_MOBILE_PRINTERS }
                    )

                    WaveRadioButton(
                        label = "چاپگرهای بیکسولون",
                        selected = vm.selectedPrinter.value == PrinterType.BIXOLON,
                        enabled = true,
                        onClick = { vm.selectedPrinter.value = PrinterType.BIXOLON }
                    )

                    WaveRadioButton(
                        label = "چاپگرهای یوروو",
                        selected = vm.selectedPrinter.value == PrinterType.UROVO,
                        enabled = true,
                        onClick = { vm.selectedPrinter.value = PrinterType.UROVO }
                    )

                    WaveRadioButton(
                        label = "رابط وای فای",
                        selected = vm.selectedPrinter.value == PrinterType.WIFI_MOBILE_PRINTERS,
                        enabled = true,
                        onClick = { vm.selectedPrinter.value = PrinterType.WIFI_MOBILE_PRINTERS }
                    )

                }

                Divider()

                // Each checkbox key must match a key that generateHtmlCodeCustomerList checks in
                // listOptions. A key with no match there has no effect on the output.
                WaveCard(Modifier.padding(5.dp)) {

                    val padding = Modifier
                        .fillMaxWidth()
                        .padding(4.dp)

                    // A box shows as checked while its key is in exportItems. It is added only on
                    // check and removed on uncheck, so toggling never adds a second copy of a key.
                    WaveRtlCheckbox(
                        modifier = padding,
                        label = "نام طرف حساب",
                        checked = vm.exportItems.contains("customer_name"),
                        onCheckedChanged = {
                            if (it) vm.exportItems.add("customer_name") else vm.exportItems.remove("customer_name")
                        }
                    )

                    WaveRtlCheckbox(
                        modifier = padding,
                        label = "کد طرف حساب",
                        checked = vm.exportItems.contains("customer_code"),
                        onCheckedChanged = {
                            if (it) vm.exportItems.add("customer_code") else vm.exportItems.remove("customer_code")
                        }
                    )

                    WaveRtlCheckbox(
                        modifier = padding,
                        label = "نام پدر",
                        checked = vm.exportItems.contains("father_name"),
                        onCheckedChanged = {
                            if (it) vm.exportItems.add("father_name") else vm.exportItems.remove("father_name")
                        }
                    )

                    WaveRtlCheckbox(
                        modifier = padding,
                        label = "تلفن",
                        checked = vm.exportItems.contains("tel"),
                        onCheckedChanged = {
                            if (it) vm.exportItems.add("tel") else vm.exportItems.remove("tel")
                        }
                    )

                    WaveRtlCheckbox(
                        modifier = padding,
                        label = "آدرس",
                        checked = vm.exportItems.contains("address"),
                        onCheckedChanged = {
                            if (it) vm.exportItems.add("address") else vm.exportItems.remove("address")
                        }
                    )

                    WaveRtlCheckbox(
                        modifier = padding,
                        label = "بدهکاری/بستانکاری",
                        checked = vm.exportItems.contains("bed_bes"),
                        onCheckedChanged = {
                            if (it) vm.exportItems.add("bed_bes") else vm.exportItems.remove("bed_bes")
                        }
                    )

                }

            }
        },
    )
}

/**
 * Renders the HTML with fishPrinter set to false on both paths, so bluetooth and Wi-Fi targets get
 * the same thin-border, settings-sized layout as PDF output.
 */
fun printCustomers(screenVM: AllCustomersScreenVM, context: Context) {
    if (screenVM.selectedPrinter.value == PrinterType.PDF) {
        val html = generateHtmlCodeCustomerList(context, screenVM.filteredCustomers.value, screenVM.exportItems, false)
        Extra.NormalPrinter(html, context, "گزارش طرف حساب ها", false)
    } else {
        // Maps the chosen printer type to the package string that ShareReportActivity receives as
        // "prntName". All_MOBILE_PRINTERS, and any other type not listed, falls through to the
        // Rongta package.
        val type = when (screenVM.selectedPrinter.value) {
            PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"
            PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
            PrinterType.UROVO -> "ir.waveacc.urovosdk"
            else -> "ir.pelrotro.rongtaprinterwave" // Rongta
        }
        // The target activity receives the finished HTML as the "factorHtml" extra, so all column
        // filtering has already happened at this point.
        val intent = Intent(context, ShareReportActivity::class.java)
        intent.putExtra("prntName", type)
        intent.putExtra("factorHtml", generateHtmlCodeCustomerList(context, screenVM.filteredCustomers.value, screenVM.exportItems, false))
        context.startActivity(intent)
    }
    // Runs after either branch, so the dialog closes once the print or share has been started,
    // whatever the printer type.
    screenVM.isShowExportPdfDialog.value = false
}

/**
 * Builds one table row per customer, then fills the asset template by replacing placeholder
 * tokens. Cells whose column is not in listOptions are hidden by rewriting their id attribute.
 */
private fun generateHtmlCodeCustomerList(
    context: Context,
    customerList: List<Triple<Char, Customer, String>>?,
    listOptions: List<String>,
    fishPrinter: Boolean = true
): String {
    val settingClass = Setting(context)
    val moneyUnit = settingClass.moneyUnitText
    // The counter is 1-based and fills the last cell of each row, so three customers are numbered
    // 1, 2 and 3.
    var counter = 1
    val rows = StringBuilder()
    // A null list adds no rows. The first element of each Triple is ignored. The third element is
    // the balance text, and when it is null or empty a fixed notice is shown in its place. The
    // second address and second phone are appended after " - " only when they are non-empty.
    customerList?.forEach { (_, customerRow, bedBesAlert) ->
        rows.append(
            """
            <tr class="rows align='center'">
                <td  id="AdrsCol" class="rows">${customerRow.adrs1} ${if (customerRow.adrs2.isNullOrEmpty()) "" else "- ${customerRow.adrs2}"}</td>
                <td  id="TelCol" class="rows">${customerRow.tel1} ${if (customerRow.tel2.isNullOrEmpty()) "" else "- ${customerRow.tel2}"}</td>
                <td id="bedBesCol" class="rows">${if (bedBesAlert.isNullOrEmpty()) "قبل از گرفتن خروجی تیک مشاهده بدهکاری را فعال نمایید" else bedBesAlert}</td>
                <td id="fatherCol" class="rows">${customerRow.father}</td>
                <td id="codeCol" class="rows">${customerRow.subscriptCode}</td>
                <td id="nameCol" class="rows">${customerRow.name}</td>
                <td class="rows">${customerRow.showName}</td>
                <td class="rows">$counter</td></tr>
        """.trimIndent()
        )
        counter += 1
    }
    // Any exception from creating the public Pictures directory is printed and ignored, so HTML
    // generation continues even if this step fails.
    try {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val text: String = Extra.readFromAssets(context, "customer_lst_temp.html")
    val img = Extra.convertToBase64Logo(context)
    val shopName = settingClass.shopName
    // The order of replacements matters. The rows must be inserted before the regex passes run, or
    // the row cells would still carry their ids and could not be hidden. Each regex replaces every
    // match in the whole document. For example, with listOptions ["tel", "address"], the address
    // and phone cells just lose their id, while the balance, father, code and name cells become
    // style="display:none". The showName and counter cells have no id, so they always show. When
    // fishPrinter is true, the border is 4px, the font 40px and the logo 40%. Otherwise the border
    // is 1px, the font is printSize from settings (12 gives "12px") and the logo is 15%.
    return text.replace("**factorImage**", img)
        .replace("**shopName**", shopName)
        .replace("**factorRows**", rows.toString())
        .replace("**factorBothDesc**", "واحد قیمتها به $moneyUnit می باشد.")
        .replace(Regex("id=\"AdrsCol\""), if (listOptions.contains("address")) "" else "style=\"display:none\"")
        .replace(Regex("id=\"TelCol\""), if (listOptions.contains("tel")) "" else "style=\"display:none\"")
        .replace(Regex("id=\"bedBesCol\""), if (listOptions.contains("bed_bes")) "" else "style=\"display:none\"")
        .replace(Regex("id=\"fatherCol\""), if (listOptions.contains("father_name")) "" else "style=\"display:none\"")
        .replace(Regex("id=\"codeCol\""), if (listOptions.contains("customer_code")) "" else "style=\"display:none\"")
        .replace(Regex("id=\"nameCol\""), if (listOptions.contains("customer_name")) "" else "style=\"display:none\"")
        .replace("**BORDERSIZE**", if (fishPrinter) "4px" else "1px")
        .replace("**FontSize**", if (fishPrinter) "40px" else settingClass.printSize.toString() + "px")
        .replace("**marginSize**", settingClass.printMargin.toString() + "px")
        .replace("**ImgSize**", if (fishPrinter) "40%" else "15%")
}
