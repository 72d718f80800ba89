package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import io.sentry.compose.SentryModifier.sentryTag
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Rounded one-line search field. Each keystroke goes to onValueChange (or, when only onSearch is
 * given, to onSearch); the keyboard's search key calls onSearch, or onDone, and closes the
 * keyboard. Without a leading slot a search icon is shown, and without a placeholder "search ...".
 *
 * Positional form: `WaveSearchBar(Modifier, query, { leading }) { onValueChange }`. The text may
 * also be passed as value / text / searchState / searchWord / searchText / niddle, the leading
 * slot as leading / leadingIcon / iconFirst / lendersBringer, the trailing slot as trailingIcon /
 * newSuffix, and the change callback as onTextChanged / onTextValue / onSearchChanged.
 */
@Composable
fun WaveSearchBar(
    modifier: Modifier = Modifier,
    query: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    colors: TextFieldColors? = null,
    enabled: Boolean = true,
    value: String? = null,
    text: String? = null,
    searchState: String? = null,
    searchWord: String? = null,
    searchText: String? = null,
    niddle: String? = null,
    desc: String? = null,
    leading: (@Composable () -> Unit)? = null,
    iconFirst: (@Composable () -> Unit)? = null,
    lendersBringer: (@Composable () -> Unit)? = null,
    newSuffix: (@Composable () -> Unit)? = null,
    onTextChanged: ((String) -> Unit)? = null,
    onTextValue: ((String) -> Unit)? = null,
    onSearchChanged: ((String) -> Unit)? = null,
    onSearch: ((String) -> Unit)? = null,
    onDone: ((String) -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
) {
    // The field shows only what the caller passes in, and typing changes nothing until the caller
    // feeds the new text back. The first non-null alias wins, with desc last.
    val current = query ?: value ?: text ?: searchState ?: searchWord ?: searchText ?: niddle ?: desc ?: ""
    // With no change callback, onSearch receives every keystroke. When onValueChange or one of its
    // aliases is given, onSearch is called only from the search key.
    val change = onValueChange ?: onTextChanged ?: onTextValue ?: onSearchChanged ?: onSearch
    // onSearch wins over onDone.
    val submit = onSearch ?: onDone
    // The focus manager is read here, during composition, because the search-key lambda cannot
    // read composition locals.
    val focusManager = LocalFocusManager.current
    // The search key submits the text from the last composition and then clears focus, which
    // closes the keyboard. A leading slot given under any of its names replaces the search icon.
    // Without colors, searchColors() is used.
    TextField(
        value = current,
        onValueChange = { change?.invoke(it) },
        modifier = modifier,
        enabled = enabled,
        singleLine = true,
        placeholder = placeholder ?: {
            // The placeholder is the search string resource followed by " ...", kept to one line.
            Text(stringResource(R.string.search) + " ...", modifier = Modifier.sentryTag("<anonymous>").fillMaxWidth(), maxLines = 1)
        },
        leadingIcon = leadingIcon ?: leading ?: iconFirst ?: lendersBringer
        ?: { Icon(Icons.Rounded.Search, contentDescription = "جستجو", modifier = Modifier.sentryTag("<anonymous>")) },
        trailingIcon = trailingIcon ?: newSuffix,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            submit?.invoke(current)
            focusManager.clearFocus()
        }),
        shape = RoundedCornerShape(28.dp),
        colors = colors ?: searchColors()
    )
}
