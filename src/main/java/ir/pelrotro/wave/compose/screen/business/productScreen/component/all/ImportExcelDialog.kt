/*
 * Shows a dialog where the user picks a spreadsheet file and then maps each product import field
 * to one of the file's columns before importing. A document picker started from the dialog returns
 * a URI, which is handed to the view model's openImportExcelFilePicker. The dialog then reads
 * selectedImportExcelFile, importExcelHeaders and importExcelFieldMapping from the view model. One
 * dropdown selector per ImportProduct entry edits the mapping, and the confirm button calls
 * importExcelFile. Visibility is controlled only through the view model's isShowImportExcelDialog
 * flag.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.infrastructure.ExcelFiledContract
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/**
 * The view model defaults to the Hilt-provided instance, so the dialog shares import state with
 * whichever screen scope supplies that view model.
 */
@Composable
fun ImportExcelDialog(
    vm: AllProductsScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // Handles only a RESULT_OK result that carries a data URI. A cancelled picker, or a result
    // with no URI, leaves the view model unchanged.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            uri?.let {
                vm.openImportExcelFilePicker(
                    context = context,
                    excelFile = it
                )
            }
        }
    }
    // Dismissing the dialog by tapping outside it does the same thing as the cancel button. The
    // confirm button does not clear the flag here, so closing after import depends on
    // importExcelFile.
    AlertDialog(
        onDismissRequest = {
            vm.isShowImportExcelDialog.value = false
        },
        confirmButton = {
            TextButton(
                onClick = {
                    vm.importExcelFile(context)
                },
                content = {
                    Text(
                        text = stringResource(android.R.string.ok),
                    )
                }
            )
        },
        dismissButton = {
            TextButton(
                onClick = {
                    vm.isShowImportExcelDialog.value = false
                },
                content = {
                    Text(
                        text = stringResource(android.R.string.cancel),
                    )
                }
            )
        },
        title = {
            Text(
                text = stringResource(R.string.import_excel_file),
            )
        },
        text = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // The right-to-left provider mirrors the body, so Start alignment and Start
                // arrangement place the content on the right edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        OutlinedButton(
                            onClick = {
                                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                                    addCategory(Intent.CATEGORY_OPENABLE)
                                    type = "*/*"
                                }
                                launcher.launch(intent)
                            },
                            content = {
                                Text(
                                    text = stringResource(R.string.select_excel_file),
                                )
                            }
                        )
                    }
                    Spacer(Modifier.height(4.dp))
                    // Until a file is selected, only the prompt text is shown. After a file is
                    // selected, the help texts and one column selector per field replace the
                    // prompt.
                    if (vm.selectedImportExcelFile.value == null) {
                        Text(
                            text = stringResource(R.string.select_excel_file),
                            style = MaterialTheme.typography.bodySmall
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.import_excel_file_help),
                            style = MaterialTheme.typography.bodySmall
                        )
                        Text(
                            text = stringResource(R.string.import_excel_file_product_tip),
                            style = MaterialTheme.typography.bodySmall
                        )
                        Spacer(Modifier.height(8.dp))
                        // Selectors follow the enum's declaration order. A selection copies the
                        // current map, sets the key and assigns the new map back, so the held map
                        // is never mutated in place. Choosing "none" stores null under the key; it
                        // does not remove the key.
                        ExcelFiledContract.ImportProduct.entries.forEach { product ->
                            ImportFieldColumnSelector(
                                product = product,
                                list = vm.importExcelHeaders.value,
                                selectedColumn = vm.importExcelFieldMapping.value[product],
                                onColumnSelected = { columnIndex ->
                                    val map = vm.importExcelFieldMapping.value.toMutableMap()
                                    map[product] = columnIndex
                                    vm.importExcelFieldMapping.value = map
                                }
                            )
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                }
            }
        },
    )
}

/**
 * Renders one read-only dropdown that binds a single import field to a column index or to null.
 * The choice is reported through onColumnSelected instead of being stored locally.
 */
@Composable
private fun ImportFieldColumnSelector(
    product: ExcelFiledContract.ImportProduct,
    list: List<String>,
    selectedColumn: Int?,
    onColumnSelected: (Int?) -> Unit
) {
    // Each selector remembers its own open or closed state. Because the selectors are created
    // inside a forEach loop, this state is tied to the selector's position in the list.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = Modifier.fillMaxWidth()
    ) {
        // Shows the 1-based column number followed by the header. For example, selectedColumn = 2
        // with headers [A, B, C] shows "3- C". If the index is past the end of the header list,
        // getOrNull leaves the header blank, as in "3- ".
        WaveTextField(
            value = if (selectedColumn == null) {
                stringResource(R.string.import_column_none)
            } else {
                "${selectedColumn + 1}- ${list.getOrNull(selectedColumn) ?: ""}"
            },
            onValueChange = { },
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable, true),
            readOnly = true,
            label = {
                Text(
                    text = product.title + if (product.isRequired) {
                        // Required fields get the required-mark resource appended to their title,
                        // while optional fields get a fixed literal suffix.
                        stringResource(R.string.field_required_mark)
                    } else {
                        "(اختیاری)"
                    },
                )
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            }
        )

        // Tapping outside the menu closes it without changing the selection.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // The first item clears the mapping by passing null, which matches the "none" text the
            // field shows when selectedColumn is null.
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(R.string.import_column_none),
                    )
                },
                onClick = {
                    expanded = false
                    onColumnSelected(null)
                }
            )
            // Headers are numbered from 1 for display, but the callback receives the 0-based index
            // that the field display and the mapping use.
            list.forEachIndexed { index, header ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = "${index + 1}- $header",
                            modifier = Modifier.fillMaxWidth()
                        )
                    },
                    onClick = {
                        expanded = false
                        onColumnSelected(index)
                    }
                )
            }
        }
    }
}
