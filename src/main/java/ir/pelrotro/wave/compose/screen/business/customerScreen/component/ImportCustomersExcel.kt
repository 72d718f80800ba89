/*
 * Shows the dialog for importing customers from a file and lets the user map each import field to
 * a column of that file. All import state lives in the view model: the selected file, the header
 * names, the field-to-column mapping and the flag that shows the dialog. Picking a document hands
 * its URI to the view model. Until a file is selected only a hint appears; after that, one
 * dropdown per ImportCustomer entry writes the chosen zero-based column index into the mapping,
 * and the confirm button asks the view model to run the import.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Attachment
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.infrastructure.ExcelFiledContract
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM

@Composable
fun ExcelInputLabel() {
    Text(stringResource(R.string.excel_input))
}

@Composable
fun RowScope.SaveButtonLabel() {
    Text(stringResource(R.string.save))
}

@Composable
fun RowScope.CancelButtonLabel() {
    Text(stringResource(R.string.cancel))
}

/**
 * Draws an 18dp attachment icon, a 6dp gap and a fixed text, meant for use inside a button's row.
 */
@Composable
fun RowScope.SelectExcelFileButton() {
    Icon(
        Icons.Rounded.Attachment,
        contentDescription = "انتخاب فایل",
        modifier = Modifier.size(18.dp)
    )
    Spacer(Modifier.size(6.dp))
    Text("انتخاب فایل اکسل")
}

