/*
 * Builds the notes screen from the state of one NotePageVM. NoteScreen seeds the view model with
 * an optional customer, copies the stored sort preference into it, and reruns the search whenever
 * the search text, customer, tag or sort changes. Content and Pages call hiltViewModel() again,
 * which from the same owner yields the same instance, so every part reads and updates one shared
 * state. Pages shows two tabs over a horizontal pager, one for running notes and one for done
 * notes, under a search bar. List clicks set filters, mark notes done or open the edit screen, and
 * the top bar toggles the sort menu that Content draws.
 */
package ir.pelrotro.wave.compose.screen.common.noteScreen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.compose.datastore.DataStoreKeys
import ir.pelrotro.wave.compose.datastore.rememberPreference
import ir.pelrotro.wave.compose.model.common.NoteWithCustomerAndTags
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.NotesList
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.all.FabAddNote
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.all.NoteDropDownMenu
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.all.NoteSearchBar
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.all.NoteTopBar
import kotlinx.coroutines.launch

@Composable
fun NoteScreen(
    navController: NavController,
    customerId: Long?,
    notePageVM: NotePageVM = hiltViewModel()
) {

    // Saveable so the flag survives recreation; the passed customer is applied only once, and a
    // customer filter the user later clears is not forced back.
    val inited = rememberSaveable { mutableStateOf(false) }
    // Keyed on customerId, so it reruns if the argument changes, but the flag still blocks any
    // second call to setCustomerById.
    LaunchedEffect(customerId) {
        if (customerId != null && !inited.value) {
            inited.value = true
            notePageVM.setCustomerById(customerId)
        }
    }
    // Reading .value here makes the screen recompose on each new state emitted by the view model.
    val uiState = notePageVM.uiState.collectAsState().value
    // "ORDER_BY_SHOW_DATE" is used whenever no sort has been stored yet.
    val sort = rememberPreference(
        key = DataStoreKeys.NOTE_SORT_KEY,
        defaultValue = "ORDER_BY_SHOW_DATE"
    )

    // Pushes the stored sort into the view model on first composition and again each time the
    // preference value changes.
    LaunchedEffect(sort.value) {
        notePageVM.updateSortState(sort.value)
    }

    // Restarts on a change to any of the four keys, cancelling the previous run. For example,
    // typing two characters quickly restarts search twice.
    LaunchedEffect(
        uiState.searchState,
        uiState.selectedCustomer,
        uiState.selectedTag,
        uiState.sortState,
    ) {
        notePageVM.search()
    }
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    val scope = rememberCoroutineScope()

    // The trailing Unit discards the Job returned by launch, so the lambda fits the (String) ->
    // Unit parameter that Content expects.
    val showSnack = {it : String ->
        scope.launch{
           snackbarHostState.showSnackbar(it)
        }; Unit
    }

    // The top bar's sort action flips showSortMenu using the state value captured at this
    // composition.
    Scaffold(
        modifier= Modifier.sentryTag("NoteScreen"),
        topBar = { NoteTopBar({notePageVM.updateShowSortMenu(!uiState.showSortMenu)}, {navController.popBackStack()}) },
        snackbarHost ={SnackbarHost(snackbarHostState, modifier = Modifier.sentryTag("NoteScreen"))},
        floatingActionButton = {
            FabAddNote {
                navController.navigate("AddNote")
            }
        },
        content = { pv ->
            Content(navController,pv, showSnack, uiState)
        },
    )
}

@Composable
private fun Content(
    controller: NavController,
    values: PaddingValues,
    showSnack: (String) -> Unit,
    state: NotePageUiState,
    vm: NotePageVM = hiltViewModel()
) {
    // Both lists come from the state passed in, and Pages picks one of them per page.
    Pages(controller, values,state.doneNoteList,state.runNoteList)
    // onSortChanged goes to the view model directly, and onDismiss only hides the menu.
    NoteDropDownMenu(
        show = state.showSortMenu,
        selectedSort = state.sortState,
        onDismiss = { vm.updateShowSortMenu(false) },
        onSortChanged = vm::updateSortState,
    )
}


@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Pages(
    controller: NavController,
    values: PaddingValues,
    doneNotes: List<NoteWithCustomerAndTags>,
    runNotes: List<NoteWithCustomerAndTags>,
    vm: NotePageVM = hiltViewModel()
) {
    val uiState = vm.uiState.collectAsState().value
    // The list order fixes the page indices: index 0 holds running notes and index 1 done notes,
    // which matches the page == 1 check below.
    val tabTitles = listOf("در حال انجام", "انجام شده")
    // The page count is read from the titles, so there are exactly two pages.
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })
    val currentPage = pagerState.currentPage
    val scope = rememberCoroutineScope()
    Column(
        modifier= Modifier.sentryTag("Pages").then(Modifier.fillMaxSize().padding(values)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabRow(
            selectedTabIndex = currentPage,
            modifier = Modifier.sentryTag("Pages"),
            tabs = {
                tabTitles.forEachIndexed { index, title ->
                    Tab(
                        selected = currentPage == index,
                        onClick = {
                            scope.launch {
                                // scrollToPage suspends and jumps without animation, so it runs in
                                // the composition's coroutine scope.
                                pagerState.scrollToPage(index)
                            }
                        },
                        text = { Text(modifier= Modifier.sentryTag("<anonymous>"),text = title) },
                    )
                }
            }
        )
        NoteSearchBar(
            value = uiState.searchState,
            selectedCustomer = uiState.selectedCustomer,
            selectedTag = uiState.selectedTag,
            onValueChange = vm::updateSearchState,
            onClearTag = { vm.updateSelectedTag(null) },
            onClearCustomer = { vm.updateSelectedCustomer(null) }
        )

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.sentryTag("Pages").then(Modifier.fillMaxSize()),
            verticalAlignment = Alignment.Top,
        ) { page: Int ->
            // The second tab lists finished notes
            val notes = if (page == 1) doneNotes else runNotes
            // The checkbox handler changes the shown note in place, setting isdone to 1 when
            // checked and 0 when unchecked, then passes it to updateDoneNote. Clicking an item
            // navigates to "EditNote/" followed by its id, and customer or tag clicks set the
            // filters that restart the search.
            NotesList(
                notes = notes,
                onCheckBoxCLick = { itm, z -> itm.note.isdone = if (z) 1 else 0; vm.updateDoneNote(itm.note) },
                onCustomerClick = {
                    vm.updateSelectedCustomer(it)
                },
                onTagClick = {
                    vm.updateSelectedTag(it)
                },
                onItemClick = { noteId ->
                    controller.navigate("EditNote/$noteId")
                },
            )
        }
    }
}
