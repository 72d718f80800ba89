/*
 * Keeps the reusable composable pieces of the invoice profit report screen as top-level values, so
 * callers get the same lambda objects on every recomposition instead of new ones. The values cover
 * the loading placeholder, the filter panel driven by its open flag, the app bar title and its
 * three icons, and the table header cells. The header lambda lays out five cells in a tinted row,
 * with weights that set each column's share of the width, and then draws a divider under that row.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.compose.screen.business.reportScreens.component.TableCell

/**
 * Ignores the scaffold padding it receives and always shows the loading screen.
 */
internal val lambda1: (@Composable (PaddingValues) -> Unit) = { paddingValues ->
    LoadingScreen()
}

/**
 * Passes the open flag straight to FilterScreen, which decides what to render in each state.
 */
internal val lambda2: (@Composable (Boolean) -> Unit) = { isFilterOpen ->
    FilterScreen(isFilterOpen)
}

internal val lambda3: (@Composable RowScope.() -> Unit) = {
    TableCell(
        "کد فاکتور",
        modifier = Modifier.weight(1f)
    )
}

internal val lambda4: (@Composable () -> Unit) = { Text("گزارش سود  فاکتور") }

internal val lambda5: (@Composable () -> Unit) = {
    Icon(Icons.Rounded.Info, contentDescription = "info")
}

internal val lambda6: (@Composable () -> Unit) = {
    Icon(Icons.Rounded.FilterList, contentDescription = "filter")
}

internal val lambda7: (@Composable () -> Unit) = {
    Icon(Icons.Rounded.Settings, contentDescription = "settings")
}

// Header row of the profit table followed by a divider
internal val lambda8: (@Composable LazyItemScope.() -> Unit) = {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primary.copy(.4f))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weights add up to 8.5, so this index column gets about 6 percent of the row width
        // and each of the four 2-weight columns gets about 24 percent.
        TableCell(
            "ردیف",
            modifier = Modifier.weight(.5f)
        )

        TableCell(
            "عنوان",
            modifier = Modifier.weight(2f)
        )
        TableCell(
            "تاریخ",
            modifier = Modifier.weight(2f)
        )
        TableCell(
            "سود قبل تخفیف",
            modifier = Modifier.weight(2f)
        )
        TableCell(
            "سود بعد تخفیف",
            modifier = Modifier.weight(2f)
        )

    }
    Divider(
        modifier = Modifier
            .fillMaxWidth(),
        thickness = 2.dp,
        color = MaterialTheme.colorScheme.primary
    )
}
