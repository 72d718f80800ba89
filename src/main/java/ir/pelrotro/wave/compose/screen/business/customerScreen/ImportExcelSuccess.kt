/*
 * Clears the Excel import state after a successful save, shows a success toast, and reloads the
 * customers.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.content.Context
import android.widget.Toast
import kotlin.collections.emptyList
import kotlin.collections.emptyMap

internal class ImportExcelSuccess(
    private val vm: AllCustomersScreenVM,
    private val context: Context
) {
    fun run() {
        // Resetting the file, headers and field mapping together leaves no stale selection for the
        // next import.
        vm.selectedImportExcelFile.value = null
        vm.importExcelHeaders.value = emptyList()
        vm.importExcelFieldMapping.value = emptyMap()

        Toast.makeText(context, "اطلاعات با موفقیت ذخیره شد", Toast.LENGTH_LONG).show()

        vm.reloadCustomers()
    }
}
