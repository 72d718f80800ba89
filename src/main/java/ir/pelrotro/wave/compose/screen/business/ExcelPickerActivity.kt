/*
 * Lets the user pick a binary .xls spreadsheet and imports each row as a Customer record. onCreate
 * registers a result callback and immediately launches the system document picker; a cancelled
 * pick just closes the activity. On success, importExcelFile reads the first sheet, maps fixed
 * column positions onto a Customer with default values, and saves each one through the injected
 * repository. Afterwards a toast reports the outcome and the activity finishes.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Workbook

/**
 * Screen with no layout of its own; it lives only for one pick-and-import round trip.
 */
@AndroidEntryPoint
class ExcelPickerActivity : Hilt_ExcelPickerActivity() {

    /**
     * Filled by Hilt during onCreate, before the picker result can arrive.
     */
    @Inject
    lateinit var customerRepository: CustomerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher must be registered before the activity is started, which is why it is
        // created here and launched right below.
        var resultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Waits until every row has been saved; the import itself runs on the IO
                    // dispatcher, and the final toast is posted back through runOnUiThread.
                    runBlocking {
                        withContext(Dispatchers.IO) {
                            importExcelFile(result)
                        }
                    }
                } else {
                    // Covers cancel and any non-OK code; nothing is imported.
                    finish()
                }
            }

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // Limits the picker to .xls files, the only format HSSFWorkbook below reads.
            type = "application/vnd.ms-excel"
        }
        resultLauncher.launch(intent)
    }

    /**
     * Any exception stops the loop, keeps rows already saved and swaps in the error message; the
     * toast and finish run in both cases.
     */
    private fun importExcelFile(result: ActivityResult?) {
        var msg = "اطلاعات با موفقیت وارد شد"
        try {
            // Get the data from the intent
            val data: Intent? = result?.data
            val uri: Uri? = data?.data

            // Open the Excel file using POI
            val inputStream = contentResolver.openInputStream(uri!!)
            val workbook: Workbook = HSSFWorkbook(inputStream)

            // Get the first sheet from the workbook
            val sheet = workbook.getSheetAt(0)

            // Iterate over the rows in the sheet
            val rowIterator = sheet.iterator()
            // Every row is imported, including the first; no header row is skipped.
            while (rowIterator.hasNext()) {
                val row = rowIterator.next()

                // Iterate over the cells in the row
                val cellIterator = row.cellIterator()

                // Fields the sheet doesn't supply keep these defaults, so stored customers get
                // empty strings rather than nulls, and seller, buyer and visitor are set to 1.
                val it =
                    Customer().apply {
                        seller = 1
                        buyer = 1
                        visitor = 1
                        meliCode = ""
                        tel1 = ""
                        tel2 = ""
                        adrs1 = ""
                        adrs2 = ""
                        subscriptCode = ""
                        showName = ""
                        jobTitle = ""
                        website = ""
                        shopName = ""
                        name = ""
                        father = ""
                        accountnumber = ""
                        birthDate = ""
                        economicnumbers = ""
                        fax = ""
                        loc1 = ""
                        loc2 = ""
                        mail = ""
                    }

                // Rows with no cells are skipped; missing cells inside a row become blank, read as
                // "" for text and 0 for numbers.
                if (cellIterator.hasNext()) {
                    // Get the "Name" cell value
                    val nameCell = row.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    // Forcing string type lets a cell holding a number still be read as text.
                    nameCell.setCellType(Cell.CELL_TYPE_STRING)
                    it.name = nameCell.stringCellValue.trim { it <= ' ' }
                    // Get the "Job Title" cell value
                    val familyCell = row.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    familyCell.setCellType(Cell.CELL_TYPE_STRING)
                    it.jobTitle = familyCell.stringCellValue.trim { it <= ' ' }
                    // Get the "Show Name" cell value
                    val showNameCell = row.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    showNameCell.setCellType(Cell.CELL_TYPE_STRING)
                    it.showName = showNameCell.stringCellValue.trim { it <= ' ' }
                    // Get the "Subscription Code" cell value
                    val subscriptionCodeCell = row.getCell(3, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    subscriptionCodeCell.setCellType(Cell.CELL_TYPE_STRING)
                    it.subscriptCode = subscriptionCodeCell.stringCellValue.trim { it <= ' ' }
                    // Get the "First Debit" cell value
                    val firstDebitCell = row.getCell(4, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    firstDebitCell.setCellType(Cell.CELL_TYPE_NUMERIC)
                    val frstDbt = firstDebitCell.numericCellValue.roundToLong()
                    // Get the "First Credit" cell value
                    val firstCreditCell = row.getCell(5, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    firstCreditCell.setCellType(Cell.CELL_TYPE_NUMERIC)
                    val frstCrdt = firstCreditCell.numericCellValue.roundToLong()
                    // Debit takes precedence over credit. Example: debit 1500.4 and credit 200
                    // round to 1500 and 200, giving "-1500"; debit 0 and credit 300 give "300";
                    // both 0 give "0".
                    val frstCash = if (frstDbt != 0L || frstCrdt != 0L) {
                        val cash = StringBuilder()
                        // A non-zero debit is stored as a negative balance
                        if (frstDbt != 0L) {
                            cash.append('-').append(frstDbt)
                        } else {
                            cash.append(frstCrdt).append("")
                        }
                        cash
                    } else {
                        "0"
                    }
                    it.frst_cash = frstCash.toString()
                    // The cell iterator is never advanced, so this check gives the same answer as
                    // the one above, and columns 6 and 7 are read for every row that has any cell.
                    if (cellIterator.hasNext()) {
                        // Get the "Tel 1" cell value
                        val tel1Cell = row.getCell(6, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                        tel1Cell.setCellType(Cell.CELL_TYPE_STRING)
                        it.tel1 = tel1Cell.stringCellValue.trim { it <= ' ' }
                    }
                    if (cellIterator.hasNext()) {
                        // Get the "Address 1" cell value
                        val address1Cell = row.getCell(7, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                        address1Cell.setCellType(Cell.CELL_TYPE_STRING)
                        it.adrs1 = address1Cell.stringCellValue.trim { it <= ' ' }
                    }
                    // Each customer is saved before the next row is read, so a later failure keeps
                    // earlier rows.
                    runBlocking {
                        withContext(Dispatchers.IO) {
                            customerRepository.addCustomer(it)
                        }
                    }
                }
            }

            // Close the file
            inputStream?.close()
        } catch (e: Exception) {
            Log.e("error>>>>", "${e.message?: "----"}")
            msg = "خطایی رخ داده است"
        }
        // Toasts must be shown on the main thread, and this method runs inside the IO context.
        runOnUiThread {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        }
        // Ends the activity whether the import succeeded or failed.
        finish()
    }
}
