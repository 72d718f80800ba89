/*
 * Finishes a successful import by clearing the selected file, its headers and its field mapping in
 * the view model. It then shows a long saved-successfully toast and calls search.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class ImportExcelSuccess(
    private val vm: AllProductsScreenVM,
    private val context: Context
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        vm.selectedImportExcelFile.value = null
        vm.importExcelHeaders.value = emptyList()
        vm.importExcelFieldMapping.value = emptyMap()
        Toast.makeText(
            context, "اطلاعات با موفقیت ذخیره شد", Toast.LENGTH_LONG
        ).show()
        vm.search()
    }
}
