/*
 * Writes the profit report in screenVM.resultList to an Excel file at the given Uri, shows a
 * success toast, opens the file when asked, and then hides the Excel card. The two totals are
 * built by joining every row's fProfit or fProfitWithDiscount with "+" and passing that expression
 * to Extra.CalculatorString. Only the discounted total then goes through Extra.seRaghmBandi.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.net.Uri
import android.widget.Toast
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.reportScreens.InvoiceProfitVM

internal class ExportExcelAction(private val context: Context, private val screenVM: InvoiceProfitVM) : (String, Uri?, Boolean) -> Unit {
    override fun invoke(type: String, uri: Uri?, isTabExcel: Boolean) {
        with(context) {
            ExcelExport.Report2ExcelProfit(
                this,
                "حسابداری موج",
                screenVM.resultList,
                uri,
                Extra.CalculatorString(screenVM.resultList.map {
                    it.fProfit
                }.joinToString("+")),
                Extra.seRaghmBandi(Extra.CalculatorString(screenVM.resultList.map {
                    it.fProfitWithDiscount
                }.joinToString("+"))),
            )
            Toast.makeText(context, "فایل با موفقیت ذخیره شد", Toast.LENGTH_LONG).show()
        }
        // The file is opened only when a Uri exists and isTabExcel is true.
        if (uri != null && isTabExcel) {
            openExcelFile(context, uri)
        }
        screenVM.isShowExcelCard.value = false
    }
}
