/*
 * Draws the personal page's gradient header: a search bar above either a tappable hidden-balance
 * placeholder or a card with account selection, monthly figures, an overall balance and an
 * optional pie chart. Every composable here reads the uiState flow of a PersonalVM obtained with
 * hiltViewModel(), which resolves from the nearest ViewModelStoreOwner, so the parts share one
 * view model when composed under one owner. User actions go back as PersonalVM calls for the
 * selected card, the hide flag, the expanded month and the wizard and dialog flags, and the UI
 * recomposes when the flow emits. Balances are computed here as received minus paid, plus a
 * starting charge for the overall total, then passed through Extra.seRaghmBandi.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.ArrowDropUp
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.PieChart
import hu.ma.charts.pie.data.PieChartData
import hu.ma.charts.pie.data.PieChartEntry
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.component.core.WaveHeaderCard
import ir.pelrotro.wave.compose.database.SumCategory
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.common.mainScreen.page.PersonalVM
import ir.pelrotro.wave.compose.theme.mowjGradiant

/**
 * Full-width, start-aligned label holding the all-accounts string resource.
 */
@Composable
fun AllAccountsLabel() {
    Text(
        text = stringResource(R.string.all_accounts),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start
    )
}

/**
 * navController is only handed on to the search bar; pageVM defaults to the Hilt-provided
 * PersonalVM.
 */
@Composable
fun PersonalHeader(
    navController: NavController,
    pageVM: PersonalVM = hiltViewModel(),
) {

    // collectAsState recomposes this header on each emission, so the placeholder/content switch
    // below follows hideBalance.
    val uiState = pageVM.uiState.collectAsState().value

    // The gradient fills the width and rounds only its bottom-start corner; the content is
    // centered so the width-capped column sits in the middle on wide screens.
    Box(
        Modifier
            .fillMaxWidth()
            .background(
                brush = mowjGradiant(),
                shape = RoundedCornerShape(bottomStart = 36.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Caps the content at 500dp wide and fixes it at 290dp tall, which gives the fillMaxSize
        // children below a bounded area; statusBarsPadding keeps the search bar clear of the
        // status bar.
        Column(
            Modifier
                .widthIn(min = 0.dp, max = 500.dp)
                .height(290.dp)
                .padding(horizontal = 24.dp)
                .statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            PersonalSearchBar(navController)

            // Animates between the two branches whenever hideBalance flips; it is that boolean as
            // passed into the content lambda.
            WaveAnimatedContent(uiState.hideBalance) {

                if (it) {
                    // While hidden, the whole remaining area is one tap target that sets
                    // hideBalance back to false; the matching hide action is the eye icon in
                    // UserSelectAccountCards, which only appears while the balance is visible.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .clickable {
                                pageVM.updateHideBalance(false)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            imageVector = Icons.Rounded.VisibilityOff,
                            contentDescription = "\u0645\u0648\u062c\u0648\u062f\u06cc \u0645\u062e\u0641\u06cc",
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary),
                            modifier = Modifier.size(100.dp)
                        )
                    }
                } else
                    PHeaderContent()
            }
        }
    }
}

/**
 * Card shown while the balance is visible: the account picker row on top, then the month figures
 * and total on the start side, with the optional pie chart pushed to the end.
 */
@Composable
private fun PHeaderContent(pageVM: PersonalVM = hiltViewModel()) {
    val uiState = pageVM.uiState.collectAsState().value
    WaveHeaderCard(
        Modifier.fillMaxSize(),
        RoundedCornerShape(topStart = 36.dp, topEnd = 36.dp)
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            UserSelectAccountCards()
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    BalanceMonthSelect()
                    // Takes any leftover height in this column so the total text sits below the
                    // month row.
                    Spacer(Modifier.weight(1f))
                    // The total combines the sumTransactionsAccount sums with either the global
                    // firstCharge or the selected card's own firstCharge; calcBalanceTotal picks
                    // which.
                    Text(
                        text = calcBalanceTotal(
                            uiState.sumTransactionsAccount,
                            uiState.selectAccountCard,
                            uiState.firstCharge
                        ),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineSmall
                    )

                }
                // Pushes the chart to the far end of the row.
                Spacer(Modifier.weight(1f))
                // Drawn only when showChart is set, from the same sums as the total.
                if (uiState.showChart)
                    Chart(uiState.sumTransactionsAccount)
            }
        }
    }
}

