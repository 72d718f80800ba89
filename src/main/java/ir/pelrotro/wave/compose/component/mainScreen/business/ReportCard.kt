/*
 * Shows a business-reports heading and a shadowed card of seven report shortcuts, each of which
 * opens a navigation route when clicked. A FlowRow arranges the shortcuts, and the screen width in
 * dp decides how many go in a row. Every shortcut gets weight(1f), so the items in a row split the
 * width equally. The controller is called with a safe call, so a null controller turns every click
 * into a no-op.
 */
package ir.pelrotro.wave.compose.component.mainScreen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.mainScreen.ReportShortcut

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ReportCard(controller: NavController?) {
    // Read through LocalConfiguration, so the width follows configuration changes such as
    // rotation. For example, at 720dp two items fit per row and the seven items form four rows,
    // while at 400dp each item gets its own row.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The heading is a sibling of the card rather than its child, so the caller's layout decides
    // how the two stack.
    Text("گزارشات تجاری", style = MaterialTheme.typography.titleSmall)
    WaveShadowCard {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top,
            // two shortcuts per row on wide screens, one otherwise
            maxItemsInEachRow = if (screenWidth > 600.dp) 2 else 1,
        ) {
            // Only this shortcut passes a fifth positional Modifier; the other six rely on the
            // defaults for that parameter.
            ReportShortcut(
                Icons.Rounded.Person,
                "معین اشخاص",
                "ریز‌حساب طرف حساب‌ها",
                Modifier.weight(1f),
                Modifier,
            ) {
                controller?.navigate("MoeenReport")
            }
            // The second, fourth and sixth items set hasDividerAtEnd. With two items per row,
            // these are the last item of each full row.
            ReportShortcut(
                Icons.Rounded.Plagiarism,
                "جستجوی فاکتور‌ها",
                "فاکتور خرید، فروش، ویزیتور خاص و...",
                Modifier.weight(1f),
                hasDividerAtEnd = true
            ) {
                controller?.navigate("factorReport")
            }
            ReportShortcut(
                Icons.Rounded.Category,
                "خرید و فروش کالا/‌خدمات",
                "ریز و جمع خرید و فروش کالا/‌خدمات",
                Modifier.weight(1f)
            ) {
                controller?.navigate("buyAndSellReport")
            }
            ReportShortcut(
                Icons.Rounded.ShowChart,
                "سود فاکتور‌ها (کوتاه مدت)",
                "برای دوره‌های هفتگی و ماهانه",
                Modifier.weight(1f),
                hasDividerAtEnd = true
            ) {
                controller?.navigate("factorProfit")
            }
            ReportShortcut(
                Icons.Rounded.Today,
                "سود دوره‌ای",
                "برای دوره‌های ۶ماهه، یکساله...",
                Modifier.weight(1f)
            ) {
                controller?.navigate("periodReport")
            }
            ReportShortcut(
                Icons.Rounded.Group,
                "بدهکاران/‌بستانکاران",
                "مانده حساب اشخاص",
                Modifier.weight(1f),
                hasDividerAtEnd = true
            ) {
                controller?.navigate("bedBesReport")
            }
            // The last item is the only one that turns off hasDividerAtBottom.
            ReportShortcut(
                Icons.Rounded.BarChart,
                "گزارشات دیگر",
                "عدم خرید، خرید خاص، بیشترین مرجوعی، دارای ف. تسویه نشده",
                Modifier.weight(1f),
                hasDividerAtBottom = false
            ) {
                // Each route string must match a destination in the controller's graph, because
                // navigate throws for a route it cannot resolve.
                controller?.navigate("otherReport")
            }
        }
    }
}
