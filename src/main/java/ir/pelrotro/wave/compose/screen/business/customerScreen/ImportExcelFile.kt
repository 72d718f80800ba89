/*
 * Reads the first sheet of a chosen spreadsheet and adds one Customer per data row through the
 * view model's repository. Each field is read with vm.getImportCellString, using the column index
 * that the mapping gives for that field. When every row is done, the success handler runs on the
 * main thread. Any exception is printed, and an error toast is shown on the main thread.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import android.net.Uri
import ir.pelrotro.wave.compose.infrastructure.ExcelFiledContract
import ir.pelrotro.wave.compose.model.common.Customer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.poi.ss.usermodel.WorkbookFactory

internal suspend fun importExcelFile(
    context: Context,
    excelFile: Uri,
    vm: AllCustomersScreenVM,
    mapping: Map<ExcelFiledContract.ImportCustomer, Int>
) {
    try {
        // A null stream returns quietly, with neither the success nor the error handler called.
        val input = context.contentResolver.openInputStream(excelFile) ?: return
        val workbook = WorkbookFactory.create(input)
        val sheet = workbook.getSheetAt(0)

        for (row in sheet) {
            // The first row holds the headers, so it is never imported.
            if (row.rowNum == sheet.firstRowNum) continue

            val customer = Customer().apply {
                seller = 1
                buyer = 1
                visitor = 1
                meliCode = ""
                father = ""

                // The lambda trims spaces and every control character below a space from both
                // ends.
                name = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.NAME]).trim { it <= ' ' }
            }
            // Rows without a name are skipped
            if (customer.name.isNullOrEmpty()) continue
            customer.apply {
                jobTitle = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.JOB_TITLE]).trim { it <= ' ' }
                shopName = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.SHOP_NAME]).trim { it <= ' ' }
                showName = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.SHOW_NAME]).trim { it <= ' ' }
                // Falls back to the name, so an empty display name is never stored.
                if (showName.isNullOrEmpty()) {
                    showName = name
                }
                subscriptCode = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.SUBSCRIPT_CODE]).trim { it <= ' ' }
                // A blank or non-numeric cell becomes 0.
                val bedVal = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.BED]).toLongOrNull() ?: 0L
                val besVal = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.BES]).toLongOrNull() ?: 0L
                // A nonzero bed value wins and is stored negated. For example, bed 500 and bes 200
                // give "-500", and bed 0 and bes 200 give "200".
                frst_cash = when {
                    bedVal == 0L && besVal == 0L -> "0"
                    bedVal != 0L -> "-$bedVal"
                    else -> besVal.toString()
                }
                tel1 = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.TEL1]).trim { it <= ' ' }
                tel2 = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.TEL2]).trim { it <= ' ' }
                adrs1 = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.ADRS1]).trim { it <= ' ' }
                adrs2 = vm.getImportCellString(row, mapping[ExcelFiledContract.ImportCustomer.ADRS2]).trim { it <= ' ' }
            }

            // Each customer is saved as soon as its row is read, so rows before a failing row
            // remain added.
            vm.customerRepository.addCustomer(customer)
        }

        input.close()
        withContext(Dispatchers.Main) {
            ImportExcelSuccess(vm, context).run()
        }
    } catch (error: Exception) {
        error.printStackTrace()
        withContext(Dispatchers.Main) {
            ImportExcelErrorToast(context, error, vm).run()
        }
    }
}
