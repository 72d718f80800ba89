/*
 * A Material 3 bottom bar for the transaction search results, where all actions read and change
 * state held on the shared TransactionScreenVM. A saved counter reveals three icon buttons one
 * after another: a settings dialog, an expand/collapse toggle for date groups, and a select-all
 * toggle. The expand and select toggles work on searchResult and change the view model's
 * expandList and selectedResult lists. The floating button runs vm.search and sets showSearchCard
 * so the search card is shown.
 */
package ir.pelrotro.wave.compose.component.transaction

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.SelectAll
import androidx.compose.material.icons.rounded.SettingsSuggest
import androidx.compose.material.icons.rounded.UnfoldLess
import androidx.compose.material.icons.rounded.UnfoldMore
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.AccountingPart.SettingMoujudyDialog
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM
import kotlinx.coroutines.delay

@Composable
fun ReportBottomBar(
    vm: TransactionScreenVM = hiltViewModel()
) {

    // The counter survives recreation through rememberSaveable, so the reveal goes on from the
    // saved count instead of starting again at zero.
    val buttonCount = rememberSaveable { mutableIntStateOf(0) }
    // Reveals the action buttons one after another
    LaunchedEffect(buttonCount.intValue) {
        // Button n appears once the count exceeds n−1, so the buttons appear at about 300, 600 and
        // 900 ms. The effect is keyed on the count, so each increment relaunches it, and the loop
        // condition stops the count at 10.
        while (buttonCount.intValue < 10) {
            delay(300)
            buttonCount.intValue += 1
        }
    }

    val c = LocalContext.current

    BottomAppBar(
        actions = {
            WaveAnimatedContentScale(targetState = buttonCount.intValue > 0, calculateContentAlign = true) {
                if (it) {
                    IconButton(
                        onClick = {
                            object : SettingMoujudyDialog(c, false) {
                                /**
                                 * The search runs again only when results already exist, so
                                 * changing settings refreshes a shown list but doesn't start a
                                 * first search.
                                 */
                                override fun onDone() {
                                    if (vm.searchResult.value.isNotEmpty())
                                        vm.search(c)
                                }
                            }.show()
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.SettingsSuggest,
                            contentDescription = "تنظیمات"
                        )
                    }
                }
            }
            WaveAnimatedContentScale(targetState = buttonCount.intValue > 1, calculateContentAlign = true) {
                if (it) {
                    IconButton(
                        onClick = {
                            val dateList = vm.searchResult.value.map { i ->
                                i.transaction.f_date
                            }.distinct()
                            when (dateList.size) {
                                // With a single date, the button only adds that date to expandList
                                // and never removes it.
                                1 -> {
                                    if (!vm.expandList.contains(dateList[0]))
                                        vm.expandList.add(dateList[0] ?: "")
                                }
                                else -> {
                                    // The toggle compares against the number of distinct dates.
                                    // With dates A, B, C and expandList {A}, the first press adds
                                    // B and C; the next press sees 3 ≥ 3 and clears the list.
                                    if (vm.expandList.size >= dateList.size)
                                        vm.expandList.clear()
                                    else {
                                        dateList.forEach { date ->
                                            if (!vm.expandList.contains(date))
                                                // A null date is stored as an empty string, so it
                                                // matches the key for the date group with no date.
                                                vm.expandList.add(date ?: "")
                                        }
                                    }
                                }
                            }
                        }
                    ) {
                        val expand = vm.expandList.size
                        // collectAsState subscribes to searchResult, so the icon updates when
                        // results change. With no results and an empty expandList, 0 equals 0 and
                        // UnfoldLess is shown.
                        Icon(
                            imageVector = if (expand == vm.searchResult.collectAsState().value.map { i -> i.transaction.f_date }.distinct().size)
                                Icons.Rounded.UnfoldLess else Icons.Rounded.UnfoldMore,
                            contentDescription = "گسترش"
                        )
                    }
                }
            }
            WaveAnimatedContentScale(targetState = buttonCount.intValue > 2,calculateContentAlign = true) {
                if (it) {
                    IconButton(
                        onClick = {
                            if (vm.searchResult.value.size == vm.selectedResult.size)
                                vm.selectedResult.clear()
                            else {
                                // The contains check keeps selectedResult free of duplicates, so
                                // its size can still equal searchResult's size once every result
                                // is selected, which the toggle above relies on.
                                vm.searchResult.value.forEach { categ ->
                                    if(!vm.selectedResult.contains(categ)){
                                        vm.selectedResult.add(categ)
                                    }
                                }
                            }
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.SelectAll,
                            contentDescription = "انتخاب همه"
                        )
                    }
                }
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    vm.search(c)
                    vm.showSearchCard.value = true
                }
            ) {
                Icon(
                    imageVector = Icons.Rounded.Search,
                    contentDescription = "جستجو"
                )
            }
        }
    )
}
