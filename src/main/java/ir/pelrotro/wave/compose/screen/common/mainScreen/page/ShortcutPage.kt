/*
 * Renders the scrollable main shortcut page. It shows a header, an optional warning card, an
 * agreement banner that opens a full agreement screen, suggestions for today's events, and cards
 * that switch pages or navigate to other routes. ShortcutPage reads MainScreenVM's UI state and a
 * Setting built from the current context. The page wizard is driven by a view-model flag: an
 * effect sets it one second after entering composition, and the dialog's dismiss callback clears
 * it. The banner and agreement screen share two remembered flags, so accepting on the screen hides
 * both.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.CreditCard
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Work
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.dialog.WaveWizardDialog
import ir.pelrotro.wave.compose.component.core.dialog.shortcutPageWizards
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.model.common.EventType
import ir.pelrotro.wave.compose.screen.common.eventsScreen.component.EventItem
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.ReportShortcut
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.AdsBanners
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.AgreementBanner
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut.ShortcutHeader
import ir.pelrotro.wave.compose.screen.other.AgreementScreen
import ir.pelrotro.wave.compose.theme.mowjBg

import kotlinx.coroutines.delay

import kotlin.time.Duration.Companion.seconds

/**
 * goPage receives a page index; the shortcut cards below pass 0 for the personal section and 2 for
 * the business section.
 */
@Composable
fun ShortcutPage(
    navController: NavController,
    drawerState: DrawerState,
    mainScreenVM: MainScreenVM = hiltViewModel(),
    goPage: (Int) -> Unit
) {
    val vmState = mainScreenVM.uiState.collectAsState().value
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // Setting is rebuilt on every recomposition, but it is only read inside remember initializers
    // and the effect below. The banner and tour flags therefore hold the stored values from the
    // first composition and do not follow later changes in Setting.
    val setting = Setting(context)
    val showAgreementBanner = remember {
        // The banner starts visible only when getAgreement(3) returns false.
        mutableStateOf(setting.getAgreement(3).not())
    }

    val showAgreementScreen = remember { mutableStateOf(false) }

    // showTour does not decide whether the wizard appears; that is vmState.showShortcutPageWizard.
    // It only sets isFirstShowTour on the dialog and decides whether the tour start is traced.
    val showTour = remember {
        mutableStateOf(
            setting.isFirstShowTour("showWizardShortcutsPage")
        )
    }

    // Keyed on Unit, this runs once each time the page enters composition. If the page leaves
    // composition within the one-second delay, the coroutine is cancelled and the wizard flag is
    // never set.
    LaunchedEffect(Unit) {
        delay(1.seconds)
        mainScreenVM.updateShowShortcutPageWizard(
            setting.showWizard("showWizardShortcutsPage")
        )
    }

    if (vmState.showShortcutPageWizard) {
        if (showTour.value)
            // This runs in the composition body, not in an effect, so it executes on each
            // recomposition while both flags are true.
            TraceFireBase.TourStarted(0)
        WaveWizardDialog(shortcutPageWizards, isFirstShowTour = showTour.value) {
            // Dismissing clears the view-model flag, so the next recomposition drops the dialog.
            mainScreenVM.updateShowShortcutPageWizard(false)
        }
    }

    if (showAgreementScreen.value)
        // The callback only changes the two remembered flags. It closes the screen and hides the
        // banner until this page leaves composition.
        AgreementScreen {

            showAgreementScreen.value = false
            showAgreementBanner.value = false
        }


    // The outer column fills the screen and scrolls. The inner column caps content at 800dp, and
    // the outer CenterHorizontally alignment centers it on wide screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.mowjBg(true))
            .verticalScroll(state = scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ShortcutHeader(navController, drawerState)

        Column(
            modifier = Modifier
                .widthIn(max = 800.dp), horizontalAlignment = Alignment.Start
        ) {
            if (vmState.showSSLHelp)
                SSlWarning()

            if (showAgreementBanner.value)
                AgreementBanner {
                    showAgreementScreen.value = true
                }

            Suggestions(navController)

            ShortcutItems(goPage, navController)
        }

    }

}

@Composable
private fun SSlWarning() {
    WaveShadowCard(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
    ) {

    }
}

/**
 * Renders nothing when todayEvents is empty. Otherwise it shows a heading row followed by one card
 * that lists every event in order.
 */
