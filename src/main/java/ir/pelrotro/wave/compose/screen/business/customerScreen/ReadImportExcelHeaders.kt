/*
 * Opens the picked spreadsheet with Apache POI, collects the first sheet's header titles in column
 * order, and pairs each ImportCustomer field with the first column whose trimmed title equals the
 * field's title. For example, a header "Name " with a trailing space matches a field titled
 * "Name", and when two headers share a title the leftmost wins. The result reaches
 * setImportExcelPickerState on the main thread.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import android.net.Uri
import ir.pelrotro.wave.compose.infrastructure.ExcelFiledContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.WorkbookFactory

/**
 * Reads the header row of the first sheet and hands its titles plus a suggested field-to-column
 * mapping to the next step; any failure goes to the error step instead.
 */
internal suspend fun readImportExcelHeaders(
    context: Context,
    excelFile: Uri,
    vm: AllCustomersScreenVM,
) {
    try {
        val columns = mutableListOf<String>()
        // A null stream ends the call quietly; neither the picker step nor the error step runs.
        val inputStream =
            context.contentResolver.openInputStream(excelFile) ?: return


        // WorkbookFactory detects the format from the stream's content, so both .xls and .xlsx
        // files open here.
        val workbook = WorkbookFactory.create(inputStream)
        val sheet = workbook.getSheetAt(0)
        // getRow returns null for a row with no cells; then columns stays empty and no field gets
        // a mapping.
        val firstRow = sheet.getRow(sheet.firstRowNum)

        firstRow?.let {
            // lastCellNum is one past the last cell, so missing cells become empty titles and
            // column indexes stay aligned with sheet positions.
            for (i in 0 until it.lastCellNum) {
                val cell = it.getCell(i)
                cell?.let {
                    // Forcing string type lets numeric or date headers be read as text instead of
                    // throwing.
                    it.cellType = Cell.CELL_TYPE_STRING
                    columns.add(it.stringCellValue)
                } ?: columns.add("")
            }
        }

        inputStream.close()


        // Each import field maps to the index of the header column with the same title, or null
        val suggestedMapping = ExcelFiledContract.ImportCustomer.entries.associateWith { targetColumn ->

            columns.indexOfFirst { column -> column.trim { c -> c <= ' ' } == targetColumn.title }
                .takeIf { it >= 0 }
        }


        // The follow-up steps run on the main thread, so both the success and the error path
        // switch there.
        withContext(Dispatchers.Main) {
            // Entries with no matching column are dropped, so the map passed on holds only matched
            // fields; columns is copied into a new ArrayList.
            setImportExcelPickerState(
                vm,
                ArrayList(columns),
                suggestedMapping.filterValues { it != null }.mapValues { it.value!! },
                excelFile
            )
        }

    } catch (e: Exception) {
        // The stack trace goes to standard error before the error step runs on the main thread.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            showImportExcelReadError(context)
        }
    }
}
