package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/*
 * The app's text field: an outlined field with rounded corners. The screens name the same
 * arguments in several ways (value / text / input ..., onValueChange / onChange / onTextChange ...,
 * hint / placeholder ...), so each one is accepted under all of its names; pass one of each.
 *
 * There are two forms that differ only in which of label and placeholder is a composable:
 * - label as text and placeholder (or placeHolder) as a composable (this first form), or
 * - label as a composable and placeholder as text (the second form).
 *
 * Behaviour:
 * - isNumber keeps only digits (Persian and Arabic digits are turned into Latin ones) and shows
 *   the number keyboard;
 * - notEmpty marks the field as an error while it is blank;
 * - showClear adds a clear button while there is text; checkMark shows a check while the text is
 *   not blank;
 * - autoFocus focuses the field when it appears;
 * - hasTrailingIcon = false hides the trailing icon.
 */
@Composable
fun WaveTextField(
    text: String? = null,
    onValueChange: ((String) -> Unit)? = null,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    labelIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    isNumber: Boolean = false,
    notEmpty: Boolean = false,
    autoFocus: Boolean = false,
    showClear: Boolean = false,
    checkMark: Boolean = false,
    hasTrailingIcon: Boolean = true,
    // other names used for the same arguments
    value: String? = null,
    fieldVal: String? = null,
    input: String? = null,
    currentValue: String? = null,
    item: String? = null,
    onValueChanged: ((String) -> Unit)? = null,
    onValChange: ((String) -> Unit)? = null,
    onChange: ((String) -> Unit)? = null,
    onChangeText: ((String) -> Unit)? = null,
    onTextChange: ((String) -> Unit)? = null,
    onTextChanged: ((String) -> Unit)? = null,
    onNewText: ((String) -> Unit)? = null,
    onInputChange: ((String) -> Unit)? = null,
    onUpdate: ((String) -> Unit)? = null,
    labelText: String? = null,
    lbl: String? = null,
    title: String? = null,
    tag: String? = null,
    placeHolder: (@Composable () -> Unit)? = null,
    placeholderText: String? = null,
    hint: String? = null,
    hintText: String? = null,
    textPlaceholder: String? = null,
    leading: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    barCodeButton: (@Composable () -> Unit)? = null,
    isSingleLine: Boolean = false,
    isReadOnly: Boolean = false,
    isEnable: Boolean = true,
) {
    // The first non-null name in each chain wins, so if two names for the same argument are
    // passed, the one listed earlier here is used. In this form a text label comes only from these
    // strings.
    val labelString = label ?: labelText ?: lbl ?: title ?: tag
    // Used only when neither composable placeholder nor placeHolder is given; see the placeholder
    // argument below.
    val placeholderString = placeholderText ?: hint ?: hintText ?: textPlaceholder
    // With no value under any name the field shows "". With no callback under any name, edits are
    // dropped and the text stays as passed. Either single-line flag forces maxLines to 1, because
    // the default maxLines only looks at singleLine. Either enabled flag set to false disables the
    // field. hasTrailingIcon = false drops only the caller's icon, so the clear button or check
    // mark can still show.
    WaveTextFieldImpl(
        value = text ?: value ?: fieldVal ?: input ?: currentValue ?: item ?: "",
        onValueChange = onValueChange ?: onValueChanged ?: onValChange ?: onChange ?: onChangeText
        ?: onTextChange ?: onTextChanged ?: onNewText ?: onInputChange ?: onUpdate,
        modifier = modifier,
        label = labelString?.let { s -> { Text(s) } },
        labelIcon = labelIcon,
        placeholder = placeholder ?: placeHolder ?: placeholderString?.let { s -> { Text(s) } },
        leadingIcon = leadingIcon ?: leading ?: icon,
        trailingIcon = if (hasTrailingIcon) trailingIcon ?: trailing ?: barCodeButton else null,
        suffix = suffix,
        supportingText = supportingText,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        singleLine = singleLine || isSingleLine,
        maxLines = if (singleLine || isSingleLine) 1 else maxLines,
        readOnly = readOnly || isReadOnly,
        enabled = enabled && isEnable,
        isError = isError,
        isNumber = isNumber,
        notEmpty = notEmpty,
        autoFocus = autoFocus,
        showClear = showClear,
        checkMark = checkMark
    )
}

/**
 * Second form: label as a composable (or customLbl) and placeholder (or placeHolder) as text.
 */
