/*
 * Resolves the many alias arguments of two public amount-field forms into one set and hands it to
 * WavePriceTextFieldImpl, which holds all of the behaviour. Every edit passes through cleanAmount
 * before it reaches the caller's callback, so the callback only receives digits with at most one
 * point, or an empty string. Edits can be typed, returned by the calculator or produced by the
 * percent dialog. The field is controlled: it always displays the value it is given, and
 * ThousandsSeparatorTransformation adds commas only on screen. percentOf turns a base and a typed
 * percentage into a new amount.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Percent
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.random.Random

/*
 * Amount field. It keeps the amount as plain digits (with at most one decimal point when
 * supportDecimal is set) and shows it with thousands separators, e.g. 1250000 as 1,250,000.
 * Persian and Arabic digits typed by the user are turned into Latin digits; any other character is
 * dropped.
 *
 * With a navController (navController / controller / endAction) a calculator button opens the
 * calculator screen and writes its result into the field; showCalculator = false hides it.
 * percentCalculator is a base amount: a percent button asks for a percentage and fills in that
 * share of the base (e.g. base 200000 and 15 gives 30000).
 *
 * As for WaveTextField, the same arguments are accepted under the names the screens use, and
 * there are two forms: label as text with a composable placeholder, or label as a composable with
 * a text placeholder.
 */
@Composable
fun WavePriceTextField(
    value: String? = null,
    onValueChange: ((String) -> Unit)? = null,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    mPrefix: (@Composable () -> Unit)? = null,
    extraLabel: (@Composable () -> Unit)? = null,
    navController: NavController? = null,
    id: Int? = null,
    showCalculator: Boolean = true,
    percentCalculator: String? = null,
    supportDecimal: Boolean = false,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    isError: Boolean = false,
    notEmpty: Boolean = false,
    showClearButton: Boolean = false,
    contentDescription: String? = null,
    isPrice: Boolean = true,
    formatPrice: Boolean = true,
    enableDigitSeparator: Boolean = true,
    filterByAllowedLanguages: Boolean = true,
    // other names used for the same arguments
    text: String? = null,
    item: String? = null,
    input: String? = null,
    amount: String? = null,
    number: String? = null,
    price: String? = null,
    onValueChanged: ((String) -> Unit)? = null,
    onChange: ((String) -> Unit)? = null,
    onUpdate: ((String) -> Unit)? = null,
    onInputChange: ((String) -> Unit)? = null,
    onPriceChanged: ((String) -> Unit)? = null,
    onPriceChange: ((String) -> Unit)? = null,
    onNumberChange: ((String) -> Unit)? = null,
    hint: String? = null,
    textPlaceholder: String? = null,
    postfixText: String? = null,
    suffixText: String? = null,
    unit: String? = null,
    controller: NavController? = null,
    endAction: NavController? = null,
) {
    // In this form placeholder is already a composable, so only hint and textPlaceholder need
    // wrapping in Text, and a given placeholder wins over both.
    val placeholderText = hint ?: textPlaceholder
    // Each alias chain takes the first non-null argument from left to right, so value beats text,
    // which beats item, and with none set the field starts empty. extraLabel replaces label, and a
    // composable suffix replaces postfixText, suffixText and unit. Separators are drawn only when
    // isPrice, formatPrice and enableDigitSeparator are all true, so isPrice = false alone turns
    // them off.
    WavePriceTextFieldImpl(
        value = value ?: text ?: item ?: input ?: amount ?: number ?: price ?: "",
        onValueChange = onValueChange ?: onValueChanged ?: onChange ?: onUpdate ?: onInputChange
        ?: onPriceChanged ?: onPriceChange ?: onNumberChange,
        modifier = modifier,
        label = extraLabel ?: label?.let { s -> { Text(s) } },
        placeholder = placeholder ?: placeholderText?.let { s -> { Text(s) } },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        suffix = suffix ?: (postfixText ?: suffixText ?: unit)?.let { s -> { Text(s) } },
        prefix = mPrefix,
        navController = navController ?: controller ?: endAction,
        calculatorKey = id,
        showCalculator = showCalculator,
        percentBase = percentCalculator,
        supportDecimal = supportDecimal,
        maxLength = maxLength,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        enabled = enabled,
        isError = isError,
        notEmpty = notEmpty,
        showClearButton = showClearButton,
        contentDescription = contentDescription,
        separators = isPrice && formatPrice && enableDigitSeparator,
        convertDigits = filterByAllowedLanguages
    )
}

