/*
 * Finishes an Excel export of the report results. It picks a sheet title from the selected search
 * type, writes screenVM.resultList through ExcelExport.Report2ExcelOther, shows a long toast,
 * optionally opens the file and then hides the Excel card. It reads selectedSearchType and
 * resultList from the shared OtherReportVM, so both must be set before the callback runs.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.net.Uri
import android.widget.Toast

import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.business.reportScreens.OtherReportVM
import ir.pelrotro.wave.compose.screen.business.reportScreens.SearchOtherReportTypes

private class ExcelSaveHandler(private val context: Context, private val screenVM: OtherReportVM) :
    Function3<String, Uri?, Boolean, Unit> {
    public override fun invoke(file: String, path: Uri?, openFile: Boolean) {
        // The when has no else branch, so every new SearchOtherReportTypes value fails compilation
        // until it gets its own sheet title here.
        val sheetName: String =
            when (screenVM.selectedSearchType.value) {
                SearchOtherReportTypes.NotFactor -> "طرف حسابهایی که دربازه خاصی فاکتور نداشتند"
                SearchOtherReportTypes.NotBuyProduct -> "طرف حسابهایی که محصول خاصی نخریده اند"
                SearchOtherReportTypes.BuyProduct -> "طرف حسابهایی که محصول خاصی خریده اند"
                SearchOtherReportTypes.NotPayfactor -> "طرف حسابهایی که فاکتور تسویه نشده دارند"
                SearchOtherReportTypes.MaxCountReturn -> "طرف حسابهایی که بیشترین تعداد مرجوعی داشتند"
                SearchOtherReportTypes.MaxAmountReturn -> "طرف حسابهایی که بیشترین مقدار مرجوعی داشتند"
                SearchOtherReportTypes.MaxBuy -> "طرف حسابهایی که بیشترین خرید را داشتند"
            }

        ExcelExport.Report2ExcelOther(
            context,
            "حسابداری موج",
            screenVM.resultList,
            path,
            sheetName,
            screenVM.selectedSearchType.value
        )
        Toast.makeText(context, "فایل با موفقیت ذخیره شد", Toast.LENGTH_LONG).show()
        // The file opens only when the Uri is non-null and openFile is true; a null path skips
        // just this step.
        if (path != null && openFile) openExcelFile(context, path)
        // This runs last, so if the export throws, no toast appears and the card stays visible.
        screenVM.isShowExcelCard.value = false
    }
}
