/*
 * Shows a dialog for exporting the filtered customer list, either through the normal PDF print
 * path or through an external printer app, and lets the user choose which columns appear. The
 * dialog only edits view model state: the selected printer type and the list of export keys. The
 * print button calls printCustomers, which reads that state and builds the report with
 * generateHtmlCodeCustomerList. That function fills an HTML template from assets with rows, logo,
 * shop name, money unit and size settings, then hides the columns whose keys are missing from the
 * list. printCustomers clears the dialog flag once either print path has started.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveRtlCheckbox
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

@Composable
fun PrintIcon() {
    Icon(Icons.Rounded.Print, contentDescription = "print")
}

@Composable
fun EmptyPrintPlaceholder() {
}

@Composable
fun ConfirmIcon() {
    Icon(Icons.Rounded.Check, contentDescription = "تایید")
}

@Composable
fun PrintCustomersDialog(
    vm: AllCustomersScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Dismissing only clears the dialog flag. This code leaves the printer choice and the column
    // keys unchanged.
    AlertDialog(
        onDismissRequest = { vm.isShowExportPdfDialog.value = false },
        confirmButton = {
            Row(
                Modifier
                    .sentryTag("PrintCustomersDialog")
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // This print button is the dialog's only action. printCustomers hides the dialog
                // itself when it finishes.
                IconButton(
                    onClick = {
                        printCustomers(vm, context)
                    },
                    modifier = Modifier.sentryTag("PrintCustomersDialog"),
                ) { PrintIcon() }
            }
        },
        icon = {
            Icon(Icons.Default.Share, contentDescription = null)
        },
        title = {
            Text(stringResource(R.string.export_customers_report))
        },
        text = {
            Column(
                Modifier
                    .sentryTag("PrintCustomersDialog")
                    .verticalScroll(rememberScrollState())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The five radio buttons share one value, selectedPrinter. Each is checked when
                // that value equals its own type and sets its type on click, so at most one
                // appears checked.
                WaveRadioButton(
                    checked = vm.selectedPrinter.value == PrinterType.PDF,
                    onCheckedChange = { vm.selectedPrinter.value = PrinterType.PDF },
                    title = stringResource(R.string.pdf_normal_printers),
                    enable = true
                )
                WaveRadioButton(
                    checked = vm.selectedPrinter.value == PrinterType.All_MOBILE_PRINTERS,
                    onCheckedChange = {
                        vm.selectedPrinter.value = PrinterType.All_MOBILE_PRINTERS
                    },
                    title = stringResource(R.string.all_bluetooth_printers),
                    enable = true
                )
                WaveRadioButton(
                    checked = vm.selectedPrinter.value == PrinterType.BIXOLON,
                    onCheckedChange = {
                        vm.selectedPrinter.value = PrinterType.BIXOLON
                    },
                    title = stringResource(R.string.bixolon_printers),
                    enable = true
                )
                WaveRadioButton(
                    checked = vm.selectedPrinter.value == PrinterType.UROVO,
                    onCheckedChange = {
                        vm.selectedPrinter.value = PrinterType.UROVO
                    },
                    title = stringResource(R.string.urovo_printers),
                    enable = true
                )
                WaveRadioButton(
                    checked = vm.selectedPrinter.value == PrinterType.WIFI_MOBILE_PRINTERS,
                    onCheckedChange = {
                        vm.selectedPrinter.value = PrinterType.WIFI_MOBILE_PRINTERS
                    },
                    title = stringResource(R.string.wifi_interface),
                    enable = true
                )
                HorizontalDivider(Modifier.sentryTag("PrintCustomersDialog"))

                // Each checkbox shows whether its key is in exportItems and adds or removes that
                // key. The keys must match the strings that generateHtmlCodeCustomerList checks;
                // otherwise the column stays hidden whatever the box shows.
                WaveRtlCheckbox(
                    Modifier
                        .sentryTag("PrintCustomersDialog")
                        .fillMaxWidth(),
                    title = stringResource(R.string.person_name),
                    checked = vm.exportItems.contains("customer_name"),
                    onCheckedChange = {
                        if (it) {
                            vm.exportItems.add("customer_name")
                        } else {
                            vm.exportItems.remove("customer_name")
                        }
                    }
                )
                WaveRtlCheckbox(
                    Modifier
                        .sentryTag("PrintCustomersDialog")
                        .fillMaxWidth(),
                    title = stringResource(R.string.person_code),
                    checked = vm.exportItems.contains("customer_code"),
                    onCheckedChange = {
                        if (it) {
                            vm.exportItems.add("customer_code")
                        } else {
                            vm.exportItems.remove("customer_code")
                        }
                    }
                )
                WaveRtlCheckbox(
                    Modifier
                        .sentryTag("PrintCustomersDialog")
                        .fillMaxWidth(),
                    title = stringResource(R.string.father_name),
                    checked = vm.exportItems.contains("father_name"),
                    onCheckedChange = {
                        if (it) {
                            vm.exportItems.add("father_name")
                        } else {
                            vm.exportItems.remove("father_name")
                        }
                    }
                )
                WaveRtlCheckbox(
                    Modifier
                        .sentryTag("PrintCustomersDialog")
                        .fillMaxWidth(),
                    title = stringResource(R.string.phone),
                    checked = vm.exportItems.contains("tel"),
                    onCheckedChange = {
                        if (it) {
                            vm.exportItems.add("tel")
                        } else {
                            vm.exportItems.remove("tel")
                        }
                    }
                )
                WaveRtlCheckbox(
                    Modifier
                        .sentryTag("PrintCustomersDialog")
                        .fillMaxWidth(),
                    title = stringResource(R.string.address),
                    checked = vm.exportItems.contains("address"),
                    onCheckedChange = {
                        if (it) {
                            vm.exportItems.add("address")
                        } else {
                            vm.exportItems.remove("address")
                        }
                    }
                )
                WaveRtlCheckbox(
                    Modifier
                        .sentryTag("PrintCustomersDialog")
                        .fillMaxWidth(),
                    title = stringResource(R.string.debt_credit),
                    checked = vm.exportItems.contains("bed_bes"),
                    onCheckedChange = {
                        if (it) {
                            // The debt/credit values come from the third element of each customer
                            // entry, and rows without one show a resource message in their place.
                            vm.exportItems.add("bed_bes")
                        } else {
                            vm.exportItems.remove("bed_bes")
                        }
                    }
                )
            }
        },
        modifier = Modifier.sentryTag("PrintCustomersDialog")
    )
}

/**
 * Both branches build the same HTML with fishPrinter set to false, so border, font and image sizes
 * use the non-receipt values. The PDF type goes to Extra.NormalPrinter with the report title.
 * Every other type starts ShareReportActivity with a target package name and the finished page as
 * extras.
 */