/**
 * Second form: label as a composable and placeholder as text.
 */
@Composable
fun WavePriceTextField(
    value: String? = null,
    onValueChange: ((String) -> Unit)? = null,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    placeholder: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    mPrefix: (@Composable () -> Unit)? = null,
    extraLabel: (@Composable () -> Unit)? = null,
    navController: NavController? = null,
    id: Int? = null,
    showCalculator: Boolean = true,
    percentCalculator: String? = null,
    supportDecimal: Boolean = false,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    isError: Boolean = false,
    notEmpty: Boolean = false,
    showClearButton: Boolean = false,
    contentDescription: String? = null,
    isPrice: Boolean = true,
    formatPrice: Boolean = true,
    enableDigitSeparator: Boolean = true,
    filterByAllowedLanguages: Boolean = true,
    // other names used for the same arguments
    text: String? = null,
    item: String? = null,
    input: String? = null,
    amount: String? = null,
    number: String? = null,
    price: String? = null,
    onValueChanged: ((String) -> Unit)? = null,
    onChange: ((String) -> Unit)? = null,
    onUpdate: ((String) -> Unit)? = null,
    onInputChange: ((String) -> Unit)? = null,
    onPriceChanged: ((String) -> Unit)? = null,
    onPriceChange: ((String) -> Unit)? = null,
    onNumberChange: ((String) -> Unit)? = null,
    hint: String? = null,
    textPlaceholder: String? = null,
    postfixText: String? = null,
    suffixText: String? = null,
    unit: String? = null,
    controller: NavController? = null,
    endAction: NavController? = null,
    labelContent: Unit = Unit,
) {
    // The text placeholder comes first, then hint, then textPlaceholder, and the winner is always
    // wrapped in Text.
    val placeholderText = placeholder ?: hint ?: textPlaceholder
    // Resolves aliases as the first form does, except that label is already a composable and is
    // passed through unless extraLabel is set.
    WavePriceTextFieldImpl(
        value = value ?: text ?: item ?: input ?: amount ?: number ?: price ?: "",
        onValueChange = onValueChange ?: onValueChanged ?: onChange ?: onUpdate ?: onInputChange
        ?: onPriceChanged ?: onPriceChange ?: onNumberChange,
        modifier = modifier,
        label = extraLabel ?: label,
        placeholder = placeholderText?.let { s -> { Text(s) } },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        suffix = suffix ?: (postfixText ?: suffixText ?: unit)?.let { s -> { Text(s) } },
        prefix = mPrefix,
        navController = navController ?: controller ?: endAction,
        calculatorKey = id,
        showCalculator = showCalculator,
        percentBase = percentCalculator,
        supportDecimal = supportDecimal,
        maxLength = maxLength,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        enabled = enabled,
        isError = isError,
        notEmpty = notEmpty,
        showClearButton = showClearButton,
        contentDescription = contentDescription,
        separators = isPrice && formatPrice && enableDigitSeparator,
        convertDigits = filterByAllowedLanguages
    )
}

/**
 * It keeps no copy of the text, so a caller that does not write the cleaned string back to value
 * sees no change, and with a null onValueChange typing has no visible effect.
 */
