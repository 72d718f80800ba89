/*
 * Shows a Persian-calendar screen: a Scaffold with a month bar on top, a bottom bar for today,
 * picked-date and debug actions, and a scrolling body with the month grid, the selected day's
 * events and tabbed lists. All shown data comes from CalendarScreenVM's uiState flow, and each
 * user action is forwarded to a view-model method, most of them with the current Context. Content
 * runs a startup effect that picks the initial day and then builds the month days, and TabsContent
 * chooses which list to show from the selected tab index.
 */
package ir.pelrotro.wave.compose.screen.common.calendarScreen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.SegmentButton
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.screen.business.customerScreen.component.CustomerList
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all.InvoiceList
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.DateConverter
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.CivilDate
import ir.pelrotro.wave.compose.screen.common.calendarScreen.Converter.models.PersianDate
import ir.pelrotro.wave.compose.screen.common.calendarScreen.component.CalendarBottomBar
import ir.pelrotro.wave.compose.screen.common.calendarScreen.component.CalendarHeader
import ir.pelrotro.wave.compose.screen.common.calendarScreen.component.MonthBar
import ir.pelrotro.wave.compose.screen.common.calendarScreen.component.SelectedDayEvents
import ir.pelrotro.wave.compose.screen.common.noteScreen.component.NotesList
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.TransactionList
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Entry composable that wires the view model to the top bar, bottom bar and body; the view model
 * comes from Hilt unless one is passed in. A picked date string such as "2024-2-10" is split on
 * dashes and becomes CivilDate(2024, 3, 10) before it is converted to a PersianDate and selected.
 */
@Composable
internal fun CalendarScreen(
    navController: NavController,
    screenVM: CalendarScreenVM = hiltViewModel()
) {
    // Each emission of uiState recomposes the screen. The lambdas read state.value when they run,
    // so a toggle of expand mode flips the value current at click time.
    val state = screenVM.uiState.collectAsState()
    val context = LocalContext.current
    // Every callback here goes to the same view model, so the top bar, bottom bar and body always
    // change one shared state.
    Scaffold(
        topBar = {
            MonthBar(
                navController = navController,
                showYear = state.value.showMonthPDate.year,
                onSelectPersianDate = {
                    screenVM.selectPersianDate(it, context)
                }
            )
        },
        bottomBar = {
            CalendarBottomBar(
                navController = navController,
                onSelectToday = { screenVM.selectPersianDate(PersianDate(), context) },
                onSelectDate = { gDate ->
                    val split = gDate.split("-")
                    // the month in the picked date string is zero-based
                    val selected = DateConverter.civilToPersian(
                        CivilDate(
                            split[0].toInt(),
                            split[1].toInt() + 1,
                            split[2].toInt()
                        )
                    )
                    screenVM.selectPersianDate(selected, context)
                },
                onAddDebugTrans = {
                    screenVM.addDebugTrans()
                },
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = screenVM.snackbarHostState)
        }
    ) { innerPadding ->
        Content(
            navController = navController, innerPadding = innerPadding, uiState = state.value,
            onSelectPersianDate = { date -> screenVM.selectPersianDate(date, context) },
            onNextMonth = { screenVM.changeShowMonth(true, context) },
            onPrevMonth = { screenVM.changeShowMonth(false, context) },
            onChangeExpandMode = { screenVM.updateExpandMode(!state.value.expandMode) },
            onSelectMonth = { screenVM.selectMonthByIndex(it, context) },
            onSelectTab = screenVM::updateSelectedTabIndex,
            onSetMonthDays = { screenVM.setMonthDays(context) }
        )
    }
}

/**
 * Lays out the scrolling body and passes every action up as a callback, so this composable holds
 * no calendar state of its own.
 */
