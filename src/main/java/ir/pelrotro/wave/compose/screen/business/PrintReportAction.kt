/*
 * Handles the printer choice for the invoice profit report. For PDF, it renders the report HTML
 * and saves it through the normal printer helper under a name built from the customer names and
 * the date range. Any other type opens ShareReportActivity with a printer package name and the
 * HTML. In both cases the printer card is hidden afterward.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.InvoiceProfitReport.getHtmlNormalPrint

private class PrintReportAction(
    private val context: Context,
    private val screenVM: InvoiceProfitVM
) : Function3<PrinterType?, Boolean, Boolean, Unit> {
    override fun invoke(p1: PrinterType?, p2: Boolean, p3: Boolean) {

        if (p1 == PrinterType.PDF) {
            val str = getHtmlNormalPrint(context, false, screenVM)
            val fileName =
                "گزارش سود فاکتور_" + screenVM.customers.map { it?.showName }
                    .joinToString() + "_" + screenVM.fromDate.value + "---" + screenVM.toDate.value

            Extra.NormalPrinter(str, context, fileName, false)

        } else {
            val intent = Intent(context, ShareReportActivity::class.java)
            // Null and any type not listed here fall through to the last package name.
            val prtNAme: String = when (p1) {
                PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"
                PrinterType.UROVO -> "ir.waveacc.urovosdk"
                PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
                else -> "ir.pelrotro.rongtaprinterwave"
            }
            intent.putExtra("prntName", prtNAme)
            intent.putExtra("factorHtml", getHtmlNormalPrint(context, true, screenVM))
            context.startActivity(intent)
        }
        screenVM.isShowPrinterCard.value = false

    }

}
