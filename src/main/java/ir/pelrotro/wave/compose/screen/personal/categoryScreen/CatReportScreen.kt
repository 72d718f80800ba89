/*
 * Renders a per-category income and expense report, with a printable HTML version kept in the view
 * model. CatReportScreen collects uiState from CatReportScreenVM and builds a scaffold. Its bottom
 * bar sets showSearchCard, which brings up the search card. Content adds the help dialog, the list
 * and a scroll-to-top button, and turns an item click into a navigation route. CatList sums rec
 * and pay over uiState.catReports, builds table rows and a filled print template, and writes them
 * back to the view model only when they differ. The hiltViewModel() defaults in Content and
 * CatList resolve to the same instance as long as they share the screen's ViewModelStoreOwner.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.CategoryReport
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.catReport.CatReportBottomBar
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.catReport.CatReportItem
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.catReport.CatReportSearchCard
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.catReport.CatReportStatisticCard

@Composable
fun CatReportScreen(navController: NavController, screenVM: CatReportScreenVM = hiltViewModel()) {
    // Every new uiState emission recomposes the scaffold and the search-card toggle below it.
    val uiState by screenVM.uiState.collectAsState()
    Scaffold(modifier = Modifier.sentryTag("CatReportScreen"),
        topBar = {
            SimpleTopBar(stringResource(R.string.expenses_chart), onBackClick = {
                navController.popBackStack()
            })
        }, bottomBar = {
            CatReportBottomBar(onAddClick = {
                screenVM.updateShowSearchCard(true)
            })
        }, content = { paddings ->
            Content(
                paddingValues = paddings,
                controller = navController,
                vm = screenVM,
                uiState = uiState
            )
        })
    // Animates between shown and hidden as showSearchCard changes; the bottom bar's add action is
    // what sets it to true.
    WaveAnimatedContent(
        targetState = uiState.showSearchCard,
        modifier = Modifier.sentryTag("CatReportScreen")
    ) { show ->
        if (show) {
            CatReportSearchCard(navController)
        }
    }
}


@Composable
private fun Content(
    paddingValues: PaddingValues,
    controller: NavController,
    vm: CatReportScreenVM = hiltViewModel(),
    uiState: CatReportUiState = vm.uiState.collectAsState().value,
) {
    val context = LocalContext.current
    // The dialog stays composed while showHelpDialog is true; its close action clears the flag in
    // the view model.
    if (uiState.showHelpDialog) {
        HelpDialog(
            text = context.resources.getString(R.string.hlp_catReport),
            onCloseClick = {
               vm.updateShowHelpDialog(false)
            })
    }
    Box(
        Modifier.sentryTag("Content")
            .fillMaxHeight()
            .padding(paddingValues)
    ) {
        val state = rememberLazyListState()
        // derivedStateOf makes isShowGoUp change only when the first visible index crosses zero,
        // not on every scroll offset.
        val isShowGoUp = remember {
            derivedStateOf { state.firstVisibleItemIndex > 0 }
        }
        CatList(
            state = state
        ) {
            // Builds a query route from the report's date range and the clicked category, for
            // example "AllTransaction?date=A_B&catID=5". "&cardID=7" is appended only when a card
            // is selected.
            val url = StringBuilder()
            url.append("AllTransaction?")
            url.append("date=${uiState.fromDate}_${uiState.toDate}")
            url.append("&")
            url.append("catID=${it.category.id}")
            uiState.card?.let { card -> url.append("&cardID=${card.id}") }
            controller.navigate(url.toString())
        }
        ScrollToTopButton(
            modifier = Modifier.sentryTag("Content")
                .align(Alignment.BottomStart),
            showFabUp = isShowGoUp.value,
            listState = state
        )
    }
}


@Composable
private fun CatList(
    vm: CatReportScreenVM = hiltViewModel(),
    state: LazyListState,
    onItemClick: (CategoryReport) -> Unit = {},
) {
    val mContext = LocalContext.current
    val sharRef = Setting(mContext)
    val uiState = vm.uiState.collectAsState().value

    // The totals restart from zero on every recomposition and are rebuilt from the current
    // catReports.
    var allRec: Long = 0
    var allPay: Long = 0
    val htmlRows = arrayListOf<String>()
    uiState.catReports.forEachIndexed { index, report ->
        allRec += report.rec
        allPay += report.pay

        // Each row shows a 1-based index and the name, prefixed with "--" when fatherCatId is
        // non-zero. It then shows receipts, payments and their difference, for example rec 500 and
        // pay 200 giving 300.
        htmlRows.add(
            """<tr>
            <td>${index + 1}</td>
            <td>${if (report.category.fatherCatId != 0) "--" else ""} ${report.category.name}</td>
            <td>${Extra.seRaghmBandi(report.rec)}</td>
            <td>${Extra.seRaghmBandi(report.pay)}</td>
            <td>${Extra.seRaghmBandi(report.rec - report.pay)}</td>
        </tr>"""
        )
    }
    // The list is compared by equality, so the view model is updated only on a real change. After
    // the update the next pass finds equal rows, which stops a loop of update and recomposition.
    if (uiState.listTd != htmlRows) {
        vm.updateListTd(htmlRows)
    }
    // A synthetic category with id -1 that carries the summed totals. It is shown as the closing
    // row and gets no click handler.
    val total = CategoryReport(
        Category(
            -1, stringResource(R.string.total_sum) + ":", 0, 0,
            0
        ), allRec, allPay
    )
    // sizeChart1 is the receipts share in percent, for example allRec 300 and allPay 100 giving
    // 75.0. With both totals zero the Double division gives NaN, which is inserted as text.
    if (uiState.catReports.isNotEmpty()) {
        // Fill the placeholders of the printable report template
        var html =
            Extra.readFromAssets(mContext, "print_cat_report.html")
                .replace("**marginSize**", "${sharRef.getPrintMargin()}px")
                .replace("**FontName**", sharRef.getPrintFontName())
                .replace("**FontSize**", "${sharRef.getPrintSize()}px")
                .replace("**ColorChart1**", "#5A4182")
                .replace(
                    "**ColorChart2**",
                    "#C7E7FE"
                )
                .replace("**sizeChart1**", (allRec / (allRec + allPay).toDouble() * 100).toString())
        // The totals row cells replace the **fotherRows** placeholder, using the same formatting
        // as the per-category rows.
        html = html.replace(
            "**fotherRows**",
            "<td>${Extra.seRaghmBandi(allRec)}</td>\n" +
                "            <td>${Extra.seRaghmBandi(allPay)}</td>\n" +
                "            <td>${Extra.seRaghmBandi(allRec - allPay)}</td>\n"
        )
        // As with listTd, the view model is written only when the generated HTML changes.
        if (uiState.finalFactor != html) {
            vm.updateFinalFactor(html)
        }
        LazyColumn(modifier = Modifier.sentryTag("CatList").padding(12.dp), state = state, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item {
                CatReportStatisticCard(
                    uiState.catReports,
                    allRec,
                    allPay
                )
            }
            // Items are keyed by category id, so each id must appear only once in catReports.
            // LazyColumn rejects duplicate keys. Every item shares one content type.
            items(
                items = uiState.catReports,
                key = {
                    it.category.id.toString()
                },
                contentType = {
                    1
                }
            ) {
                CatReportItem(
                    categoryReport = it,
                    modifier = Modifier.sentryTag("<anonymous>").animateItem(),
                    onClick = onItemClick
                )
            }

            // The total row and a 60dp spacer come after all category rows, inside the same
            // scrolling list.
            item {
                CatReportItem(categoryReport = total,modifier = Modifier.sentryTag("<anonymous>").animateItem())
                Spacer(Modifier.sentryTag("<anonymous>").height(60.dp))
            }
        }
    } else {
        // With no reports the HTML template is not rebuilt, so finalFactor keeps whatever value it
        // last held.
        NotFound(
            modifier = Modifier.sentryTag("CatList").fillMaxSize(),
            title = stringResource(R.string.no_results_to_show)
        )
    }
}