/**
 * Monthly summary: a tappable row shows the month's net, and tapping toggles a detail block with
 * received and paid amounts listed separately.
 */
@Composable
fun BalanceMonthSelect(viewModel: PersonalVM = hiltViewModel()) {
    val uiState = viewModel.uiState.collectAsState().value
    val sumMonthTransactionsAccount = uiState.sumMonthTransactionsAccount
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.clickable {
                // Flips isShowAllBalanceMonth based on the value read at this composition; the
                // arrow below reads the same flag and points up while expanded.
                viewModel.updateIsShowAllBalanceMonth(!uiState.isShowAllBalanceMonth)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = if (uiState.isShowAllBalanceMonth)
                    Icons.Rounded.ArrowDropUp
                else
                    Icons.Rounded.ArrowDropDown,
                contentDescription = "expand",
                tint = MaterialTheme.colorScheme.onPrimary
            )
            // Label text followed by the monthly net from calcBalanceMonth, built from
            // sumMonthTransactionsAccount rather than the overall sums.
            Text(
                text = " ${stringResource(R.string.monthly_performance)}:" + " ${
                    calcBalanceMonth(
                        sumMonthTransactionsAccount
                    )
                }",
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The detail block exists only while the flag is true; rec and pay are each converted to
        // text and formatted separately with Extra.seRaghmBandi.
        WaveAnimatedContent(uiState.isShowAllBalanceMonth, Modifier, true) {
            if (it) {
                Column(
                    modifier = Modifier.padding(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "${stringResource(R.string.received_amount)}: ${
                            Extra.seRaghmBandi(
                                sumMonthTransactionsAccount.rec.toString()
                            )
                        }",
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = "${stringResource(R.string.paid_amount)}: ${
                            Extra.seRaghmBandi(
                                sumMonthTransactionsAccount.pay.toString()
                            )
                        }",
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

/**
 * Overall balance is rec minus pay plus a starting amount. With no card selected the starting
 * amount is the firstCharge argument; with a card selected it is the card's firstCharge string
 * parsed as Long, where null or non-numeric text counts as 0. E.g. rec 500 and pay 200: no card
 * and firstCharge 1000 give 1300, while a card whose firstCharge is "abc" gives 300.
 */
private fun calcBalanceTotal(
    sumCategory: SumCategory,
    selectAccountCard: Card?,
    firstCharge: Long
): String {
    val firstChand =
        if (selectAccountCard == null) firstCharge else selectAccountCard.firstCharge?.toLongOrNull()
    return Extra.seRaghmBandi(sumCategory.rec.minus(sumCategory.pay).plus(firstChand ?: 0).toString())
}

/**
 * Monthly net with no starting amount added, e.g. rec 800 and pay 1200 give -400 before
 * formatting.
 */
private fun calcBalanceMonth(sumCategory: SumCategory): String =
    Extra.seRaghmBandi(sumCategory.rec.minus(sumCategory.pay).toString())

/**
 * Account picker on the start side, with help, settings and hide-balance icons on the end side.
 * Picking an entry stores it in the view model and then calls calcAccountTransaction; whether the
 * menu is open is kept locally.
 */
@Composable
fun UserSelectAccountCards(pageVM: PersonalVM = hiltViewModel()) {

    val uiState = pageVM.uiState.collectAsState().value
    val context = LocalContext.current
    // Open/closed flag of the dropdown; rememberSaveable keeps it across configuration changes,
    // and it is not held in the view model.
    val state = rememberSaveable { mutableStateOf(false) }

    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row(
            Modifier.clickable {
                // Toggles the menu, so a second tap on the label also closes it.
                state.value = !state.value
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = if (state.value)
                    Icons.Rounded.ArrowDropUp
                else
                    Icons.Rounded.ArrowDropDown,
                contentDescription = "\u062d\u0633\u0627\u0628\u200c\u0647\u0627",
                tint = MaterialTheme.colorScheme.onPrimary
            )
            // Falls back to the all-accounts string when no card is selected, which matches the
            // null selection set by the first menu item.
            Text(
                text = uiState.selectAccountCard?.name ?: stringResource(R.string.all_accounts),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Box(
            Modifier.wrapContentWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // onDismissRequest closes the menu on outside taps or back; every item's click also
            // clears the flag after updating the view model.
            DropdownMenu(
                state.value,
                onDismissRequest = { state.value = false }
            ) {
                // The first item clears the selection so totals cover all accounts.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.all_accounts), Modifier.fillMaxWidth(), textAlign = TextAlign.Start) },
                    {
                        // The selection is updated before calcAccountTransaction is called; the
                        // card items below keep the same order.
                        pageVM.updateSelectAccountCard(null)
                        pageVM.calcAccountTransaction(context)
                        state.value = false
                    },
                    Modifier.padding(3.dp)
                )

                // Each card in cardList is checked against the disabled ids, and the setting is
                // read and parsed again for every card.
                uiState.cardList.forEach { card ->
                    // Disabled account ids are stored in one setting, separated by "@#@"
                    val disabledAccount =
                        Setting(context).getDisableAccount().split("@#@").filter { it.isNotBlank() }
                            .map { it.toLong() }
                    // Only cards whose id is not among the parsed ids get an item. E.g. a stored
                    // value of "3@#@7@#@" splits into "3", "7" and an empty piece; the blank piece
                    // is filtered out, and cards 3 and 7 are left out of the menu.
                    if (card.id !in disabledAccount) DropdownMenuItem(
                        text = {
                            Row(
                                Modifier,
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = card.name,
                                    modifier = Modifier.weight(1f),
                                    textAlign = TextAlign.Start
                                )
                                // The name takes the remaining width, followed by the icon for the
                                // card's bankName.
                                CardIcon(card.bankName)
                            }
                        },
                        {
                            pageVM.updateSelectAccountCard(card)
                            pageVM.calcAccountTransaction(context)
                            state.value = false
                        },
                        Modifier.padding(3.dp)
                    )
                }
            }
        }

        // Pushes the three action icons to the end of the row.
        Spacer(Modifier.weight(1f))

        Icon(
            imageVector = Icons.Rounded.Help,
            contentDescription = "\u0622\u0645\u0648\u0632\u0634",
            modifier = Modifier
                .width(16.dp)
                .height(16.dp)
                .clickable {
                    // Sets the view model's wizard flag to true; nothing in this row sets it back.
                    pageVM.updateShowWizard(true)
                },
            tint = MaterialTheme.colorScheme.onPrimary
        )

        Icon(
            imageVector = Icons.Rounded.Settings,
            contentDescription = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a",
            modifier = Modifier
                .width(16.dp)
                .height(16.dp)
                .clickable {
                    // Raises the view model's flag through updateShowCalMoujudyDialog(true); this
                    // row only ever sets it, never clears it.
                    pageVM.updateShowCalMoujudyDialog(true)
                },
            tint = MaterialTheme.colorScheme.onPrimary
        )
        // The hide icon appears only while the balance is visible; once hidden, PersonalHeader
        // shows the placeholder instead of this row, and tapping that placeholder is the way back.
        if (!uiState.hideBalance)
            Icon(
                imageVector = Icons.Rounded.VisibilityOff,
                contentDescription = "\u0645\u062e\u0641\u06cc \u06a9\u0631\u062f\u0646 \u0645\u0648\u062c\u0648\u062f\u06cc",
                modifier = Modifier
                    .width(16.dp)
                    .height(16.dp)
                    .clickable {
                        pageVM.updateHideBalance(true)
                    },
                tint = MaterialTheme.colorScheme.onPrimary
            )
    }
}

/**
 * Two-slice pie of received against paid, with onPrimary for received and the same color at 20%
 * alpha for paid. Each entry's label joins a string resource with the raw number, and
 * LegendPosition.Hidden is passed for the legend.
 */
@Composable
private fun Chart(sumCategory: SumCategory) {
    val context = LocalContext.current
    val data = PieChartData(
        listOf(
            PieChartEntry(
                sumCategory.rec,
                AnnotatedString(
                    context.resources.getString(R.string.received_amount) + sumCategory.rec
                )
            ),
            PieChartEntry(
                sumCategory.pay,
                AnnotatedString(
                    context.resources.getString(R.string.paid_amount) + sumCategory.pay
                )
            )
        ),
        listOf(
            MaterialTheme.colorScheme.onPrimary,
            MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.2f)
        ),
        LegendPosition.Hidden,
        CircleShape
    )

    // Fixed 100dp chart with an 18dp slice width; the slices are sized from rec and pay as given.
    PieChart(
        data,
        Modifier.size(100.dp),
        sliceWidth = 18.dp
    )
}