@Composable
private fun Content(
    navController: NavController,
    innerPadding: PaddingValues,
    uiState: CalendarScreenUiState,
    onSelectPersianDate: (PersianDate) -> Unit,
    onNextMonth: () -> Unit,
    onPrevMonth: () -> Unit,
    onChangeExpandMode: () -> Unit,
    onSelectMonth: (Int) -> Unit,
    onSelectTab: (Int) -> Unit,
    onSetMonthDays: () -> Unit
) {
    val context = LocalContext.current
    // Its deActiveBsnsSection flag is read below when the tab titles are built.
    val settingVM = SettingVM.getInstance(context)
    // On the first run select today; afterwards only reload the month days
    val inited = rememberSaveable { mutableStateOf(false) }
    // LaunchedEffect(Unit) runs each time this composable enters composition. The saveable flag
    // keeps a rotation or restore from selecting today again over the user's choice; in that case
    // only the month days are reloaded.
    LaunchedEffect(Unit) {
        if (!inited.value) {
            inited.value = true
            // Today is selected before the month days are built, so the grid is computed for the
            // month that holds the new selection.
            // The tomorrow-events alarm opens the calendar with KEYS.CALANDER_SHOW_TOMORROW: tomorrow is selected once
            val intent = (context as? Activity)?.intent
            // Missing intent or missing extra both count as false, so today is selected.
            val tomorrow = intent?.getBooleanExtra(KEYS.CALANDER_SHOW_TOMORROW, false) == true
            // The extra is dropped from the Activity's intent so a later fresh start that reads
            // the same intent selects today.
            intent?.removeExtra(KEYS.CALANDER_SHOW_TOMORROW)
            // Tomorrow is derived from today with rollDay(1, true).
            onSelectPersianDate(if (tomorrow) PersianDate().rollDay(1, true) else PersianDate())
            onSetMonthDays()
        } else {
            onSetMonthDays()
        }
    }
    // Padding is applied before the background, so the bar areas are not painted; the whole body
    // scrolls as one column.
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .background(MaterialTheme.mowjBg(true))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The grid shows the month of showMonthPDate, which can differ from the selected date's
        // month after next/previous navigation; tapping a day selects that day's PersianDate.
        CalendarHeader(
            expandMode = uiState.expandMode,
            days = uiState.showMonthDays,
            showMonthNumber = uiState.showMonthPDate.month,
            selectedDate = uiState.slctdPDate,
            onNextMonthClick = onNextMonth,
            onPerMonthClick = onPrevMonth,
            onItemClick = { onSelectPersianDate(it.persianDate) },
            onSelectMonthClick = onSelectMonth,
            onChangeMode = onChangeExpandMode
        )
        // Fixed gap between the month grid and the events of the selected day.
        Spacer(modifier = Modifier.height(12.dp))
        // Shows the selected day in both calendars together with its events.
        SelectedDayEvents(
            modifier = Modifier
                .padding(12.dp),
            slctdPDate = uiState.slctdPDate,
            slctdGDate = uiState.slctdGDate,
            slctdEvents = uiState.slctdEvents
        )
        // Tab titles follow TabTypes entry order; when the business section is deactivated the
        // INVOICES entry is left out.
        SegmentButton(
            modifier = Modifier
                .padding(12.dp)
                .widthIn(max = 500.dp),
            values = TabTypes.entries.filter {
                if (settingVM.deActiveBsnsSection.value && it == TabTypes.INVOICES) {
                    return@filter false
                }
                return@filter true
            }.map { it.title(context) },
            selectedIndex = uiState.slctdTabIndex
        ) { onSelectTab(it) }
        // The list area below the tabs shows the content of the selected tab.
        TabsContent(navController = navController, uiState)
    }
}

/**
 * Shows the list for the selected tab inside one card, animating when the tab index changes.
 */
@Composable
private fun TabsContent(navController: NavController, uiState: CalendarScreenUiState) {
    val configuration = LocalConfiguration.current
    // The content gets a fixed height equal to the screen height, since its parent Column scrolls
    // vertically and offers no bounded height.
    val screenHeight = configuration.screenHeightDp

    WaveAnimatedContent(
        targetState = uiState.slctdTabIndex,
        modifier = Modifier
            .height(screenHeight.dp)
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        splitContent = true
    ) { slctdIndex ->
        WaveShadowCard {
            // The selected index is matched against each TabTypes index; if none matches, the card
            // stays empty.
            if (slctdIndex == TabTypes.TRANSACTIONS.index) {
                TransactionList(
                    transItems = uiState.transactionsList,
                    navController = navController,
                    innerPadding = PaddingValues(0.dp),
                )
            } else if (slctdIndex == TabTypes.INVOICES.index) {
                // The invoice items are passed as a new mutable list built from the state's list.
                InvoiceList(
                    items = uiState.invoicesList.toMutableList(),
                    navController = navController,
                    innerPadding = PaddingValues(0.dp),
                )
            } else if (slctdIndex == TabTypes.NOTES.index) {
                // Tapping a note opens the EditNote route with the clicked item placed in the
                // path.
                NotesList(
                    notes = uiState.notesList,
                    onItemClick = { navController.navigate("EditNote/${it}") },
                )
            } else if (slctdIndex == TabTypes.BIRTHDAYS.index) {
                // Birthdays are shown as customers; tapping one opens CustomerDetail with the
                // customer's id as a query argument.
                CustomerList(
                    customers = uiState.birthdaysList,
                    onItemClick = { navController.navigate("CustomerDetail?customer=${it.id}") }
                )
            }
        }
    }
}
