/*
 * Print callback that branches on the chosen PrinterType. PDF hands normal-print HTML to
 * Extra.NormalPrinter. Any other type, null included, starts ShareReportActivity with a printer
 * package name and the HTML. Both branches then hide the printer card.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import ir.pelrotro.wave.InvoicePart.Activity.ShareReportActivity
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType

class BuyAndSellReportPrint(
    private val context: Context,
    private val screenVm: BuyAndSellReportVM
) : Function3<PrinterType?, Boolean, Boolean, Unit> {
    override fun invoke(p1: PrinterType?, p2: Boolean, p3: Boolean) {
        if (p1 == PrinterType.PDF) {
            // The title joins customer names with ", " and a null customer or name appears as
            // null. The from and to dates follow, separated by three dashes.
            Extra.NormalPrinter(getHtmlNormalPrint(context, false, screenVm), context, "گزارش خریدو فروش_${screenVm.customers.map { 
                it?.name
            }.joinToString()}_${screenVm.fromDate.value}---${screenVm.toDate.value}", false)
        } else {
            // Package name of the companion printer app that handles the report
            val prntName: String = when(p1){
                PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
                PrinterType.UROVO -> "ir.waveacc.urovosdk"
                PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"
                else -> "ir.pelrotro.rongtaprinterwave"
            }
            val intent = Intent(context, ShareReportActivity::class.java)
            intent.putExtra("prntName", prntName)
            // This HTML is built with the second argument true, whereas the PDF branch passes
            // false.
            intent.putExtra("factorHtml", getHtmlNormalPrint(context, true, screenVm))
            context.startActivity(intent)
        }
        screenVm.showPrinterCard.value = false
    }
}
