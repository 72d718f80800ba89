/*
 * Two Compose alert dialogs collect text. One has a single field and the other shows one field per
 * entry. Each dialog keeps its text in Compose state. Every field shows an error line when its
 * trimmed length breaks minLength or an optional maxLength, and the check button stays disabled
 * until the values pass. Confirming hands the untrimmed text to onConfirmClick, and dismissing
 * calls onCloseClick. Neither dialog hides itself, so the caller must stop composing it.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R

import kotlinx.coroutines.delay

/**
 * Single-field dialog whose text starts at defVal and whose check button is enabled only while the
 * trimmed text length lies within minLength..maxLength.
 */
@Composable
fun WaveInputDialog(
    title: String,
    desc: String? = null,
    icon: ImageVector = Icons.Rounded.Help,
    defVal: String = "",
    minLength: Int = 1,
    maxLength: Int? = null,
    placeholder: String = "",
    onCloseClick: () -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    otherButtons: @Composable () -> Unit = {},
    onConfirmClick: (String) -> Unit,
){
    // Remembered so that the same requester is attached to the TextField and later asked for
    // focus.
    val requester = remember { FocusRequester() }
    // rememberSaveable keeps typed text across recreation, and defVal is read only on first
    // composition, so later changes to defVal do not reset the field.
    val data = rememberSaveable { mutableStateOf(defVal) }
    // Let the dialog appear before moving focus into the field
    LaunchedEffect(Unit){
        // Keyed on Unit, so this runs once when the dialog enters composition and not on every
        // recomposition.
        delay(400)
        requester.requestFocus()
    }
    AlertDialog(
        onDismissRequest = onCloseClick,
        icon = { Icon(icon, title) },
        title = { Text(title, fontWeight = FontWeight.W300) },
        text = {
            Column(
                modifier = Modifier.padding(2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // A null or blank description renders nothing, so the field sits directly under
                // the title.
                if (desc != null && desc.isNotBlank()) Text(
                    desc,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 7.dp),
                    textAlign = TextAlign.Right
                )
                // The warning counts trimmed characters. With minLength 3, " ab " trims to 2 and
                // shows the below-limit text. With maxLength 10, a 13-character value shows "3"
                // followed by the above-limit text. The min warning needs minLength above 1, so
                // with the default of 1 an empty field shows no warning even though confirm is
                // disabled.
                TextField(
                    modifier = Modifier.focusRequester(requester),
                    value    = data.value,
                    onValueChange = { value -> data.value = value },
                    placeholder      = { Text(placeholder, Modifier.fillMaxWidth()) },
                    supportingText   = {
                        val length = data.value.trim().length
                        val warn = if (minLength>1 && length < minLength)
                            stringResource(R.string.below_allowed_limit)
                        else if (maxLength != null && length > maxLength)
                            "${length - maxLength} ${stringResource(R.string.above_allowed_character_limit)}"
                        else null
                        AnimatedVisibility(visible = warn != null) {
                            // AnimatedVisibility can still compose this content while it animates
                            // out after warn turns null, hence the fallback to an empty string.
                            Text(warn ?: "", color = MaterialTheme.colorScheme.error)
                        }
                    },
                    isError = false,
                    shape  = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    ),
                    keyboardOptions = keyboardOptions
                )
            }
        },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ){
                // This repeats the warning's length rule, so a field holding only spaces with
                // minLength 1 keeps the button disabled. The value passed on is data.value
                // untrimmed.
                IconButton(
                    onClick = { onConfirmClick(data.value) },
                    enabled = data.value.trim().length >= minLength && (maxLength?.let { data.value.trim().length <= it } ?: true)
                ){ Icon(Icons.Outlined.Check, null) }
                // Extra caller buttons sit in the same centred row, after the check button.
                otherButtons()
            }
        }
    )
}

/**
 * Multi-field dialog in which every per-field list is matched by index to defValues. A shorter
 * list falls back to defaults: not a price field, enabled, empty placeholder, no percent
 * calculator.
 */
@Composable
fun WaveInputsDialog(
    title: String,
    desc: String? = null,
    icon: ImageVector = Icons.Rounded.Help,
    defValues: List<String> = emptyList(),
    placeholders: List<String> = emptyList(),
    priceValue: List<Boolean> = emptyList(),
    enable: List<Boolean> = emptyList(),
    percentCalculator: List<String> = emptyList(),
    supportDecimal: Boolean = false,
    minLength: Int = 1,
    maxLength: Int? = null,
    onCloseClick: () -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    otherButtons: @Composable () -> Unit = {},
    onConfirmClick: (List<String>) -> Unit,
){
    // The field count is fixed by defValues at first composition, and plain remember loses typed
    // text on recreation. With empty defValues there are no fields, and since all on an empty list
    // is true, confirm is enabled.
    val txts = remember { mutableStateListOf<String>().apply { addAll(defValues) } }
    // Recomputed on each recomposition from the snapshot list. The length limits apply to price
    // fields too, even though those fields are given maxLength = null.
    val yes   = txts.all { it.trim().length >= minLength && (maxLength?.let { m -> it.trim().length <= m } ?: true) }
    AlertDialog(
        onDismissRequest = onCloseClick,
        icon = { Icon(icon, title) },
        title = { Text(title, fontWeight = FontWeight.W300) },
        text = {
            Column(
                modifier = Modifier.padding(2.dp),
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalAlignment = Alignment.Start
            ){
                if (desc != null && desc.isNotBlank()) Text(
                    desc,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 7.dp),
                    textAlign = TextAlign.Right
                )
                // Index-based iteration lets each row write back through txts[index], and that
                // write triggers recomposition of the warnings and of yes.
                txts.forEachIndexed { index, _ ->
                    if (priceValue.getOrElse(index) { false })
                        // A price row gets its matching percentCalculator entry or null. Its own
                        // length limit is switched off, so only the dialog-level yes check
                        // enforces minLength and maxLength for it.
                        WavePriceTextField(
                            item = txts[index],
                            onUpdate = { txts[index] = it },
                            enabled = enable.getOrElse(index) { true },
                            placeholder = placeholders.getOrNull(index) ?: "",
                            percentCalculator = percentCalculator.getOrNull(index),
                            label = { placeholders.getOrNull(index)?.let { Text("$it :") } },
                            keyboardOptions = keyboardOptions,
                            supportDecimal = supportDecimal,
                            maxLength = null
                        )
                    else
                        WaveTextField(
                            item = txts[index],
                            onUpdate = { txts[index] = it },
                            enabled = enable.getOrElse(index) { true },
                            placeholder = placeholders.getOrNull(index) ?: "",
                            label = { placeholders.getOrNull(index)?.let { Text("$it :") } },
                            keyboardOptions = keyboardOptions,
                            supportingText = {
                                val length = txts[index].trim().length
                                val warn = if (minLength>1 && length < minLength)
                                    stringResource(R.string.below_allowed_limit)
                                else if (maxLength != null && length > maxLength)
                                    "${length - maxLength} ${stringResource(R.string.above_allowed_character_limit)}"
                                else null
                                AnimatedVisibility(visible = warn != null) {
                                    // Same per-field warning as in the single dialog, computed
                                    // from this row's trimmed text.
                                    Text(warn ?: "", color = MaterialTheme.colorScheme.error)
                                }
                            }
                        )
                }
            }
        },
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ){
                // The snapshot list object itself is passed rather than a copy, so any later edits
                // to it are visible to whatever keeps it.
                IconButton(
                    onClick = { onConfirmClick(txts) },
                    enabled = yes
                ){ Icon(Icons.Outlined.Check, null) }
                otherButtons()
            }
        }
    )
}
