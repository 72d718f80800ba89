/*
 * Shows a per-category report of received and paid amounts for the view model's date range and
 * optional card. CatReportScreen puts the list in a scaffold whose bottom bar opens a search card
 * overlay. Content adds the help dialog, item navigation and a scroll-to-top button, while CatList
 * reads the report flow, totals it and renders the rows. Each composable gets its view model
 * through hiltViewModel(), which returns the instance scoped to the current navigation entry, so
 * the flags and dates they read and write are shared.
 */
package ir.pelrotro.wave.compose.screen.personal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.catReport.CatReportBottomBar
import ir.pelrotro.wave.compose.component.catReport.CatReportItem
import ir.pelrotro.wave.compose.component.catReport.CatReportSearchCard
import ir.pelrotro.wave.compose.component.catReport.CatReportStatisticCard
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.CategoryReport

@Composable
fun CatReportScreen(navController: NavController, vm: CatReportScreenVM = hiltViewModel()) {
    Scaffold(
        topBar = {
            SimpleTopBar(title = "نمودار مخارج") { navController.popBackStack() }
        },
        bottomBar = {
            CatReportBottomBar { vm.showSearchCard.value = true }
        },
        content = { Content(it, navController) })

    // The search card is emitted after the Scaffold so it draws on top of it; this screen only
    // ever sets showSearchCard to true.
    WaveAnimatedContent(visibility = vm.showSearchCard.value) {
        if (it) {
            CatReportSearchCard(navController)
        }
    }
}

@Composable
private fun Content(values: PaddingValues, controller: NavController, vm: CatReportScreenVM = hiltViewModel()) {
    val context = LocalContext.current

    // The dismiss callback clears the flag, which removes the dialog on the next recomposition.
    if (vm.showHelpDialog.value) {
        val content = context.resources.getString(R.string.hlp_catReport)

        HelpDialog(content = content) {
            vm.showHelpDialog.value = false
        }
    }

    val modifier = Modifier
        .fillMaxHeight()
        .padding(values)


    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val state = rememberLazyListState()
        // derivedStateOf limits recomposition to changes of the first visible index; the button
        // appears once the statistics card at index 0 has scrolled off.
        val showFabUp = remember { derivedStateOf { state.firstVisibleItemIndex } }.value > 0

        // The route joins fromDate and toDate with an underscore and carries the clicked
        // category's id; cardID is appended only when a card is selected.
        CatList(state = state,
            onItemClick = { t ->
                val route = "AllTransaction?date=${vm.fromDate.value}_${vm.toDate.value}&catID=${t.category.id}"
                vm.card.value?.let {
                    controller.navigate(route + "&cardID=${it.id}")
                } ?: controller.navigate(route)
            })

        ScrollToTopButton(modifier = Modifier.align(Alignment.BottomStart), visibility = showFabUp, state = state)
    }
}

@Composable
private fun CatList(vm: CatReportScreenVM = hiltViewModel(), state: LazyListState, onItemClick: (CategoryReport) -> Unit = {}) {
    val catReports = vm.catReports.collectAsState().value

    // The totals are recomputed on every recomposition; for example, rows with rec 100 and 250 and
    // pay 40 and 0 give rec 350 and pay 40.
    var rec = 0L
    var pay = 0L

    catReports.forEach {
        rec += it.rec
        pay += it.pay
    }

    // Synthetic row holding the totals, shown at the end of the list
    val catReport = CategoryReport(Category(-1, "جمع کل:"), rec, pay)

    // An empty report shows neither the statistics card nor the totals row; NotFound fills the
    // space instead.
    if (catReports.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier.padding(12.dp),
            state = state,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                CatReportStatisticCard(catReports, rec, pay)
            }
            // Keys come from the category id, so each category may appear only once, because
            // LazyColumn rejects duplicate keys. The totals row sits in a separate item without a
            // key, so its id -1 cannot collide with a category key.
            items(items = catReports,
                key = { it.category.id.toString() },
                contentType = { 1 }) {
                CatReportItem(it, Modifier.animateItemPlacement(), onItemClick)
            }
            item {
                // Unlike the category rows, the totals row is given no click callback, and the
                // 60dp spacer adds trailing space after it.
                CatReportItem(catReport, Modifier.animateItemPlacement())
                Spacer(Modifier.height(60.dp))
            }
        }
    } else {
        NotFound(modifier = Modifier.fillMaxSize(), "نتیجه ای برای نمایش نیست.")
    }
}
