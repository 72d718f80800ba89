/*
 * Shows a printer-choice dialog for the invoice profit report and builds the report as HTML from
 * an asset template. Choosing PDF builds normal-size HTML and passes it, with a generated file
 * name, to Extra.NormalPrinter. Any other choice maps the printer type to a package name and
 * starts ShareReportActivity with receipt-size HTML. getHtmlNormalPrint reads screenVm.resultList,
 * the customer list and the print settings, and its fishPrinter flag picks the font and logo
 * sizes.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.InvoiceProfitReport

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
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

/**
 * Both confirm branches finish by setting isShowPrinterCard to false, the same flag the close
 * action clears, so the dialog hides after either kind of print.
 */
@Composable
fun PrintDialog(screenVM: InvoiceProfitVM) {
  val context: Context = LocalContext.current
  PrinterDialog(onCloseClick = { screenVM.isShowPrinterCard.value = false },
      onConfirmClick = { type, _, _ ->
    if (type == PrinterType.PDF) {
      val html = getHtmlNormalPrint(context, false, screenVM)
      // The file name joins the report title, the customers' show names (joined with ", " by
      // default) and the date range, for example title_A, B_from---to.
      val name =
        context.resources.getString(R.string.invoice_profit_report2) + "_" + screenVM.customers
            .map { it?.showName }.joinToString() + "_" + screenVM.fromDate.value + "---" + screenVM.toDate.value
      Extra.NormalPrinter(html, context, name, false)
    } else {
      // PDF is handled earlier, so this when sees only non-PDF types, and any type other than the
      // three listed falls to the last package name.
      val prntName = when (type) {
        PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"

        PrinterType.UROVO -> "ir.waveacc.urovosdk"

        PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"

        else -> "ir.pelrotro.rongtaprinterwave"
      }
      // The activity gets the package name under "prntName" and the receipt-size HTML (fishPrinter
      // true) under "factorHtml".
      val intent = Intent(context, ShareReportActivity::class.java)
      intent.putExtra("prntName", prntName)
      intent.putExtra("factorHtml", getHtmlNormalPrint(context, true, screenVM))
      context.startActivity(intent)
    }
    screenVM.isShowPrinterCard.value = false
  }, false)
}

internal fun getHtmlNormalPrint(
  context: Context, fishPrinter: Boolean, screenVm: InvoiceProfitVM
): String {
  val setting = Setting(context)
  val rows = StringBuilder()
  // Row numbers are zero-based
  var rowCont = 0
  // Rows follow resultList order, and each row's cells run from profit with discount through
  // profit, date, customer and invoice label to the row number.
  for (i in screenVm.resultList) {
    rows.append(
        "<tr class=\"rows align=\"center\" \"><td   class=\"rows\" >" + Extra.seRaghmBandi(
            i.fProfitWithDiscount.toString()
        ) + setting.moneyUnitText + "</td><td  class=\"rows\" >" + Extra.seRaghmBandi(i.fProfit.toString()) + setting.moneyUnitText + "</td><td id=\"date\" class=\"rows\">" + i.persianDate + "</td><td class=\"rows\">" + i.fCustomerName + "</td><td class=\"rows\">" + context.resources.getString(
            R.string.sale_invoice
        ) + " " + i.fNum + "</td><td class=\"rows\">" + rowCont + "</td></tr>"
    )
    rowCont++
  }
  // Each total joins a column with "+" and evaluates it with Extra.CalculatorString, so profits of
  // 100 and 250 give "100+250". Unlike the data rows, the total cells get no money unit.
  rows.append(
      "<tr class=\"rows align=\"center\" \"><td   class=\"rows\" >" + Extra.seRaghmBandi(
          Extra.CalculatorString(
              screenVm.resultList.map { it.fProfitWithDiscount }.joinToString("+")
          )
      ) + "</td><td  class=\"rows\" >" + Extra.seRaghmBandi(
          Extra.CalculatorString(
              screenVm.resultList.map { it.fProfit }.joinToString("+")
          )
      ) + "</td><td class=\"rows\"></td><td class=\"rows\">" + context.resources.getString(
          R.string.sum
      ) + "</td><td class=\"rows\"></td><td class=\"rows\"></td></tr>"
  )
  // Any exception from creating the public Pictures directory is ignored, so the HTML is still
  // built.
  try {
    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
  } catch (_: Exception) {
  }
  // The !! throws NullPointerException if the template asset cannot be read.
  val baseHtml = Extra.readFromAssets(context, "profin_temp.html")!!
  val logo = Extra.convertToBase64Logo(context)
  // replace swaps every occurrence of each placeholder. The description lists the customer names
  // when the list is non-empty, or the all-customers text, followed by the output of
  // Extra.Milady2Persian(true, true).
  return baseHtml.replace(
      "**factorImage**",
      logo
  ).replace("**shopName**", setting.getShopName()).replace(
      "**factorRows**", rows.toString()
  ).replace(
      "**factorBothDesc**",
      context.resources.getString(
          R.string.detailed_report
      ) + " " + (if (screenVm.customers?.isNotEmpty() == true) {
        screenVm.customers.map { it?.showName }.joinToString()
      } else {
        context.resources.getString(R.string.all_customers) + " "
      }) + " " + context.resources.getString(
          R.string.report_settings_time
      ) + ":" + Extra.Milady2Persian(true, true)
  ).replace(
      "**BORDERSIZE**", "1px"
  ).replace(
      "**FontSize**", (if (fishPrinter) {
        setting.getFishPrintSize().toString()
      } else {
        setting.getPrintSize().toString()
      }) + "px"
  ).replace(
      "**marginSize**", setting.getPrintMargin().toString() + "px"
  ).replace("**ImgSize**", if (fishPrinter) {
    "40%"
  } else {
    "15%"
  })
}
