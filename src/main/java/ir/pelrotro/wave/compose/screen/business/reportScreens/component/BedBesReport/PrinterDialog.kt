/*
 * Shows the printer-choice dialog for the debtor/creditor report and turns the view model's result
 * list into an HTML page for printing. Choosing PDF builds the HTML at normal print size and hands
 * it to Extra.NormalPrinter. Any other printer type maps to a package-name string, which is passed
 * with the HTML (built for the small-receipt layout) to ShareReportActivity. Both paths hide the
 * dialog afterwards by clearing isShowPrinterCard. getHtmlNormalPrint fills named placeholders in
 * an asset template with table rows, a totals row, the logo, the shop name, a header and size
 * settings.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport

import android.content.Context
import android.content.Intent
import android.os.Environment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.extension.abs
import ir.pelrotro.wave.compose.extension.greaterThanZero
import ir.pelrotro.wave.compose.model.business.BedBesReport
import ir.pelrotro.wave.compose.screen.business.BedBesReportVM

@Composable
fun BedBesPrintDialog(screenVM: BedBesReportVM) {
    val context = LocalContext.current
    PrinterDialog(
        onCloseClick = { screenVM.isShowPrinterCard.value = false },
        onConfirmClick = { selectedPrinter, _, _ ->
            if (selectedPrinter == PrinterType.PDF) {
                // Passing false selects setting.printSize for the font and a 15% logo width.
                val orderHtml = getHtmlNormalPrint(context, false, screenVM)
                Extra.NormalPrinter(
                    orderHtml, context, context.resources
                        .getString(R.string.debtor_creditor_report), false
                )
            } else {
                // PDF is already handled above, so the else branch catches every remaining printer
                // type.
                val prntName: String = when (selectedPrinter) {
                    PrinterType.BIXOLON -> {
                        "ir.pelrotro.bixolonprinterwave"
                    }

                    PrinterType.UROVO -> {
                        "ir.waveacc.urovosdk"
                    }

                    PrinterType.WIFI_MOBILE_PRINTERS -> {
                        "ir.waveacc.gprinter"
                    }

                    else -> {
                        "ir.pelrotro.rongtaprinterwave"
                    }
                }
                val intent = Intent(context, ShareReportActivity::class.java)
                intent.putExtra("prntName", prntName)
                // This HTML is built with fishPrinter = true, so it uses fishPrintSize and a 40%
                // logo width.
                intent.putExtra("factorHtml", getHtmlNormalPrint(context, true, screenVM))
                context.startActivity(intent)
            }
            screenVM.isShowPrinterCard.value = false
        },
        false
    )
}

/**
 * Rows follow resultList order, with cells for phones, the unsigned amount plus a sign suffix, the
 * name, and a 1-based row number. Example: sumAll of -1500 shows the formatted 1500 followed by
 * the second suffix, because greaterThanZero is false; zero also gets the second suffix.
 */
internal fun getHtmlNormalPrint(context: Context, fishPrinter: Boolean, screenVm: BedBesReportVM): String {
    val setting = Setting(context)
    val moneyUnitText = setting.moneyUnitText
    val tableRows = StringBuilder()
    for (i in 0 until screenVm.resultList.size) {
        val item: BedBesReport = screenVm.resultList[i]
        val tel1 = item.tel1
        var tel2 = item.tel2
        // A non-null second phone is prefixed with a line break so it sits under the first in the
        // same cell; null becomes empty text.
        if (tel2 != null) tel2 = "<br>${item.tel2}" else tel2 = ""
        val sumAll = Extra.seRaghmBandi(item.sumAll.abs())
        val textSummery = if (item.sumAll.greaterThanZero()) " بد " else " بس"
        val showName = item.showName
        tableRows
            .append(
                "<tr class=\"rows align=\"center\" \">" + "<td  id=\"telCol\" class=\"rows\" width=\"30%\">" +
                        tel1 + tel2 + "</td>" + "<td  id=\"bedbesCol\" class=\"rows\" width=\"30%\">" + sumAll + textSummery + "</td>" +
                        "<td id=\"customerCol\" class=\"rows\" width=\"35%\">" + showName + "</td><td class=\"rows\">" +
                        (i + 1) + "</td></tr>"
            )
    }

    // The totals row formats screenVm.sumAll without abs or a sign suffix, and leaves the phone
    // and row-number cells empty.
    tableRows.append(
        "<tr class=\"rows align=\"center\" \">" + "<td  id=\"telCol\" class=\"rows\" width=\"30%\">" +
                "" + "</td>"
                + "<td  id=\"bedbesCol\" class=\"rows\" width=\"30%\">" +
                Extra.seRaghmBandi(screenVm.sumAll.doubleValue) + "</td>"
                + "<td id=\"customerCol\" class=\"rows\" width=\"35%\"> " +
                context.resources.getString(R.string.sum) + " </td><td class=\"rows\">" + "" + "</td></tr>"
    )

    // Any exception from creating the Pictures directory is swallowed, so a failure there does not
    // stop the HTML from being built.
    try {
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ).mkdirs()
    } catch (e: java.lang.Exception) {
    }
    // Each replace swaps every literal occurrence of a marker, so the template must contain these
    // exact marker strings for the values to appear.
    var persianMessage = Extra.readFromAssets(context, "bedbes_lst_temp.html")
    //---------------------------------------------ImageLogo
    val bitmapString = Extra.convertToBase64Logo(context)
    persianMessage = persianMessage.replace("**factorImage**", bitmapString)
    val shopName = setting.shopName
    persianMessage = persianMessage
        .replace("**shopName**", shopName!!)
    persianMessage = persianMessage
        .replace("**factorRows**", tableRows.toString()).replace(
            "**factorBothDesc**", Extra.Milady2Persian(
                true, true
            ) +
                    context.resources.getString(R.string.debtor_creditor_detailed_report) +
                    " </br>" +
                    context.resources.getString(R.string.price_unit_is) + " " +
                    moneyUnitText + " " +
                    context.resources.getString(R.string.it_is)
        ).replace("**BORDERSIZE**", "1px")
    persianMessage = if (fishPrinter) {
        persianMessage
            .replace("**FontSize**", "" + setting.fishPrintSize + "px")
    } else {
        persianMessage
            .replace("**FontSize**", "" + setting.printSize + "px")
    }
    persianMessage = persianMessage.replace("**marginSize**", "" + setting.printMargin + "px")
    // The logo is 40% wide for the receipt printer and 15% for normal printing.
    persianMessage = persianMessage.replace("**ImgSize**", "${if (fishPrinter) "40%" else "15%"}")
    return persianMessage
}
