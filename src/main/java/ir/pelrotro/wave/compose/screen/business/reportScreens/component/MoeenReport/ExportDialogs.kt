/*
 * Two composable dialogs export the Moeen report held in MoeenReportVM. The Excel dialog writes
 * the report to a file chosen in a picker. The printer dialog either prints it as PDF or sends
 * generated HTML, with a printer package name, to ShareReportActivity. Both read their data from
 * the view model and close by setting its show flags to false after the export work.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.MoeenReport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.reportScreens.MoeenReportVM

//---------------------- EXCEL
@Composable
fun MoeenExcelDialog(vm: MoeenReportVM = hiltViewModel()) {
    val ctx = LocalContext.current
    
    // Remembering the lambda keyed on vm keeps the same callback instance across recompositions,
    // so the picker is not handed a new one each time.
    val stableOnDismiss = remember(vm) { { vm.showExcelCard.value = false } }
    // Keyed on ctx as well as vm because the lambda captures both.
    val stableOnFile = remember(ctx, vm) {
        { _: String, uri: Uri?, shr: Boolean ->
            ExcelExport.Report2ExcelMoeen(ctx,
                vm.customers.joinToString { it?.showName ?: "" },
                ctx.resources.getString(R.string.app_nameSahih),
                vm.itemsList,
                uri, true, !vm.isTitlesRprt.value!!,
                // left, sum of creditor, sum of debtor
                doubleArrayOf(
                    vm.sumAll.value?.left ?: 0.0,
                    vm.sumAll.value?.sumBes ?: 0.0,
                    vm.sumAll.value?.sumBed ?: 0.0,
                )
            )
            // The toast appears whenever the export call returns, whether or not a Uri was given.
            Toast.makeText(
                ctx, ctx.resources.getString(R.string.file_saved_successfully),
                Toast.LENGTH_LONG
            ).show()
            // The file is opened only when a Uri exists and the share flag is set.
            if (uri != null && shr)
                openExcelFile(ctx, uri) // Open Excel app
            vm.showExcelCard.value = false
        }
    }
    WaveFilePickerDialog(stableOnDismiss, onConfirmClick = stableOnFile)
}

//------------------------------------- PRINTER
@Composable
fun MoeenPrinterDialog(
    vm: MoeenReportVM = hiltViewModel()
) {
    val ctx = LocalContext.current
    val stableOnDismiss = remember(vm) { { vm.showPrinterCard.value = false } }
    val stableOnPrint = remember(vm, ctx) {
        { type: PrinterType?, landscape: Boolean, pagination: Boolean ->
            if (type == PrinterType.PDF) {
                // Only the PDF path reaches here, so type is PDF when passed to generateHtmlCode.
                val htmlCode = vm.generateHtmlCode(ctx, vm, type, landscape, pagination)
                Extra.NormalPrinter(
                    htmlCode, ctx,
                    ctx.resources.getString(R.string.account_statement_report) + " _" + vm.customers.joinToString {
                        it?.showName ?: ""
                    } + "_" + vm.fromDate.value + "---" + vm.toDate.value,
                    false
                )
            } else {
                // Any type not listed, including null, maps to the last package name.
                val prntName = when (type) {
                    PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"
                    PrinterType.UROVO -> "ir.waveacc.urovosdk"
                    PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
                    else -> "ir.pelrotro.rongtaprinterwave"
                }
                val intent = Intent(ctx, ShareReportActivity::class.java)
                intent.putExtra("prntName", prntName)
                // A null type falls back to CHINI when the HTML is generated.
                intent.putExtra("factorHtml", vm.generateHtmlCode(ctx, vm, type ?: PrinterType.CHINI, landscape, pagination))
                ctx.startActivity(intent)
            }
            // The dialog closes after either branch finishes.
            vm.showPrinterCard.value = false
        }
    }
        PrinterDialog(stableOnDismiss, stableOnPrint)
}
