/*
 * Holds ready-made composable lambdas for a report screen: one that fills a row-scoped slot with
 * FabButtons, and icons for search, spreadsheet export, print, call and SMS actions. Each is a val
 * on one object, so every read returns the same lambda instance rather than a new one. The icon
 * lambdas keep no state and read resources and theme colors only when they are composed.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search as FilledSearch
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R

internal object ComposableSingletonsBedBesReportScreenKt {

    internal val lambda_1: @Composable (Boolean) -> Unit = ComposableSingletonsBedBesReportScreenKt1

    /**
     * The RowScope receiver lets this fill a row-scoped slot; its body only calls FabButtons, the
     * same as ComposableSingletonsBuyAndSellReportScreenKt3.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        FabButtons()
    }

    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = "جستجو"
        )
    }

    /**
     * Loads its icon from a drawable resource through painterResource, which is itself composable
     * and so runs during composition, unlike the vector icons taken from Icons.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_export_excel),
            contentDescription = "اکسل"
        )
    }

    internal val lambda_5: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Print,
            contentDescription = "پرینت"
        )
    }

    /**
     * Uses the same description as lambda_3 but the filled Search vector, imported under the alias
     * FilledSearch so it does not clash with the rounded one.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.FilledSearch,
            contentDescription = "جستجو"
        )
    }

    /**
     * Fixed at 24 dp and tinted with the theme's secondary color, which is read from MaterialTheme
     * at composition time and so follows the current theme; lambda_8 does the same with primary.
     */
    internal val lambda_7: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Call,
            contentDescription = "call",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
    }

    internal val lambda_8: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Sms,
            contentDescription = "sms",
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
