/*
 * A click handler that sets screenVM.isShowImportExcel to false and then starts
 * ExcelPickerActivity. Because it is a Function0, it can be passed as an onClick.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import ir.pelrotro.wave.compose.activity.ExcelPickerActivity
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

internal class ImportCustomersStartExcelPicker(
    private val screenVM: AllCustomersScreenVM,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        // The flag is cleared before the launch, so it is already false when the picker starts.
        screenVM.isShowImportExcel.value = false
        context.startActivity(Intent(context, ExcelPickerActivity::class.java))
    }
}
