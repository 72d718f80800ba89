/*
 * Keeps single shared composable lambdas for search card slots: amount field labels, a search
 * icon, and a block with a RowScope receiver that renders FabButtons, so it can be passed wherever
 * row content is expected.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

// Content of the bottom card row
internal val fabButtonsContent: @Composable RowScope.() -> Unit = {
    FabButtons()
}

/**
 * Resolved from resources at composition time, so the label follows the active locale.
 */
internal val fromAmountLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.from_amount))
}

internal val toAmountLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.to_amount))
}

internal val searchIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Search, contentDescription = "\u062c\u0633\u062a\u062c\u0648")
}
