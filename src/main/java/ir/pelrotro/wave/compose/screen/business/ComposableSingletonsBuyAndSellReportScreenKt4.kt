/*
 * Stores a composable that draws the rounded Search icon with a fixed content description,
 * matching lambda_3 in ComposableSingletonsBedBesReportScreenKt.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val ComposableSingletonsBuyAndSellReportScreenKt4: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Search,
        contentDescription = "جستجو"
    )
}
