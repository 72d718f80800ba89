/*
 * Exports the view model's resultList to an Excel file at the chosen Uri and confirms with a
 * toast. It then optionally opens the file and finally closes the Excel card.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.net.Uri
import android.widget.Toast

import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuyTypeSelector
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceReportVM

internal class InvoiceReportExcelSave(private val context: Context, private val viewModel: InvoiceReportVM) :
    Function3<String, Uri?, Boolean, Unit> {
    override fun invoke(name: String, uri: Uri?, openAfterSave: Boolean) {
        // The last argument is true only when the sale/buy selector is Sale, so every other
        // selector value exports as false.
        ExcelExport.Report2ExcelInvoices(
            context,
            "حسابداری موج",
            viewModel.resultList,
            uri,
            viewModel.invoiceSaleBuyTypeSelector.value == InvoiceSaleBuyTypeSelector.Sale
        )
        Toast.makeText(context, "فایل با موفقیت ذخیره شد", Toast.LENGTH_LONG).show()
        // Opens the file only when a Uri exists and openAfterSave is true; a null Uri with
        // openAfterSave true skips opening.
        if (!(uri == null || openAfterSave != true)) openExcelFile(context, uri)
        viewModel.showExcelCard.value = false
    }
}
