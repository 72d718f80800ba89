package ir.pelrotro.wave.compose.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.android.core.SentryLogcatAdapter
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.roomRepository.CustomerRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.WorkbookFactory
import kotlin.math.roundToLong

@AndroidEntryPoint
class ExcelPickerActivity : Hilt_ExcelPickerActivity() {


    // ============================ Fields ============================

    @Inject lateinit var customerRepository: CustomerRepository


    // ======================= Lifecycle (onCreate) ======================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == -1) {
                    // This runBlocking blocks the main thread of the result callback until the
                    // whole sheet has been imported; the file reading and database writes
                    // themselves run on the IO dispatcher.
                    runBlocking {
                        withContext(Dispatchers.IO) {
                            importExcelFile(result)

                        }
                    }

                } else {
                    finish()
                }
            }

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The type is set to the wildcard so the picker accepts any document. EXTRA_MIME_TYPES
        // then narrows the choice to the xls and xlsx types.
        intent.type = "*/*"
        val mimeTypes = arrayOf(
            "application/vnd.ms-excel",// xls
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        )
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        resultLauncher.launch(intent)



    }

    // ======================= Import Logic ========================

    /**
     * فایل اکسل انتخاب شده را می‌خواند و رکوردهای مشتری را وارد دیتابیس می‌کند.
     * نتایج بر اساس موفقیت یا خطا در قالب Toast نمایش داده می‌شوند.
     */
    private fun importExcelFile(result: ActivityResult?) {
        // This message is replaced only when an exception is caught, so an empty first sheet also
        // reports success.
        var status = "اطلاعات با موفقیت وارد شد"

        try {
            // دریافت URI فایل اکسل
            val uri = result?.data?.data

            // باز کردن جریان داده‌ها
            val inputStream = contentResolver.openInputStream(uri!!)

            // ایجاد شیء Workbook (ورک‌بوک)
            val workbook = WorkbookFactory.create(inputStream)

            // گرفتن اولین شیت فایل
            val sheet = workbook.getSheetAt(0)

            // پیمایش تمام ردیف‌ها در شیت
            for (row in sheet) {

                // ایتریتور برای سلول‌های هر ردیف
                val cellIterator = row.cellIterator()

                // مقداردهی پیش‌فرض برای یک مشتری جدید
                val customer = Customer().apply {
                    // Every column the sheet does not fill gets an empty string instead of null,
                    // and the balance gets "0", so a short row still produces a complete record.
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
                    frst_cash = "0"
                }

                // اگر ردیف دارای حداقل یک سلول بود
                if (cellIterator.hasNext()) {
                    // ---------- نام
                    var cell = row.getCell(0, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    // Forcing the cell to string type first means stringCellValue does not throw
                    // on a numeric cell; a number like 12 comes back as text. Cells are read by
                    // column, so a missing cell reads as blank.
                    cell.setCellType(Cell.CELL_TYPE_STRING)
                    customer.name = cell.stringCellValue.trim { it <= ' ' }

                    // ---------- عنوان شغلی
                    cell = row.getCell(1, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    cell.setCellType(Cell.CELL_TYPE_STRING)
                    customer.jobTitle = cell.stringCellValue.trim { it <= ' ' }

                    // ---------- نام نمایش
                    cell = row.getCell(2, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    cell.setCellType(Cell.CELL_TYPE_STRING)
                    customer.showName = cell.stringCellValue.trim { it <= ' ' }

                    // ---------- کد اشتراک
                    cell = row.getCell(3, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    cell.setCellType(Cell.CELL_TYPE_STRING)
                    customer.subscriptCode = cell.stringCellValue.trim { it <= ' ' }

                    // ---------- مانده اول دوره
                    cell = row.getCell(4, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                    // Forcing numeric type on a text cell that does not parse as a number throws,
                    // which aborts the remaining rows; rows already saved stay in the database.
                    cell.setCellType(Cell.CELL_TYPE_NUMERIC)
                    // roundToLong rounds half up, so 2.5 becomes 3. A NaN value throws
                    // IllegalArgumentException.
                    val firstCash = cell.numericCellValue.roundToLong()

                    // سلول مانده دوم (در صورت وجود)
                    if (row.lastCellNum > 5) {
                        cell = row.getCell(5, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                        cell.setCellType(Cell.CELL_TYPE_NUMERIC)
                        val secondCash = cell.numericCellValue.roundToLong()

                        // تعیین مانده نهایی
                        customer.frst_cash = when {
                            firstCash == 0L && secondCash == 0L -> "0"
                            // A non-zero first balance is stored negated, as text: 1500.4 becomes
                            // "-1500". The second balance is used only when the first rounds to
                            // zero. With only five cells the first balance alone is used.
                            firstCash != 0L -> (-firstCash).toString()
                            else -> secondCash.toString()
                        }
                    } else if (firstCash != 0L) {
                        customer.frst_cash = (-firstCash).toString()
                    }

                    // ---------- تلفن
                    if (row.lastCellNum > 6) {
                        cell = row.getCell(6, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                        cell.setCellType(Cell.CELL_TYPE_STRING)
                        customer.tel1 = cell.stringCellValue.trim { it <= ' ' }
                    }

                    // ---------- آدرس
                    if (row.lastCellNum > 7) {
                        cell = row.getCell(7, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK)
                        cell.setCellType(Cell.CELL_TYPE_STRING)
                        customer.adrs1 = cell.stringCellValue.trim { it <= ' ' }
                    }

                    // ذخیره مشتری در پایگاه داده
                    runBlocking {
                        // Rows are saved one at a time as they are read. Rows before a failing row
                        // are kept, so a partial import is possible and still ends with the error
                        // Toast.
                        withContext(Dispatchers.IO) {
                            customerRepository.addCustomer(customer)

                        }
                    }
                } else {
                    // ردیف خالی یعنی پایان داده‌ها
                    break
                }
            }

            // بستن جریان داده‌ها
            inputStream?.close()

        } catch (ex: Exception) {
            // نمایش خطا در صورت وقوع
            SentryLogcatAdapter.e("error>>>>",ex.message ?: "----")
            status = "خطایی رخ داده است"
        }

        // نمایش پیام نتیجه عملیات
        runOnUiThread {
            // Toast must be shown from the UI thread, while this method runs on the IO dispatcher.
            Toast.makeText(this, status, Toast.LENGTH_LONG).show()
        }

        // finish is called on every path, success or failure, so the activity never shows its own
        // screen. It exists only to run the picker and the import.
        finish()
    }

}
