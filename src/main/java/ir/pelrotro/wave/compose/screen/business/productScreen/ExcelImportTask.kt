/*
 * Reads the header row of the first sheet of a chosen spreadsheet and prepares an import. Each
 * header cell becomes a string. Each ImportProduct field is then matched to the first column whose
 * trimmed header equals its title, or to null when none matches. For example, headers ["Code", "
 * Name "] map a field titled Name to 1. Results go to the view model on the main thread, and any
 * failure is printed and shown as a long toast.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import android.net.Uri
import android.widget.Toast
import ir.pelrotro.wave.compose.infrastructure.ExcelFiledContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.poi.ss.usermodel.WorkbookFactory

class ExcelImportTask(
    private val context: Context,
    private val excelFile: Uri,
    private val vm: AllProductsScreenVM
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        try {
            val headers = mutableListOf<String>()
            // If the resolver returns no stream, the task ends quietly without touching the view
            // model.
            val inputStream = context.contentResolver.openInputStream(excelFile)
                ?: return

            val workbook = WorkbookFactory.create(inputStream)
            val sheet = workbook.getSheetAt(0)
            val headerRow = sheet.getRow(sheet.firstRowNum)

            headerRow?.let {
                // Blank cells add an empty string, so each list index equals its column index,
                // which the field mapping relies on.
                for (i in 0 until headerRow.lastCellNum) {
                    val cell = headerRow.getCell(i)
                    cell?.let {
                        // 1 = string cell type
                        cell.setCellType(1)
                        val header = cell.stringCellValue
                        headers.add(header)
                    } ?: run {
                        headers.add("")
                    }
                }
            }

            inputStream.close()

            // خودکار نگاشت کردن فیلدها
            val autoMapping = ExcelFiledContract.ImportProduct.entries.associateWith { field ->
                headers.indexOfFirst { header ->
                    header.trim { it <= ' ' } == field.title
                }.takeIf { it >= 0 }
            }

            withContext(Dispatchers.Main) {
                vm.importExcelHeaders.value = headers
                vm.importExcelFieldMapping.value = autoMapping
                vm.selectedImportExcelFile.value = excelFile
            }

        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    context,
                    "خطا در خواندن فایل اکسل",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
