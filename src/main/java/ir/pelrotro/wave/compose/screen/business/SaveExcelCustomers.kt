/*
 * Exports the view model's currently filtered customers as an Excel report into the chosen folder.
 * It then confirms with a long toast, optionally opens the file, and finally hides the Excel
 * dialog.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.net.Uri
import android.widget.Toast

import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

class SaveExcelCustomers(
    val context: Context,
    val screenVM: AllCustomersScreenVM
) : (String, Uri?, Boolean) -> Unit {
    override fun invoke(filename: String, folderUri: Uri?, openFile: Boolean) {
        // The export reads filteredCustomers at call time, so it follows whatever filter the
        // customer search last applied.
        ExcelExport.Report2ExcelCustomerCompose(
            context,
            "حسابداری موج",
            screenVM.filteredCustomers.value,
            folderUri,
            true,
            true,
            true,
            true,
            true,
            true,
            true
        )
        Toast.makeText(context, "فایل با موفقیت ذخیره شد", Toast.LENGTH_LONG).show()
        // Opening needs both a non-null folder URI and the openFile flag. With a null folderUri,
        // the export and toast still run.
        if (folderUri != null && openFile) {
            openExcelFile(context, folderUri)
        }

        // Hiding the dialog comes last, after the export and the optional open.
        screenVM.isShowExcelDialog.value = false
    }
}
