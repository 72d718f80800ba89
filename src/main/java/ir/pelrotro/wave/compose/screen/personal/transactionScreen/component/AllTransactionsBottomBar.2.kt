package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable functions are named in PascalCase like types, which the Kotlin function naming
 * inspection flags, so each icon suppresses that warning.
 */
@Suppress("FunctionName")
@Composable
private fun SettingsIcon() {
    // The contentDescription strings are the Persian labels that screen readers announce for each
    // icon.
    Icon(Icons.Rounded.Settings, contentDescription = "تنظیمات")
}

@Suppress("FunctionName")
@Composable
private fun SelectAllIcon() = Icon(
    Icons.Rounded.DoneAll,
    contentDescription = "انتخاب همه"
)

@Suppress("FunctionName")
@Composable
private fun AddIcon() = Icon(Icons.Rounded.Add, contentDescription = "تراکنش شخصی")

@Suppress("FunctionName")
@Composable
private fun SearchIcon() = Icon(Icons.Filled.Search, contentDescription = "جستجو")
