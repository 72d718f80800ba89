/*
 * Two composable dialogs share one A1ReportVM and act on its customers, items, dates and totals:
 * one exports the report to an Excel file, the other prints it as a PDF or passes its HTML to an
 * external printer app. Each dialog is shown while its view-model flag (showExcelCard or
 * showPrinterCard) is true and clears that flag when closed or confirmed.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A1Report

import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.activity.ShareReportActivity
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterDialog
import ir.pelrotro.wave.compose.component.core.dialog.PrinterType
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.model.business.CustomerDetailInvoice
import ir.pelrotro.wave.compose.screen.business.reportScreens.A1ReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.model.MoeenSumAll

@Composable
fun MoeenExcelDialog(
    vm: A1ReportVM = hiltViewModel()
) {
    val ctx = LocalContext.current
    // On confirm the success toast appears after every export call, but the file is opened only
    // when a uri exists and sharing was requested.
    WaveFilePickerDialog(onCloseClick = { vm.showExcelCard.value = false },
        onConfirmClick = { _, uri, isShare ->
            ExcelExport.Report2ExcelMoeen(
                ctx,
                vm.customers.joinToString {
                    // Null customers add an empty name, so customers "A" and null join to "A, "
                    // with the default ", " separator.
                    it?.showName ?: ""
                },
                ctx.resources.getString(R.string.app_nameSahih),
                vm.itemsList as List<CustomerDetailInvoice>,
                uri,
                true,
                !vm.isTitlesRprt.value,
                doubleArrayOf(
                    vm.sumAll.value?.left ?: 0.0,
                    vm.sumAll.value?.sumBes ?: 0.0,
                    vm.sumAll.value?.sumBed ?: 0.0
                )
            )
            Toast.makeText(
                ctx,
                ctx.resources.getString(R.string.file_saved_successfully),
                Toast.LENGTH_LONG
            ).show()
            if (uri != null && isShare)
                openExcelFile(ctx, uri)
            vm.showExcelCard.value = false
        })
}

@Composable
fun MoeenPrinterDialog(
    vm: A1ReportVM = hiltViewModel()
) {
    val ctx = LocalContext.current
    PrinterDialog(
        onCloseClick = {
            vm.showPrinterCard.value = false
        },
        onConfirmClick = { type, isSmallPager, isDesc ->
        if (type == PrinterType.PDF) {
            // This branch runs only when type is PDF, so the UROVO fallback is never used here.
            val x = vm.generateHtmlCode(
                context = ctx,
                moeenReportVM = vm,
                printerType = type ?: PrinterType.UROVO,
                isContainDes = isSmallPager, isShowAddressCustomer = isDesc
            )
            // The title is the report name, " _", the customer names, "_", then the dates: names
            // "A" and dates d1 and d2 give "<report> _A_d1---d2".
            Extra.NormalPrinter(
                x, ctx,
                ctx.resources.getString(R.string.account_statement_report) + " _" + vm.customers.joinToString {
                    it?.showName ?: ""
                } + "_" + vm.fromDate.value + "---" + vm.toDate.value,
                false
            )
        } else {
            // package of the external printer app that handles the report
            val prntName = when (type) {
                // A null type falls through to the last package, and its HTML is generated with
                // the CHINI fallback below.
                PrinterType.UROVO -> "ir.waveacc.urovosdk"
                PrinterType.WIFI_MOBILE_PRINTERS -> "ir.waveacc.gprinter"
                PrinterType.BIXOLON -> "ir.pelrotro.bixolonprinterwave"
                else -> "ir.pelrotro.rongtaprinterwave"
            }
            val intent = Intent(ctx, ShareReportActivity::class.java)
            // The keys "prntName" and "factorHtml" must match the ones ShareReportActivity reads.
            intent.putExtra(
                "prntName",
                prntName
            )
            intent.putExtra(
                "factorHtml",
                vm.generateHtmlCode(context = ctx, moeenReportVM = vm, printerType = type ?: PrinterType.CHINI, isContainDes = isSmallPager, isShowAddressCustomer = isDesc)
            )
            ctx.startActivity(intent)
        }
        vm.showPrinterCard.value = false
    })
}
