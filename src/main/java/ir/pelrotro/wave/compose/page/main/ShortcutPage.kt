/*
 * Builds the main shortcut screen as one vertically scrolling column: a header, a block of today's
 * suggested events, then fixed shortcut cards. ShortcutPage and Suggestions each take a
 * MainScreenVM from hiltViewModel() by default. The wizard dialog is driven by vm.showWizard, and
 * the suggestions by vm.todayEvents. Taps either navigate by route string through the
 * NavController or call the caller's goPage with a page index. The layout of the top cards depends
 * on whether the screen is wider than 800dp.
 */
package ir.pelrotro.wave.compose.page.main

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
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.TraceFireBase
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.dialog.WaveWizardDialog
import ir.pelrotro.wave.compose.component.core.dialog.shortcutPageWizards
import ir.pelrotro.wave.compose.component.event.EventItem
import ir.pelrotro.wave.compose.component.mainScreen.ReportShortcut
import ir.pelrotro.wave.compose.component.mainScreen.shortcut.AdsBanners
import ir.pelrotro.wave.compose.component.mainScreen.shortcut.ShortcutHeader
import ir.pelrotro.wave.compose.model.common.EventType
import ir.pelrotro.wave.compose.screen.common.MainScreenVM
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun ShortcutPage(
    navController: NavController,
    drawerState: DrawerState,
    vm: MainScreenVM = hiltViewModel(),
    goPage: (Int) -> Unit
) {

    // Remembered so the scroll position survives recomposition; verticalScroll on the outer column
    // reads and updates it.
    val scrollState = rememberScrollState()


    // The wizard is composed only while the flag is true; onClose clears it, so the dialog is
    // dropped when the page recomposes.
    if (vm.showWizard.value)
        WaveWizardDialog(list = shortcutPageWizards, onClose = {
            vm.showWizard.value = false
        })

    // The outer column fills the screen and owns the only vertical scroll, so the nested columns
    // below lay out at full height inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.mowjBg(true))
            .verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The header receives the drawer state and the NavController from the caller rather than
        // creating its own.
        ShortcutHeader(navController = navController, drawerState = drawerState)

        // static shortcuts list item
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Suggestions emits nothing when there are no events today, so the shortcut items then
            // sit directly under the header.
            Suggestions(navController = navController)
            ShortcutItems(goPage = goPage, navController = navController)
        }
    }

}

/**
 * Shows a titled card listing today's events; tapping an event logs it and opens the screen that
 * matches its type.
 */
@Composable
private fun Suggestions(navController: NavController, vm: MainScreenVM = hiltViewModel()) {

    // collectAsState subscribes to the flow, and each new list recomposes this function with the
    // latest events.
    val list = vm.todayEvents.collectAsState().value
    // Read during composition because the click lambda below is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current

    // With an empty list, neither the title row nor the card is drawn.
    if (list.isNotEmpty()) {

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Icon(
                imageVector = Icons.Rounded.AutoAwesome, contentDescription = "پیشنهادات",
                tint = MaterialTheme.colorScheme.primary
            )

            Text(
                text = "پیشنهاد موج",
                style = MaterialTheme.typography.titleSmall
            )
        }

        WaveShadowCard(modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)) {

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // One EventItem per event, in list order. The click handler first reports
                // event.type.name through TraceFireBase.onSuggestion and then branches on the
                // clicked item's type.
                list.forEach { event ->


                    EventItem(event = event, onClick = {

                        TraceFireBase.onSuggestion(context, event.type.name)

                        when (it.type) {
                            // A note opens its edit screen, with the id as the last route segment;
                            // for example, id 5 gives "EditNote/5".
                            EventType.NOTE -> {

                                navController.navigate("EditNote/${it.id}")
                            }
                            EventType.INSTALLMENT -> {

                                // An installment opens its edit screen, keyed by the same id.
                                navController.navigate("EditInstallment/${it.id}")

                            }
                            EventType.PLOAN -> {

                                // A PLOAN event opens the AllPInstallment route with the event's
                                // id, not an edit route.
                                navController.navigate("AllPInstallment/${it.id}")

                            }
                            EventType.CHK -> {

                                // Only this branch converts the id with toInt() before building
                                // the route, so the argument is written in its Int form; for
                                // example, id 7 gives "EditReceiveById/7".
                                navController.navigate("EditReceiveById/${it.id.toInt()}")

                            }
                        }

                    }, reverse = false)
                }
            }

        }

    }

}

