/*
 * Renders the business reports section of the main screen: a title, then a shadowed card holding
 * seven report shortcuts. The shortcuts sit in a FlowRow whose items-per-row count depends on the
 * current screen width. Each shortcut navigates the given NavController to its own route string
 * when tapped. With a null controller the shortcuts still render, but clicks do nothing.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.business

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.Group
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Plagiarism
import androidx.compose.material.icons.rounded.ShowChart
import androidx.compose.material.icons.rounded.Today
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.ReportShortcut

/**
 * Emits the title Text and the card as two sibling nodes without a wrapping layout, so the
 * caller's parent layout decides how they are stacked.
 */
@Composable
fun ReportCard(controller: NavController?) {
    // Reads the current configuration's screen width, so the value follows rotation. For example,
    // a 411dp-wide portrait phone gives 1 shortcut per row, while 800dp in landscape gives 2.
    val smallestScreenWidth = Dp(LocalConfiguration.current.screenWidthDp.toFloat())
    Text(
        text = stringResource(id = R.string.business_reports),
        style = MaterialTheme.typography.titleSmall
    )
    WaveShadowCard {
        // Every shortcut has weight 1f, so items in a row split its width equally. With 2 per row
        // and seven shortcuts, the last row holds only the final shortcut, which then fills the
        // whole row width.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            // two shortcuts per row on screens wider than 600dp
            maxItemsInEachRow = if (smallestScreenWidth > 600.dp) 2 else 1,
        ) {
            // remember keyed on controller keeps the same onClick lambda across recompositions and
            // rebuilds it only when a different controller is passed. This keeps ReportShortcut's
            // parameters stable.
            ReportShortcut(
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.Person,
                title = stringResource(id = R.string.specific_persons),
                subtitle = stringResource(id = R.string.account_details),
                onClick = remember(controller) {
                    {
                        // Route strings are matched exactly and case-sensitively against the
                        // destinations registered in the navigation graph. Navigating to a route
                        // not in the graph makes navigate throw.
                        controller?.navigate("A1Report")
                    }
                }
            )
            ReportShortcut(
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.Plagiarism,
                title = stringResource(id = R.string.search_invoices),
                subtitle = stringResource(id = R.string.invoice_purchase_sale_visitor),
                superscript = true,
                onClick = remember(controller) {
                    {
                        controller?.navigate("invoiceReport")
                    }
                }
            )
            // The title is built by joining two separate string resources with a single space,
            // rather than from one combined resource.
            ReportShortcut(
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.Category,
                title = stringResource(id = R.string.buy_and_sell) + " " + stringResource(R.string.goods_services),
                subtitle = stringResource(id = R.string.itemized_and_total_purchase_sale),
                onClick = remember(controller) {
                    {
                        // Route casing differs from "A1Report" above, so each string must match
                        // its registered destination as written.
                        controller?.navigate("a2Report")
                    }
                }
            )
            ReportShortcut(
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.ShowChart,
                title = stringResource(id = R.string.short_term_invoice_profit),
                subtitle = stringResource(id = R.string.for_weekly_and_monthly_periods),
                superscript = true,
                onClick = remember(controller) {
                    {
                        controller?.navigate("a3Report")
                    }
                }
            )
            ReportShortcut(
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.Today,
                title = stringResource(id = R.string.periodic_profit),
                subtitle = stringResource(id = R.string.for_6months_1year),
                onClick = remember(controller) {
                    {
                        controller?.navigate("a4Report")
                    }
                }
            )
            ReportShortcut(
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.Group,
                title = stringResource(id = R.string.debtors_creditors),
                subtitle = stringResource(id = R.string.account_balance_individuals),
                superscript = true,
                onClick = remember(controller) {
                    {
                        controller?.navigate("a5Report")
                    }
                }
            )
            // Last item in the card, so showDivider is turned off for it, unlike the six shortcuts
            // before it.
            ReportShortcut(
                modifier = Modifier.weight(1f),
                icon = Icons.Rounded.BarChart,
                title = stringResource(id = R.string.other_reports),
                subtitle = stringResource(id = R.string.no_purchase_specific_purchase_most_returns_unsettled_balance),
                showDivider = false,
                onClick = remember(controller) {
                    {
                        // The safe call skips navigation when controller is null, as in every
                        // other shortcut.
                        controller?.navigate("otherReport")
                    }
                }
            )
        }
    }
}