@Composable
fun ImportColumnNoneText() {
    Text(
        stringResource(R.string.import_column_none),
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
fun ImportCustomersExcel(
    vm: AllCustomersScreenVM = hiltViewModel(),
) {
    // The context is captured during composition because the result callback and the confirm click
    // run outside composition and pass it to the view model.
    val context = LocalContext.current
    // The picked document's URI is handed to the view model for reading
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { actResult ->
        if (actResult.resultCode == Activity.RESULT_OK) {
            // A successful result without a data URI returns early and leaves the view model
            // untouched.
            val uri = actResult.data?.data ?: return@rememberLauncherForActivityResult
            vm.openImportExcelFilePicker(context, uri)
        }
    }

    // Tapping outside the dialog and pressing cancel both only clear the show flag. Neither one
    // changes the chosen file or the mapping.
    AlertDialog(
        onDismissRequest = { vm.isShowImportExcel.value = false },
        modifier = Modifier.sentryTag("ImportCustomersExcel"),
        confirmButton = {
            TextButton(
                onClick = { vm.importExcelFile(context) },
                modifier = Modifier.sentryTag("ImportCustomersExcel"),
            ) { Text(stringResource(R.string.confirm)) }
        },
        dismissButton = {
            TextButton(
                onClick = { vm.isShowImportExcel.value = false },
                modifier = Modifier.sentryTag("ImportCustomersExcel"),
            ) { Text(stringResource(R.string.cancel)) }
        },
        title = {
            Text(
                text = stringResource(R.string.import_excel_file),
                modifier = Modifier.sentryTag("ImportCustomersExcel")
            )
        },

        text = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                // Right-to-left layout is forced for the body only. The column scrolls so that a
                // long list of field selectors stays reachable inside the dialog.
                Column(
                    modifier = Modifier
                        .sentryTag("ImportCustomersExcel")
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                ) {
                    OutlinedButton(
                        onClick = {
                            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                                // CATEGORY_OPENABLE limits the picker to documents that can be
                                // opened as a stream.
                                addCategory(Intent.CATEGORY_OPENABLE)
                                // Any MIME type is accepted, so the picker does not limit the
                                // choice to spreadsheets, and this composable makes no format
                                // check.
                                type = "*/*"
                            }
                            launcher.launch(intent)
                        },
                        modifier = Modifier.sentryTag("ImportCustomersExcel"),
                    ) {
                        Text(text = stringResource(R.string.select_file))
                    }

                    Spacer(modifier = Modifier.sentryTag("ImportCustomersExcel").height(4.dp))
                    // The selected-file state decides the body. Null shows a selection hint; any
                    // other value shows help text and the field selectors.
                    if (vm.selectedImportExcelFile.value == null) {
                        Text(
                            text = stringResource(R.string.select_excel_file),
                            modifier = Modifier.sentryTag("ImportCustomersExcel"),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }else {
                        Text(
                            text = stringResource(R.string.import_excel_file_help),
                            modifier = Modifier.sentryTag("ImportCustomersExcel"),
                            style = MaterialTheme.typography.bodySmall,
                        )

                        Spacer(modifier = Modifier.sentryTag("ImportCustomersExcel").height(8.dp))
                        // Draws one selector per ImportCustomer entry, in declaration order, and
                        // every selector gets the same header list.
                        ExcelFiledContract.ImportCustomer.entries.forEach { customer ->
                            val headers = vm.importExcelHeaders.value
                            // Mapping values are zero-based column indexes. A field with no key in
                            // the map has no column.
                            val selectedColumn = vm.importExcelFieldMapping.value[customer]
                            // Each change copies the map and assigns the copy, so the state holds
                            // a new object and its readers recompose. Null removes the field; an
                            // index replaces any earlier choice for that field.
                            ImportCustomerFieldColumnSelector(
                                customer = customer,
                                headers = headers,
                                selectedColumn = selectedColumn,
                                onColumnSelected = { selected ->
                                    vm.importExcelFieldMapping.value = vm.importExcelFieldMapping.value
                                        .toMutableMap()
                                        .apply { if (selected == null) remove(customer) else put(customer, selected) }
                                },
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }




                }
            }

        }
    )
}

/**
 * Shows one import field as a read-only text field holding the chosen column, with a dropdown that
 * lists a clearing entry and then every header. The caller owns the selection through
 * selectedColumn and onColumnSelected; this composable keeps only whether the menu is open.
 */
@Composable
private fun ImportCustomerFieldColumnSelector(
    customer: ExcelFiledContract.ImportCustomer,
    headers: List<String>,
    selectedColumn: Int?,
    onColumnSelected: (Int?) -> Unit,
) {
    // Uses remember rather than rememberSaveable, so an open menu closes after a configuration
    // change.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
        modifier = Modifier
            .sentryTag("ImportCustomerFieldColumnSelector")
            .fillMaxWidth(),
    ) {
        // The column is shown one-based: index 2 with header "Phone" reads "3- Phone", and an
        // index past the current headers leaves the name part empty, giving "3- ". The label adds
        // a required mark from resources for required fields and a fixed text otherwise. Because
        // the field is read-only and onValueChange does nothing, the value changes only through
        // the menu.
        WaveTextField(
            value = if (selectedColumn == null) stringResource(R.string.import_column_none)
            else "${selectedColumn + 1}- ${headers.getOrNull(selectedColumn) ?: ""}",
            onValueChange = {},
            readOnly = true,
            label = {
                val required = if (customer.isRequired) stringResource(R.string.field_required_mark)
                else "(اختیاری)"
                Text(
                    text = customer.title + required,
                    modifier = Modifier.sentryTag("ImportCustomerFieldColumnSelector"),
                )
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = expanded.value,
                    modifier = Modifier.sentryTag("ImportCustomerFieldColumnSelector"),
                )
            },
            modifier = Modifier
                .sentryTag("ImportCustomerFieldColumnSelector")
                .fillMaxWidth()
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable, enabled = true),
        )

        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.sentryTag("ImportCustomerFieldColumnSelector"),
        ) {
            // First entry clears the column mapping for this field
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(R.string.import_column_none),
                        modifier = Modifier.sentryTag("ImportCustomerFieldColumnSelector"),
                    )
                },
                onClick = {
                    expanded.value = false
                    onColumnSelected(null)
                },
                modifier = Modifier.sentryTag("ImportCustomerFieldColumnSelector"),
            )
            // Each item passes its zero-based index, which is the value the text field above adds
            // one to for display.
            headers.forEachIndexed { index, header ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = "${index + 1}- $header",
                            modifier = Modifier
                                .sentryTag("<anonymous>")
                                .fillMaxWidth(),
                        )
                    },
                    onClick = {
                        expanded.value = false
                        onColumnSelected(index)
                    },
                )
            }
        }
    }
}
