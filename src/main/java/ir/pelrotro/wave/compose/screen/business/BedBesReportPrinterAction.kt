/*
 * Prints the report held in the view model along one of two routes chosen by printer type. For
 * PDF, the HTML from getHtmlNormalPrint, built with false, goes straight to Extra.NormalPrinter.
 * Any other type, including null, builds the HTML with true and hands it, with a printer app
 * package name, to ShareReportActivity. Either way, the printer card flag is cleared afterwards.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent

import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.screen.business.reportScreens.component.BedBesReport.getHtmlNormalPrint

class BedBesReportPrinterAction(
    private val context: Context,
    private val screenVM: BedBesReportVM
) : (PrinterType?, Boolean, Boolean) -> Unit {

    override fun invoke(type: PrinterType?, urovoAutoCut: Boolean, sharePrinter: Boolean) {
        // Only PDF takes this branch; a null type goes to the else branch.
        if (type == PrinterType.PDF) {
            Extra.NormalPrinter(
                getHtmlNormalPrint(context, false, screenVM),
                context,
                "گزارش بدهکار/بستانکار",
                false
            )
        } else {
            // Package name of the printer app that handles the report
            val prn = when (type) {
                // Null, and any type not named here, falls through to the last package.
                PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
                PrinterType.UROVO -> "ir.waveacc.urovosdk"
                PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"
                else -> "ir.pelrotro.rongtaprinterwave"
            }

            // The receiving activity gets the package name as the prntName extra and the HTML as
            // the factorHtml extra.
            val intent = Intent(context, ShareReportActivity::class.java)
            intent.putExtra("prntName", prn)
            intent.putExtra(
                "factorHtml",
                getHtmlNormalPrint(
                    context,
                    true,
                    screenVM
                )
            )
            context.startActivity(intent)
        }
        // Runs after both branches, once the print call or startActivity has returned.
        screenVM.isShowPrinterCard.value = false
    }
}
