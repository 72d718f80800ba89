/*
 * Shows a dialog that sets how barcodes are read: either as a plain product code, or as a code
 * plus a weight with three numeric settings. When the dialog first appears, it reads the stored
 * barcode setting text, fills in blank numeric fields, parses the result into BarcodeSetting with
 * Gson, and copies the values into local Compose state. If nothing is stored or parsing fails, the
 * defaults stay in place. The user switches mode with two text tabs and edits the numeric fields.
 * Save writes all four values back through Setting and then closes the dialog.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component.invoice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.gson.Gson
import com.google.gson.JsonParseException

import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.WaveCardDialog
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.BarcodeSetting

@Composable
fun BarcodeWeightDialog(
    onDismissRequest: () -> Unit
){
    val context = LocalContext.current
    // A new Setting is built on every recomposition, and the same kind of object is used both to
    // load values in the effect and to store them on save.
    val setting = Setting(context)

    // These defaults apply until the stored setting is loaded: single-code mode, empty code and
    // weight fields, and a divisor of "1000". The numbers are kept as strings because they back
    // text fields directly.
    var singleCode by remember { mutableStateOf(true) }
    var numberCode by remember { mutableStateOf("") }
    var numberWeight by remember { mutableStateOf("") }
    var numberDivision by remember { mutableStateOf("1000") }

    // Keying on Unit makes the load run once when the dialog enters composition, so later
    // recompositions do not overwrite what the user has typed.
    LaunchedEffect(key1 = Unit ){
        // The empty branch leaves the defaults when nothing is stored or the stored text is blank.
        // The setting is read a second time below to get the value to parse.
        if (setting.getSettingBarcode().isNullOrBlank()){}else{
            // Blank numeric values are replaced with 0 before parsing
            (setting.getSettingBarcode() ?: "").replace("\"numberCode\":\"\"","\"numberCode\":\"0\"",).replace("\"numberWeight\":\"\"","\"numberWeight\":\"0\"",).replace("\"numberDivision\":\"\"","\"numberDivision\":\"0\"",).apply {
                // Malformed JSON, such as non-numeric text in a numeric field, leaves the
                // defaults in place.
                try { Gson().fromJson(this, BarcodeSetting::class.java) } catch (e: JsonParseException) { null }?.apply {
                    // Each parsed field is turned into text with toString so it can fill its text
                    // field. A stored blank that was patched to 0 therefore shows up as the text
                    // form of zero rather than as empty.
                    singleCode = this.singleCode
                    numberCode = this.numberCode.toString()
                    numberWeight = this.numberWeight.toString()
                    numberDivision = this.numberDivision.toString()
                }
            }
        }
    }

     // Closing the dialog forwards to the caller's dismiss callback, which is the same callback
     // Save calls after storing.
     WaveCardDialog(
        onClose = { onDismissRequest() },
        // the dialog's own buttons are part of its content
        buttons = {},
        header = {}
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Rounded.QrCodeScanner,
                "title",
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = CircleShape
                    )
                    .padding(7.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier
                .width(16.dp))
            Text(
                stringResource(R.string.barcode_type)
            )
        }

        // The two tabs work as a toggle over singleCode. The selected tab gets a primary
        // background with primaryContainer text, and the other tab gets the reverse, because the
        // second tab passes the negated flag to bgColor and colorIcon.
        Row (
            verticalAlignment = Alignment.CenterVertically
        ){

            Text(
                text = stringResource(R.string.product_code),
                textAlign = TextAlign.Center,
                color = colorIcon(singleCode),
                modifier = Modifier
                    .clickable { singleCode = true }
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        bgColor(singleCode)
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 16.dp
                    )
            )
            Spacer(modifier = Modifier
                .width(8.dp))
            Text(
                text = stringResource(R.string.barcode_code_weight),
                textAlign = TextAlign.Center,
                color = colorIcon(!singleCode),
                modifier = Modifier
                    .clickable { singleCode = false }
                    .weight(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        bgColor(!singleCode)
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 16.dp
                    ),
            )
        }

        // The numeric fields are shown only in code-plus-weight mode. Hiding them keeps their
        // state, and Save stores them in either mode.
        AnimatedVisibility(visible = !singleCode) {

            Column {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The Number keyboard type only chooses the soft keyboard. onValueChange
                    // accepts any text as typed, so non-numeric text can be saved.
                    WaveTextField(
                        value = numberCode,
                        onValueChange = { numberCode = it },
                        modifier = Modifier
                            .weight(1f),
                        label = {
                            Text(stringResource(R.string.length_code))
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        )
                    )
                    Spacer(modifier = Modifier
                        .width(8.dp))
                    WaveTextField(
                        value = numberWeight,
                        onValueChange = { numberWeight = it },
                        modifier = Modifier
                            .weight(1f),
                        label = {
                            Text(stringResource(R.string.length_weight))
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        )
                    )
                }
                Text(
                    stringResource(R.string.hint_help_weight),
                    color = MaterialTheme.colorScheme.outline.copy(.7f),
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(R.string.number_bar)
                    )
                    Spacer(modifier = Modifier
                        .width(8.dp))
                    // Unlike the two length fields, the divisor uses a Decimal keyboard and a
                    // fixed 100dp width, so a fractional separator can be entered.
                    WaveTextField(
                        value = numberDivision,
                        onValueChange = { numberDivision = it },
                        modifier = Modifier
                            .width(100.dp),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Decimal,
                            imeAction = ImeAction.Next
                        )
                    )
                    Spacer(modifier = Modifier
                        .width(8.dp))
                    Text(
                        stringResource(R.string.division)
                    )
                }
                Text(
                    stringResource(R.string.hint_help_division),
                    color = MaterialTheme.colorScheme.outline.copy(.7f),
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                )

            }
        }

        // On save, blank fields are stored as "0" so the stored value never holds an empty number.
        // For example, code "", weight "5", divisor "1000" is stored as "0", "5", "1000", with
        // singleCode as a Boolean. The dialog is dismissed only after saveSetting returns.
        Text(
            text = stringResource(R.string.save),
            color = MaterialTheme.colorScheme.primaryContainer,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .clickable {
                    saveSetting(
                        setting,
                        singleCode,
                        if (numberCode.isBlank()) "0" else numberCode,
                        if (numberWeight.isBlank()) "0" else numberWeight,
                        if (numberDivision.isBlank()) "0" else numberDivision
                    )
                    onDismissRequest()
                }
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.primary)
                .padding(horizontal = 8.dp, vertical = 16.dp)
        )
    }
}

/**
 * Returns primary for the selected state and primaryContainer otherwise. colorIcon returns the
 * opposite pair, so a tab's text always contrasts with its background.
 */
@Composable
private fun bgColor(singleCode: Boolean) =
    if (singleCode) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.primaryContainer

/**
 * Returns the text color for a tab; true gives primaryContainer, false gives primary.
 */
@Composable
private fun colorIcon(singleCode: Boolean) =
    if (singleCode) MaterialTheme.colorScheme.primaryContainer else  MaterialTheme.colorScheme.primary

/**
 * Builds a four-entry map whose keys match the JSON keys the loader patches and that Gson maps
 * onto BarcodeSetting. The three numeric values are passed as strings and singleCode as a Boolean;
 * how Setting turns the map into stored text is left to setSettingBarcode.
 */
private fun saveSetting(
    setting: Setting,
    singleCode: Boolean,
    numberCode: String,
    numberWeight: String,
    numberDivision: String
) {
    setting.setSettingBarcode(
        mapOf(
            "singleCode" to singleCode,
            "numberCode" to numberCode,
            "numberWeight" to numberWeight,
            "numberDivision" to numberDivision
        )
    )
}
