/*
 * Callback run once an Excel destination is chosen. It writes the report to the given Uri and
 * shows a long toast. It can then open the file, and it always hides the Excel card at the end.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.net.Uri
import android.widget.Toast
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.openExcelFile
import java.text.DecimalFormat

class BuyAndSellReportExcelSaved(
    private val context: Context,
    private val screenVm: BuyAndSellReportVM,
    private val df: DecimalFormat
) : Function3<String, Uri?, Boolean, Unit> {
    override fun invoke(filePath: String, outputUri: Uri?, shouldOpen: Boolean) {
        // The second argument is true only when no product is selected. The price total uses
        // totalPriceSum when displayType is "sum" and priceSum otherwise. The last flag is true
        // only for "detail".
        ExcelExport.Report2ExcelPrdUsd(
            context,
            (screenVm.productSelected.size == 0),
            "حسابداری موج",
            screenVm.customers,
            screenVm.resultList,
            outputUri,
            df.format(screenVm.totalAmountSum.doubleValue),
            (if ((screenVm.displayType.value)=="sum") screenVm.totalPriceSum else screenVm.priceSum).longValue.toString(),
            (screenVm.displayType.value)=="detail"
        )
        Toast.makeText(context, "فایل با موفقیت ذخیره شد", Toast.LENGTH_LONG).show()
        // Opening is skipped when there is no Uri, even if shouldOpen is true.
        if (outputUri != null && shouldOpen) {
            openExcelFile(context, outputUri)
        }
        // Runs after the toast whether or not the file was opened.
        screenVm.showExcelCard.value = false
    }
}
