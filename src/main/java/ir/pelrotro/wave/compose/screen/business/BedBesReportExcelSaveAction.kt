/*
 * Exports the view model's resultList through ExcelExport to the given Uri, with sumAll as a
 * whole-number total. It then shows a long toast, opens the file if asked, and clears
 * isShowExcelCard.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.net.Uri
import android.widget.Toast

import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.openExcelFile
import kotlin.math.roundToLong

class BedBesReportExcelSaveAction(
    private val context: Context,
    private val screenVM: BedBesReportVM
) : (String, Uri?, Boolean) -> Unit {

    override fun invoke(value: String, uri: Uri?, openAfterSave: Boolean) {
        // roundToLong rounds to the nearest whole number, with halves going up, so a sumAll of
        // 1234.5 is written as 1235.
        ExcelExport.Report2ExcelBedBes(
            context,
            "حسابداری موج",
            screenVM.resultList,
            uri,
            "لیست بدهکاران/بستانکاران",
            screenVM.sumAll.doubleValue.roundToLong(),
        )

        Toast.makeText(
            context,
            "فایل با موفقیت ذخیره شد", Toast.LENGTH_LONG
        )
            .show()

        // Opening needs both a target Uri and the caller's request; a null Uri skips it even when
        // openAfterSave is true.
        if (uri != null && openAfterSave) {
            openExcelFile(context, uri)
        }
        // Runs only after the export call returns, so the card stays open if the export throws.
        screenVM.isShowExcelCard.value = false
    }
}