@Composable
private fun Suggestions(navController: NavController, mainScreenVM: MainScreenVM = hiltViewModel()) {
    val state = mainScreenVM.uiState.collectAsState().value
    val events = state.todayEvents

    val context = LocalContext.current
    if (events.isNotEmpty()) {
        Row(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = Icons.Rounded.AutoAwesome,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )

            Text(
                text = stringResource(R.string.wave_suggestion),
                style = MaterialTheme.typography.titleSmall,
            )
        }

        WaveShadowCard(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp)
        ) {
            Column(horizontalAlignment = Alignment.Start) {
                for (todayEvent in events) {
                    // The route is chosen by comparing the clicked item's type string with enum
                    // names. NOTE goes to EditNote, INSTALLMENT to EditInstallment, PLOAN to
                    // AllPInstallment, and CHK to EditReceiveById. Any other type is traced but
                    // causes no navigation. Tracing uses todayEvent.type, while routing uses the
                    // callback's item.
                    EventItem(todayEvent, false) {
                        TraceFireBase.onSuggestion(context, todayEvent.type)
                        if (it.type == EventType.NOTE.name)
                            navController.navigate("EditNote/${it.id}")

                        else if (it.type == EventType.INSTALLMENT.name)
                            navController.navigate("EditInstallment/${it.id}")

                        else if (it.type == EventType.PLOAN.name)
                            navController.navigate("AllPInstallment/${it.id}")
                        else if (it.type == EventType.CHK.name) {
                            // For CHK only, the id is converted with toInt() before it goes into
                            // the route, so an id of 42 gives "EditReceiveById/42".
                            navController.navigate("EditReceiveById/${it.id.toInt()}")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out three groups in a 12dp-padded column with 18dp gaps: a card of section shortcuts, a row
 * of two navigation cards, and the ads banners.
 */
@Composable
private fun ShortcutItems(
    goPage: (Int) -> Unit, navController: NavController
) {
    // The container width in pixels is converted to dp and compared with 800dp. For example,
    // 2400px at density 2.625 is about 914dp, so the layout is wide; 1080px at the same density is
    // about 411dp, so it is narrow.
    val isWide = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() } > 800.dp
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start
    ) {
        WaveShadowCard {
            // A wide layout puts both section shortcuts on one row. A narrow layout stacks them,
            // and the personal shortcut then draws an end divider (addEndDivider = !isWide).
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth(),
                maxItemsInEachRow = if (isWide) 2 else 1
            ) {
                // The instance is fetched inside the FlowRow content, so the lookup repeats
                // whenever this content recomposes.
                val settingVM = SettingVM.getInstance(LocalContext.current)
                ReportShortcut(
                    Icons.Rounded.Home,
                    stringResource(R.string.personal_affairs),
                    stringResource(R.string.personal_desc),
                    modifier = Modifier
                        .weight(1f),
                    addPadding = true,
                    addEndDivider = !isWide
                ) { goPage(0) }

                // When deActiveBsnsSection is true, the business shortcut is omitted. The personal
                // shortcut, weighted 1f, then has the row to itself.
                if (!settingVM.deActiveBsnsSection.value)
                    ReportShortcut(
                        Icons.Rounded.Work,
                        stringResource(R.string.business_affairs),
                        stringResource(R.string.business_desc),
                        modifier = Modifier
                            .weight(1f),
                        showDivider = true,
                        addEndDivider = false,
                    ) { goPage(2) }

            }
        }


        // Both cards use weight 1f, so they split the row width equally after the 18dp gap. Each
        // inner column has a 110dp minimum height and is clickable over its whole area.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            WaveShadowCard(
                modifier = Modifier
                    .weight(1f),
            ) {
                Column(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 110.dp)
                        .fillMaxWidth()
                        .clickable { navController.navigate("AllCard") },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        modifier = Modifier
                            .size(48.dp), imageVector = Icons.Rounded.CreditCard,
                        contentDescription = stringResource(R.string.accounts),
                        tint = MaterialTheme.colorScheme.primary,
                    )

                    Text(
                        text = stringResource(R.string.accounts),
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
            WaveShadowCard(
                modifier = Modifier
                    .weight(1f),
            ) {
                Column(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 110.dp)
                        .fillMaxWidth()
                        .clickable { navController.navigate("CalendarScreen") },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        modifier = Modifier
                            .size(48.dp), imageVector = Icons.Rounded.CalendarMonth,
                        contentDescription = stringResource(R.string.shrt_calendar),
                        tint = MaterialTheme.colorScheme.secondary,
                    )

                    Text(
                        text = stringResource(R.string.shrt_calendar),
                        style = MaterialTheme.typography.titleSmall,
                    )
                }

            }
        }

        // Placed last, so the banners appear below every shortcut card and scroll with the page.
        AdsBanners(LocalContext.current, navController)
    }
}
