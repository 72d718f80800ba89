/*
 * Stores the headers, the field-to-column mapping and the chosen file URI in the view model's
 * state values for the import picker.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import android.net.Uri
import ir.pelrotro.wave.compose.infrastructure.ExcelFiledContract

internal fun setImportExcelPickerState(
    vm: AllCustomersScreenVM,
    headers: ArrayList<String>,
    mapping: Map<ExcelFiledContract.ImportCustomer, Int>,
    excelFile: Uri
) {
    vm.importExcelHeaders.value = headers
    vm.importExcelFieldMapping.value = mapping
    vm.selectedImportExcelFile.value = excelFile
}