fun printCustomers(screenVM: AllCustomersScreenVM, context: Context) {
    if (screenVM.selectedPrinter.value == PrinterType.PDF) {
        Extra.NormalPrinter(
            generateHtmlCodeCustomerList(
                context,
                screenVM.filteredCustomers.value,
                screenVM.exportItems,
                false
            ),
            context,
            context.resources.getString(R.string.export_customers_report),
            false,
        )

    } else {
        // Package of the external printer app that receives the report
        val shareReportChoose = when (screenVM.selectedPrinter.value) {
            // All_MOBILE_PRINTERS, and any other type not listed here, falls through to the else
            // package.
            PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
            PrinterType.UROVO -> "ir.waveacc.urovosdk"
            PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"
            else -> "ir.pelrotro.rongtaprinterwave"
        }
        // ShareReportActivity receives the package name under "prntName" and the finished page
        // under "factorHtml".
        val intent = Intent(context, ShareReportActivity::class.java)
        intent.putExtra(
            "prntName",
            shareReportChoose
        )
        intent.putExtra(
            "factorHtml",
            generateHtmlCodeCustomerList(context, screenVM.filteredCustomers.value, screenVM.exportItems, false)
        )
        context.startActivity(intent)
    }
    // The dialog is closed after either branch, once the print path or the share screen has been
    // started.
    screenVM.isShowExportPdfDialog.value = false
}

/**
 * Each customer entry is a triple: its second element is the customer and its third is the
 * debt/credit text. The first element is not read here, and a null list produces a page with no
 * rows.
 */