@Composable
fun WaveTextField(
    text: String? = null,
    onValueChange: ((String) -> Unit)? = null,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    placeholder: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    labelIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    isNumber: Boolean = false,
    notEmpty: Boolean = false,
    autoFocus: Boolean = false,
    showClear: Boolean = false,
    checkMark: Boolean = false,
    hasTrailingIcon: Boolean = true,
    // other names used for the same arguments
    value: String? = null,
    fieldVal: String? = null,
    input: String? = null,
    currentValue: String? = null,
    item: String? = null,
    onValueChanged: ((String) -> Unit)? = null,
    onValChange: ((String) -> Unit)? = null,
    onChange: ((String) -> Unit)? = null,
    onChangeText: ((String) -> Unit)? = null,
    onTextChange: ((String) -> Unit)? = null,
    onTextChanged: ((String) -> Unit)? = null,
    onNewText: ((String) -> Unit)? = null,
    onInputChange: ((String) -> Unit)? = null,
    onUpdate: ((String) -> Unit)? = null,
    labelText: String? = null,
    lbl: String? = null,
    title: String? = null,
    tag: String? = null,
    placeHolder: String? = null,
    placeholderText: String? = null,
    hint: String? = null,
    hintText: String? = null,
    textPlaceholder: String? = null,
    leading: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    barCodeButton: (@Composable () -> Unit)? = null,
    isSingleLine: Boolean = false,
    isReadOnly: Boolean = false,
    isEnable: Boolean = true,
    customLbl: (@Composable () -> Unit)? = null,
) {
    // label and customLbl are composables here, so the string names are only the fallback after
    // them.
    val labelString = labelText ?: lbl ?: title ?: tag
    // placeholder is text in this form, so it leads the chain ahead of its aliases.
    val placeholderString = placeholder ?: placeHolder ?: placeholderText ?: hint ?: hintText ?: textPlaceholder
    WaveTextFieldImpl(
        value = text ?: value ?: fieldVal ?: input ?: currentValue ?: item ?: "",
        onValueChange = onValueChange ?: onValueChanged ?: onValChange ?: onChange ?: onChangeText
        ?: onTextChange ?: onTextChanged ?: onNewText ?: onInputChange ?: onUpdate,
        modifier = modifier,
        label = label ?: customLbl ?: labelString?.let { s -> { Text(s) } },
        labelIcon = labelIcon,
        placeholder = placeholderString?.let { s -> { Text(s) } },
        leadingIcon = leadingIcon ?: leading ?: icon,
        trailingIcon = if (hasTrailingIcon) trailingIcon ?: trailing ?: barCodeButton else null,
        suffix = suffix,
        supportingText = supportingText,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        singleLine = singleLine || isSingleLine,
        maxLines = if (singleLine || isSingleLine) 1 else maxLines,
        readOnly = readOnly || isReadOnly,
        enabled = enabled && isEnable,
        isError = isError,
        isNumber = isNumber,
        notEmpty = notEmpty,
        autoFocus = autoFocus,
        showClear = showClear,
        checkMark = checkMark
    )
}

@Composable
private fun WaveTextFieldImpl(
    value: String,
    onValueChange: ((String) -> Unit)?,
    modifier: Modifier,
    label: (@Composable () -> Unit)?,
    labelIcon: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    singleLine: Boolean,
    maxLines: Int,
    readOnly: Boolean,
    enabled: Boolean,
    isError: Boolean,
    isNumber: Boolean,
    notEmpty: Boolean,
    autoFocus: Boolean,
    showClear: Boolean,
    checkMark: Boolean,
) {
    // Remembered so the same requester stays attached across recompositions; it is attached only
    // when autoFocus is set.
    val focusRequester = remember { FocusRequester() }
    // LaunchedEffect(Unit) runs once each time this enters composition, not on recomposition.
    // Turning autoFocus on later starts it then.
    if (autoFocus) {
        LaunchedEffect(Unit) {
            // Waits for the field to be placed; a sheet or dialog that is still opening would
            // otherwise drop the request.
            delay(300)
            // The field carries focusRequester under the same autoFocus condition, which is needed
            // because requestFocus on a requester that is not attached throws.
            focusRequester.requestFocus()
        }
    }
    // Example: "۱۲a3" becomes "123" and a pasted "1,234" becomes "1234". Char.isDigit keeps any
    // Unicode decimal digit, so digits of scripts other than Persian and Arabic-Indic pass through
    // unconverted.
    val change: (String) -> Unit = { newText ->
        val accepted = if (isNumber) latinDigits(newText).filter { it.isDigit() } else newText
        onValueChange?.invoke(accepted)
    }
    // When both are given they share one row with the icon first; when only one is given it is
    // used alone as the label.
    val fieldLabel: (@Composable () -> Unit)? = when {
        label != null && labelIcon != null -> {
            {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    labelIcon()
                    label()
                }
            }
        }

        else -> label ?: labelIcon
    }
    // Only one trailing item shows, in this order of priority: the caller's icon, then the clear
    // button, then the check mark.
    val trailing: (@Composable () -> Unit)? = when {
        trailingIcon != null -> trailingIcon
        // The clear button tests isNotEmpty, so text that is only spaces still offers it. It is
        // hidden when the field cannot be edited.
        showClear && value.isNotEmpty() && enabled && !readOnly -> {
            {
                // Calls the caller directly, skipping the number filter; "" passes that filter
                // unchanged anyway.
                IconButton(onClick = { onValueChange?.invoke("") }) {
                    Icon(Icons.Rounded.Close, contentDescription = null)
                }
            }
        }

        // Uses isNotBlank, so text that is only spaces shows no check.
        checkMark && value.isNotBlank() -> {
            { Icon(Icons.Rounded.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary) }
        }

        else -> null
    }
    // A blank value counts as an error under notEmpty, whitespace included. isNumber switches to
    // the number keyboard only when the caller left keyboardType Unspecified; an explicit type is
    // kept.
    OutlinedTextField(
        value = value,
        onValueChange = change,
        modifier = if (autoFocus) modifier.focusRequester(focusRequester) else modifier,
        enabled = enabled,
        readOnly = readOnly,
        label = fieldLabel,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailing,
        suffix = suffix,
        supportingText = supportingText,
        isError = isError || (notEmpty && value.isBlank()),
        visualTransformation = visualTransformation,
        keyboardOptions = if (isNumber && keyboardOptions.keyboardType == KeyboardType.Unspecified)
            keyboardOptions.copy(keyboardType = KeyboardType.Number) else keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = RoundedCornerShape(12.dp)
    )
}

/**
 * Turns Persian (U+06F0..) and Arabic-Indic (U+0660..) digits into Latin digits, leaving every
 * other character as it is.
 */
internal fun latinDigits(text: String): String {
    // Each character maps to exactly one character, so the output has the input's length.
    val out = StringBuilder(text.length)
    for (c in text) {
        out.append(
            when (c) {
                in '\u06F0'..'\u06F9' -> '0' + (c - '\u06F0')
                in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
                else -> c
            }
        )
    }
    return out.toString()
}
