package ir.pelrotro.wave.compose.screen.common.recivesScreen.compnent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cached
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * Stored as a composable lambda so it can be passed directly as an icon slot. The Persian literal
 * is the icon's content description, read by accessibility services, and is not a string resource.
 */
private val changeStatusIcon: @Composable () -> Unit = {
    Icon(
        Icons.Rounded.Cached,
        "تغییر وضعیت"
    )
}

private val changeStatusTitle: @Composable () -> Unit = {
    Text(
        text = androidx.compose.ui.res.stringResource(R.string.change_check_status),
        style = MaterialTheme.typography.titleSmall
    )
}

/**
 * The RowScope receiver lets this lambda fill button content slots, which take RowScope content;
 * both button texts use this shape.
 */
private val cancelText: @Composable RowScope.() -> Unit = {
    Text(androidx.compose.ui.res.stringResource(R.string.cancel))
}

private val cashCheckText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cash_check)
    )
}