/**
 * Lays out the fixed shortcuts: two page-switching cards on top, two navigation cards side by
 * side, then the ad banners.
 */
@Composable
private fun ShortcutItems(goPage: (Int) -> Unit, navController: NavController) {

    val device = LocalConfiguration.current
    val screenWdp = device.screenWidthDp.dp
    // Strictly greater than 800dp: a 600dp phone or a screen of exactly 800dp counts as small, and
    // a 1024dp tablet counts as large.
    val largeScreen = (screenWdp > 800.dp)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        // top cards
        WaveShadowCard {

            // On large screens up to two items share a row, so both shortcuts sit side by side and
            // weight(1f) splits the width equally. Otherwise each row holds one item and the cards
            // stack.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalArrangement = Arrangement.Top,
                maxItemsInEachRow = (if (largeScreen) 2 else 1)
            ) {

                // Switches to page 0 through goPage. needAddTitle is set only on small screens,
                // while the second card always passes false.
                ReportShortcut(
                    icon = Icons.Rounded.Home,
                    title = "امور شخصی",
                    desc = "مدیریت وام\u200cها، قرض\u200cها و تراکنش\u200cهای شخصی",
                    modifier = Modifier.weight(1f),
                    isBackWhite = true,
                    needAddTitle = !largeScreen,
                    onClick = {
                        goPage(0)
                    }
                )

                // Switches to page 2 through goPage and uses the secondary styling flag.
                ReportShortcut(
                    icon = Icons.Rounded.Work,
                    title = "امور تجاری",
                    desc = "مدیریت فاکتور\u200cها، محصولات و طرف حساب\u200cها",
                    modifier = Modifier.weight(1f),
                    isSecondary = true,
                    needAddTitle = false,
                    onClick = {
                        goPage(2)
                    }
                )

            }

        }

        // mid cards
        Row(
            modifier = Modifier.
            fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {

            // card
            WaveShadowCard(modifier = Modifier.weight(1f)) {
                // Both middle cards use weight(1f) and a 110dp minimum height, so they split the
                // row evenly and keep at least the same height. The whole column is the click
                // target.
                Column(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 110.dp)
                        .fillMaxWidth()
                        .clickable {
                            // Opens the accounts list through the "AllCard" route.
                            navController.navigate("AllCard")
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Icon(
                        imageVector = Icons.Rounded.CreditCard, contentDescription = "حساب\u200cها",
                        modifier = Modifier.size(48.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )

                    Text(
                        text = "حساب\u200cها",
                        style = MaterialTheme.typography.titleSmall
                    )

                }
            }

            // card
            WaveShadowCard(modifier = Modifier.weight(1f)) {
                Column(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 110.dp)
                        .fillMaxWidth()
                        .clickable {
                            // Opens the calendar through the "CalendarScreen" route.
                            navController.navigate("CalendarScreen")
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Tinted with the secondary color, unlike the primary-tinted accounts icon.
                    Icon(
                        imageVector = Icons.Rounded.CalendarMonth, contentDescription = "تقویم کاری",
                        modifier = Modifier.size(48.dp),
                        tint = MaterialTheme.colorScheme.secondary
                    )

                    Text(
                        text = "تقویم کاری",
                        style = MaterialTheme.typography.titleSmall
                    )

                }
            }

        }

        // ads space
        AdsBanners(context = LocalContext.current)
    }

}