@Composable
private fun WavePriceTextFieldImpl(
    value: String,
    onValueChange: ((String) -> Unit)?,
    modifier: Modifier,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)?,
    prefix: (@Composable () -> Unit)?,
    navController: NavController?,
    calculatorKey: Int?,
    showCalculator: Boolean,
    percentBase: String?,
    supportDecimal: Boolean,
    maxLength: Int?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    enabled: Boolean,
    isError: Boolean,
    notEmpty: Boolean,
    showClearButton: Boolean,
    contentDescription: String?,
    separators: Boolean,
    convertDigits: Boolean,
) {
    // Without an id, a random key is made once and saved with rememberSaveable, so CalculatorIcon
    // gets the same key across recompositions and restored state.
    val key = calculatorKey ?: rememberSaveable { Random.nextInt() }
    // Saveable, so an open percent dialog stays open after the activity is recreated.
    var showPercentDialog by rememberSaveable { mutableStateOf(false) }
    // This is the single entry for typed text, the calculator result and the percent result, so
    // all three obey the same decimal, length and digit rules.
    val update: (String) -> Unit = { typed ->
        onValueChange?.invoke(cleanAmount(typed, supportDecimal, maxLength, convertDigits))
    }
    // A disabled field hides the percent, calculator and clear buttons alike, and the clear button
    // also needs some text to clear.
    val showPercent = percentBase != null && enabled
    val showCalc = navController != null && showCalculator && enabled
    val showClear = showClearButton && value.isNotEmpty() && enabled

    // This is null when there is nothing to show, so the field gets no trailing slot at all rather
    // than an empty Row.
    val trailing: (@Composable () -> Unit)? =
        if (trailingIcon == null && !showPercent && !showCalc && !showClear) null else {
            {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The caller's own trailing icon comes first, then clear, percent and
                    // calculator, in that fixed order.
                    trailingIcon?.invoke()
                    if (showClear) {
                        // Sends an empty string straight to the caller, skipping cleanAmount,
                        // since empty text needs no cleaning.
                        IconButton(onClick = { onValueChange?.invoke("") }) {
                            Icon(Icons.Rounded.Close, contentDescription = null)
                        }
                    }
                    if (showPercent) {
                        IconButton(onClick = { showPercentDialog = true }, content = discountPercentIcon)
                    }
                    if (showCalc) {
                        // The !! holds because showCalc is true only when navController is
                        // non-null. Rounding is requested exactly when decimals are not allowed.
                        // The result returns through update, so it is cleaned like typed text.
                        CalculatorIcon(
                            key = key,
                            navController = navController!!,
                            defValue = value,
                            roundResult = !supportDecimal,
                            onResult = update
                        )
                    }
                }
            }
        }

    // isError also turns on when notEmpty is set and the value is blank, so a required field shows
    // as an error before anything is typed. The caller's keyboardOptions replace the default
    // entirely, and without them supportDecimal picks a decimal or a number keyboard.
    OutlinedTextField(
        value = value,
        onValueChange = update,
        modifier = if (contentDescription != null)
            modifier.semantics { this.contentDescription = contentDescription } else modifier,
        enabled = enabled,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailing,
        prefix = prefix,
        suffix = suffix,
        isError = isError || (notEmpty && value.isBlank()),
        visualTransformation = if (separators) ThousandsSeparatorTransformation else VisualTransformation.None,
        keyboardOptions = keyboardOptions ?: KeyboardOptions(
            keyboardType = if (supportDecimal) KeyboardType.Decimal else KeyboardType.Number
        ),
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        shape = RoundedCornerShape(12.dp)
    )

    // percentBase is checked again so it can be passed as a non-null String. When the base or the
    // typed percentage does not parse, percentOf gives null and the field is left unchanged.
    if (showPercentDialog && percentBase != null) {
        WaveInputDialog(
            title = stringResource(R.string.percent),
            icon = Icons.Rounded.Percent,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            onCloseClick = { showPercentDialog = false },
            onConfirmClick = { typed ->
                showPercentDialog = false
                percentOf(percentBase, latinDigits(typed), supportDecimal)?.let { update(it) }
            }
        )
    }
}

/**
 * Keeps digits (and one decimal point when allowed), turning Persian and Arabic digits into Latin
 * ones when convertDigits is set, and cuts the integer part to maxLength digits.
 */
