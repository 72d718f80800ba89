/*
 * Asks the user for a file name in a dialog, then opens the system document creator so the user
 * can choose where a new file of the given MIME type is created. The typed name, the returned Uri
 * and an open-after-save flag are passed to onConfirmClick. The dialog's name and checkbox state
 * feed both the create-document intent and that callback. openExcelFile is a separate step a
 * caller can run with a Uri to show the file in another app, with a toast if no app can take it.
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R

/**
 * formatFile only builds the suggested title after a dot; the MIME type of the created document
 * comes only from mimeType.
 */
@Composable
fun WaveFilePickerDialog(
    onCloseClick: () -> Unit,
    mimeType: String = "application/vnd.ms-excel",
    formatFile: String = "xls",

    onConfirmClick: ( String, uri: Uri?, openAfterSave: Boolean) -> Unit,
) {
    // Both values are kept with rememberSaveable, so they survive a configuration change while the
    // system picker is in front.
    var openAfterSave by rememberSaveable { mutableStateOf(false) }
    var name by rememberSaveable { mutableStateOf("") }
    val intent =
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
            // The intent is rebuilt on every recomposition, so the suggested title follows the
            // current text, e.g. typing "report" with the default extension gives "report.xls".
            putExtra(Intent.EXTRA_TITLE, "${name}.$formatFile")
        }
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { actResult ->
            if (actResult.resultCode == Activity.RESULT_OK) {
                // A cancelled picker or a null result Intent calls nothing and leaves the dialog
                // open, while a result Intent with no Uri still calls back with a null uri.
                actResult.data?.let { data ->
                    onConfirmClick(name, data.data, openAfterSave)
                }
            }
        }

    AlertDialog(
        onDismissRequest = { onCloseClick() },
        confirmButton = {
            Row(modifier=Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top ) {
                IconButton(
                    onClick = {
                        if (name.isNotBlank()) {
                            // The blank check repeats the enabled rule, so a whitespace-only name
                            // can never start the picker.
                            launcher.launch(intent)
                        }
                    },
                    enabled = name.isNotBlank()
                ) { Icon(Icons.Default.Done, "confirm") }
            }
        },
        icon = { Icon(Icons.Default.Create, contentDescription = null) },
        title = { Text(text = stringResource(R.string.file_name)) },
        text = {

            Column(modifier= Modifier.padding(2.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                WaveTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = stringResource(R.string.file_name),
                )
                WaveCheckbox(text = stringResource(R.string.open_file_after_saving), checked = openAfterSave, onCheckedChange = { openAfterSave = it })
            }
        }
    )
}

/**
 * Asks Android to show the Uri as an Excel document in whatever app handles ACTION_VIEW for that
 * type.
 */
fun openExcelFile(context: Context, uri: Uri) {
    try{
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.ms-excel")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        context.startActivity(intent)
    }catch (ex: Exception){
        Toast.makeText(
            context,
            context.resources.getString(R.string.no_app_found),
            Toast.LENGTH_LONG
        ).show()
        // The "--" fallback keeps the log entry readable when the exception has no message.
        Log.e("exception", ex.message ?: "--")
    }
}