private fun generateHtmlCodeCustomerList(
    context: Context,
    customerList: List<Triple<Char?, Customer, String?>>?,
    listOptions: MutableList<String>,
    fishPrinter : Boolean = true
): String {
    val setting = Setting(context)
    val moneyUnitText = setting.getMoneyUnitText()
    val rowsList = StringBuilder()
    // Cells are written in a fixed order: address, phone, debt/credit, father, code, name, display
    // name and a one-based row number, and each hideable column carries an id. Address and phone
    // add their second value after " - " only when it is non-empty: "Main St" and "Unit 4" give
    // "Main St - Unit 4", while a null second value leaves "Main St ".
    customerList?.forEachIndexed { index, customerItem ->
        rowsList.append(
            """ 
            <tr class="rows align='center'">
                <td  id="AdrsCol" class="rows">${customerItem.second.adrs1} ${if (customerItem.second.adrs2 != null && customerItem.second.adrs2!!.isNotEmpty()) "- ${customerItem.second.adrs2}" else ""}</td>
                <td  id="TelCol" class="rows">${customerItem.second.tel1} ${if (customerItem.second.tel2 != null && customerItem.second.tel2!!.isNotEmpty()) "- ${customerItem.second.tel2}" else ""}</td>
                <td id="bedBesCol" class="rows">${if (!customerItem.third.isNullOrEmpty()) customerItem.third else context.resources.getString(R.string.activate_debt_check_before_output)}</td>
                <td id="fatherCol" class="rows">${customerItem.second.father}</td>
                <td id="codeCol" class="rows">${customerItem.second.subscriptCode}</td>
                <td id="nameCol" class="rows">${customerItem.second.name}</td>
                <td class="rows">${customerItem.second.showName}</td>
                <td class="rows">${index + 1}</td></tr>
        """.trimIndent()
        )
    }
    // The code tries to create the public pictures directory, and any failure is printed and
    // ignored, so building the report continues either way.
    try {
        val imgDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        imgDir.mkdirs()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The template must exist in assets, because a null read throws here through the non-null
    // assertion.
    var factorGenerate =
        Extra.readFromAssets(context, "customer_lst_temp.html")!!
    val bs6 = Extra.convertToBase64Logo(context)
    // Placeholders are literal markers, replaced everywhere they occur: first the logo as base64,
    // then the shop name.
    factorGenerate =
        factorGenerate.replace("**factorImage**", bs6)
            .replace("**shopName**", setting.getShopName())
    // Rows are inserted before the column-hiding passes below, so those passes also rewrite the id
    // markers in every row cell, not only the ones in the template.
    factorGenerate =
        factorGenerate.replace(
            "**factorRows**",
            rowsList.toString()
        )

    // The description places the money unit from settings between two resource strings.
    factorGenerate =
        factorGenerate.replace(
            "**factorBothDesc**",
            context.resources.getString(R.string.price_unit_is) + " " + moneyUnitText + context.resources.getString(
                R.string.it_is
            )
        )

    // Columns not chosen for export are hidden in the template
    factorGenerate = factorGenerate.replace(
        Regex("id=\"AdrsCol\""),
        if (listOptions.contains("address")) "" else "style=\"display:none\""
    )

    // Each pass replaces the id attribute itself: a selected column just loses its id, and an
    // unselected one gets an inline display:none. If exportItems holds only "tel", the phone cells
    // lose their id and the other five tagged columns are hidden; the display name and row number
    // always show.
    factorGenerate = factorGenerate.replace(
        Regex("id=\"TelCol\""),
        if (listOptions.contains("tel")) "" else "style=\"display:none\""
    )

    factorGenerate = factorGenerate.replace(
        Regex("id=\"bedBesCol\""),
        if (listOptions.contains("bed_bes")) "" else "style=\"display:none\""
    )

    factorGenerate = factorGenerate.replace(
        Regex("id=\"fatherCol\""),
        if (listOptions.contains("father_name")) "" else "style=\"display:none\""
    )

    factorGenerate = factorGenerate.replace(
        Regex("id=\"codeCol\""),
        if (listOptions.contains("customer_code")) "" else "style=\"display:none\""
    )

    factorGenerate = factorGenerate.replace(
        Regex("id=\"nameCol\""),
        if (listOptions.contains("customer_name")) "" else "style=\"display:none\""
    )

    // Sizes depend on fishPrinter. True gives a 4px border, a 40px font and a 40% image. False
    // gives a 1px border, the font size from settings (a setting of 12 yields "12px") and a 15%
    // image. The margin always comes from settings.
    factorGenerate = factorGenerate.replace(
        "**BORDERSIZE**",
        if(fishPrinter) "4px" else "1px"
    ).replace(
        "**FontSize**",
        if(fishPrinter) "40px" else "${setting.getPrintSize()}px"
    ).replace(
        "**marginSize**",
        "${setting.getPrintMargin()}px"
    ).replace(
        "**ImgSize**",
        if(fishPrinter) "40%" else "15%"
    )
    return factorGenerate
}