internal fun cleanAmount(text: String, supportDecimal: Boolean, maxLength: Int?, convertDigits: Boolean = true): String {
    // Conversion runs before filtering, so digits latinDigits maps to '0'..'9' are kept below.
    // Without convertDigits, digits of other scripts are dropped.
    val source = if (convertDigits) latinDigits(text) else text
    val out = StringBuilder()
    var hasPoint = false
    for (c in source) {
        when {
            c in '0'..'9' -> out.append(c)
            supportDecimal && !hasPoint && (c == '.' || c == '\u066B' || c == '/') -> {
                hasPoint = true
                out.append('.')
            }
        }
    }
    var result = out.toString()
    // maxLength counts only integer digits, keeps the leading ones and never shortens the decimal
    // part. For example "123456.78" with maxLength 3 gives "123.78".
    if (maxLength != null) {
        val point = result.indexOf('.')
        val integer = if (point >= 0) result.substring(0, point) else result
        if (integer.length > maxLength) {
            result = integer.take(maxLength) + if (point >= 0) result.substring(point) else ""
        }
    }
    return result
}

/**
 * percent % of base, or null when either is not a number. Rounded to a whole amount unless
 * decimals are allowed (then to two places).
 */
internal fun percentOf(base: String, percent: String, supportDecimal: Boolean): String? {
    // Both inputs are cleaned with decimals allowed and no limit, so a formatted base such as
    // "1,250,000" still parses. Text with no digits becomes "" and gives null.
    val b = cleanAmount(base, true, null).toBigDecimalOrNull() ?: return null
    val p = cleanAmount(percent, true, null).toBigDecimalOrNull() ?: return null
    // Dividing by 100 always yields a terminating decimal, so the exact divide does not throw. For
    // example, base 1234.5 and 10 give 123.45, which stays "123.45" with decimals and becomes
    // "123" otherwise.
    val result = b.multiply(p).divide(BigDecimal(100))
    // stripTrailingZeros turns 12.50 into 12.5. toPlainString keeps a stripped 100 from printing
    // as 1E+2.
    return if (supportDecimal) result.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    else result.setScale(0, RoundingMode.HALF_UP).toPlainString()
}

/**
 * Shows the digits of the integer part in groups of three, separated by commas; a decimal part is
 * shown as it is. The cursor keeps its place among the digits.
 */
internal object ThousandsSeparatorTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val point = raw.indexOf('.')
        val integer = if (point >= 0) raw.substring(0, point) else raw
        val rest = if (point >= 0) raw.substring(point) else ""
        val grouped = StringBuilder()
        // commaBefore[i]: how many commas come before raw index i
        val commaBefore = IntArray(raw.length + 1)
        var commas = 0
        // A comma goes before index i whenever the digits from i to the end form a multiple of
        // three. For "1250000" that happens at i = 1 and i = 4, giving "1,250,000", and
        // commaBefore becomes 0,1,1,1,2,2,2.
        for (i in integer.indices) {
            if (i > 0 && (integer.length - i) % 3 == 0) {
                grouped.append(',')
                commas++
            }
            commaBefore[i] = commas
            grouped.append(integer[i])
        }
        // Offsets in the decimal part and the end offset all take the full comma count, because no
        // commas follow the integer part.
        for (i in integer.length..raw.length) commaBefore[i] = commas
        grouped.append(rest)
        val out = grouped.toString()
        val mapping = object : OffsetMapping {
            // Shifts a raw offset by the commas before it, so raw 4 in "1250000" maps to 6 in
            // "1,250,000".
            override fun originalToTransformed(offset: Int): Int {
                val o = offset.coerceIn(0, raw.length)
                return (o + commaBefore[o]).coerceIn(0, out.length)
            }

            // Subtracts the commas left of the transformed offset, so 6 in "1,250,000" maps back
            // to 4.
            override fun transformedToOriginal(offset: Int): Int {
                val o = offset.coerceIn(0, out.length)
                val commasBefore = out.substring(0, o).count { it == ',' }
                return (o - commasBefore).coerceIn(0, raw.length)
            }
        }
        return TransformedText(AnnotatedString(out), mapping)
    }
}
