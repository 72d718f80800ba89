/*
 * Small pieces of the category screen: a hint row whose text follows the screen's current mode,
 * and a divider. WaveGuide reads actMode from the uiState flow of CategoryScreenVM, so the hint
 * changes as soon as the mode in the state changes. Any mode it does not list falls back to the
 * editing hint. MyHr adds nothing beyond a full-width divider in the theme's outline colour.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM

/**
 * One-line hint above the category grid, telling what a tap on a category does in the current
 * mode (the same modes CategoryItem acts on: 1442/1443 pick a category, 5523 selects several,
 * otherwise the category opens for editing).
 */
@Composable
fun WaveGuide(screenVM: CategoryScreenVM = hiltViewModel()) {
    // Only the current value is read, but the composable still recomposes on each new uiState,
    // even when actMode is unchanged.
    val actMode = screenVM.uiState.collectAsState().value.actMode
    // actMode is compared against the three KEYS constants. A mode that matches none of them gets
    // the else text.
    val text = when (actMode) {
        KEYS.CAT_MODE_onlySELECT_ICON -> "روی دسته مورد نظر بزنید تا انتخاب شود."
        KEYS.CAT_MODE_FULLMANAGEwithSELCT_ICON -> "روی دسته مورد نظر بزنید تا انتخاب شود. برای ویرایش، دسته را نگه دارید."
        KEYS.CAT_MODE_onlyMultiSelect -> "روی دسته‌ها بزنید تا انتخاب یا از انتخاب خارج شوند."
        else -> "برای ویرایش هر دسته روی آن بزنید. زیردسته‌ها با دکمه کنار دسته اصلی باز می‌شوند."
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null because the text beside the icon carries the meaning, so
        // screen readers skip the icon.
        Icon(
            Icons.Rounded.Info,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(modifier = Modifier.size(5.dp))
        Text(
            text,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/** Thin rule that closes a group of the category grid. */
@Composable
fun MyHr(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.outlineVariant
    )
}
