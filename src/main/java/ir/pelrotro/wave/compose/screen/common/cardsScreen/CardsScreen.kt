/*
 * Shows the user's cards in a horizontal pager, with an action row and an analysis section for
 * whichever card is on the current page. CardsScreen collects the view model's uiState and owns
 * the pager and scroll state. It passes them, with callbacks into the view model, to Content,
 * which renders the selected card's row through ShareEditRemove and ShareMenu. Each dialog appears
 * while its boolean flag in uiState is true; view model calls set and clear those flags, and every
 * dialog acts on the card at pagerState.currentPage. The wallet is the card whose card_number is
 * "*NOCARD*"; it gets a first-charge dialog instead of the edit route, and it has no delete
 * button.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Textsms
import androidx.compose.material.icons.rounded.AddCard
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.component.core.dialog.SettingCalcMoujudyDialog
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.common.cardsScreen.component.AnalyzeCards
import ir.pelrotro.wave.compose.screen.common.cardsScreen.component.CardRemoveDialog
import ir.pelrotro.wave.compose.screen.common.cardsScreen.component.CardsPager
import ir.pelrotro.wave.compose.screen.common.cardsScreen.component.OrderCardsDialog
import ir.pelrotro.wave.compose.screen.common.cardsScreen.component.WalletFirstChargeDialog
import ir.pelrotro.wave.compose.screen.common.cardsScreen.component.cardWidth
import ir.pelrotro.wave.compose.theme.mowjBg
import kotlinx.coroutines.launch

/**
 * Screen entry point; the dialogs are composed after the Scaffold, so they read the same uiState
 * and pager page as the content they act on.
 */
@Composable
fun CardsScreen(
    navController: NavController,
    screenVM: CardsScreenVM = hiltViewModel(),
) {
    // scope
    val scope = rememberCoroutineScope()

    // Assets
    val uiState by screenVM.uiState.collectAsState()
    val cardList = uiState.cardList

    // State
    val scrollState = rememberScrollState()
    // The page count is a lambda that reads cardList.size, so the pager follows the list as cards
    // are added, removed or reordered.
    val pagerState = rememberPagerState(pageCount = { cardList.size })
    val context = LocalContext.current
    // The maxValue check avoids dividing by zero when the content fits without scrolling, giving
    // 0. For example, value 150 of maxValue 1000 gives 15, which is not below 10, so the add
    // button collapses to its icon.
    val scrollPercent =
        if (scrollState.maxValue > 0) scrollState.value * 100 / scrollState.maxValue else 0

    // The top bar's sorting button opens the order dialog, and the floating button navigates to
    // the "AddCard" route.
    Scaffold(
        modifier = Modifier.sentryTag("CardsScreen"),
        topBar = {
            SimpleTopBarNew(
                title = stringResource(R.string.account),
                actions = {
                    TextButton(
                        modifier = Modifier.sentryTag("CardsScreen"),
                        onClick = {
                            screenVM.updateShowOrderDialog(true)
                        },
                        content = { Text(stringResource(R.string.sorting)) }
                    )
                },
                docsUrl = Docs.Urls.ManageCard,
                onBackClick = {
                    navController.popBackStack()
                }
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                modifier = Modifier.sentryTag("CardsScreen"),
                onClick = {
                    navController.navigate(route = "AddCard")
                },
                expanded = scrollPercent < 10,
                text = { Text(stringResource(R.string.add_account)) },
                icon = { Icon(Icons.Rounded.AddCard, null) }
            )
        }
    ) {
        // Content gets plain callbacks rather than the view model. Opening a dialog only sets its
        // flag; the dialog itself is composed below.
        Content(
            innerPadding = it,
            navController = navController,
            pagerState = pagerState,
            scrollState = scrollState,
            uiState = uiState,
            onAnalyzeCard = { card -> screenVM.analyzeCard(card, context) },
            onShowCalcDialog = { screenVM.updateShowCalMoujudyDialog(true) },
            onShowEditWalletFirstCharge = { screenVM.updateShowEditWalletFirstCharge(true) },
            onShowRemoveDialog = { screenVM.updateShowRemoveDialog(true) }
        )
    }

    // Dialogs
    pagerState.currentPage.let {
        // getOrNull gives null when currentPage is outside the list, for example page 0 of an
        // empty list, so dialogs that need a card are skipped.
        val selectedCard = cardList.getOrNull(it)

        // Remove Card Dialog
        if (uiState.showRemoveDialog) {
            // With no selected card, the remove dialog is not composed, even though
            // showRemoveDialog stays true.
            if (selectedCard != null) {
                // The remove dialog gets the whole list so the selected card's transactions can be
                // moved to another card by id. The alternative deletes the card together with its
                // transactions.
                CardRemoveDialog(
                    slctdCard = selectedCard,
                    cards = cardList,
                    onDismiss = {
                        screenVM.updateShowRemoveDialog(false)
                    },
                    onDeleteCardAndTransactions = {
                        screenVM.removeCardAndTrans(selectedCard)
                    },
                    onTransferAndDelete = { cardToId ->
                        screenVM.removeCardAndMoveTrans(selectedCard, cardToId)
                    },
                    onDeleted = {
                        scope.launch {
                            // The scroll runs in a coroutine from the remembered scope because
                            // onDeleted is a plain callback fired outside composition.
                            scrollToPreviousPage(pagerState)
                        }
                    }
                )
            }
        }

        // Edit Wallet First Charge
        if (uiState.showEditWalletFirstCharge) {
            // The wallet is found by its sentinel card number. If no card has it, the dialog is
            // not shown, and onSave passes the edited wallet to updateCard.
            cardList.find { it.card_number == "*NOCARD*" }?.let { walletCard ->
                WalletFirstChargeDialog(
                    wallet = walletCard,
                    onDismiss = {
                        screenVM.updateShowEditWalletFirstCharge(false)
                    },
                    onSave = { updatedCard ->
                        screenVM.updateCard(updatedCard)
                    }
                )
            }
        }

        // Order Dialog
        if (uiState.showOrderDialog) {
            // onSave both stores the new order and clears the flag, so the dialog closes after a
            // save as well as on dismiss.
            OrderCardsDialog(
                cards = cardList,
                onDismiss = {
                    screenVM.updateShowOrderDialog(false)
                },
                onSave = { sortedCards ->
                    screenVM.updateSortCards(sortedCards)
                    screenVM.updateShowOrderDialog(false)
                }
            )
        }

        // Show Calculations Dialog
        if (uiState.showCalMoujudyDialog) {
            // On dismiss, the card on the page at that moment is analyzed again, so the analysis
            // section is recomputed after the calculation settings dialog closes.
            SettingCalcMoujudyDialog(
                onDismiss = {
                    screenVM.updateShowCalMoujudyDialog(false)
                    cardList.getOrNull(pagerState.currentPage)?.let { card ->
                        screenVM.analyzeCard(card, context)
                    }
                }
            )
        }
    }
}

/**
 * Renders the pager, the action row and the analysis for the current page; it holds no state of
 * its own apart from the capture controller and a coroutine scope.
 */
@Composable
private fun Content(
    innerPadding: PaddingValues,
    navController: NavController,
    pagerState: PagerState,
    scrollState: ScrollState,
    uiState: CardsScreenUiState,
    onAnalyzeCard: (Card) -> Unit,
    onShowCalcDialog: () -> Unit,
    onShowEditWalletFirstCharge: () -> Unit,
    onShowRemoveDialog: () -> Unit,
) {
    // Assets
    val cardsOffset = (-40).dp
    // The same offset and spacing go to CardsPager for layout and, as raw dp numbers, to
    // shareCardAsImage.
    val pageSpacing = 12.dp
    val context = LocalContext.current
    val cardList = uiState.cardList
    // One capture controller is passed to both CardsPager and shareCardAsImage, so sharing uses
    // the controller the pager was given.
    val capturableController = rememberCaptureController()

    // Scope
    val scope = rememberCoroutineScope()

    // An out-of-range page, for example while the list is empty, returns before anything is
    // composed, so the body can index cardList directly.
    pagerState.currentPage.let { currentPage ->
        if (currentPage < 0 || currentPage >= cardList.size) return
        val slctdCard = cardList[currentPage]

        // Keyed on the selected card, so analysis runs when the page changes to a different card,
        // not on every recomposition. uiState.cardAnalyze then feeds AnalyzeCards below.
        LaunchedEffect(slctdCard) {
            onAnalyzeCard(slctdCard)
        }

        // Column
        Column(
            modifier = Modifier
                .sentryTag("Content")
                .then(
                    Modifier
                        .padding(innerPadding)
                        .verticalScroll(scrollState)
                        .background(MaterialTheme.mowjBg(new = true))
                ),
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Cards Pager
            CardsPager(
                pagerState = pagerState,
                captureController = capturableController,
                cards = cardList,
                navController = navController,
                spaceDp = cardsOffset,
                paddingDp = pageSpacing,
            )

            // Edit, share and delete for the selected card. Delete and wallet editing only raise
            // dialog flags through the callbacks.
            ShareEditRemove(
                slctdCard = slctdCard,
                navController = navController,
                onShareAsImage = {
                    scope.launch {
                        // Capturing and sharing run in a coroutine from this composable's scope,
                        // launched from the menu's click callback. The dp values are passed as
                        // floats through .value.
                        shareCardAsImage(
                            capturableController,
                            cardsOffset.value,
                            context,
                            pageSpacing.value,
                            pagerState
                        )
                    }
                },
                onEditWalletFirstCharge = onShowEditWalletFirstCharge,
                onDeleteCard = onShowRemoveDialog
            )

            // Cards Analyze
            AnalyzeCards(
                slctdCard = slctdCard,
                analyze = uiState.cardAnalyze,
                onOpenCalcDialog = onShowCalcDialog
            )
        }
    }
}

/**
 * An action row capped at cardWidth so it lines up under the card. Each button takes weight 1,
 * sharing the width equally.
 */
@Composable
private fun ShareEditRemove(
    slctdCard: Card,
    navController: NavController,
    onShareAsImage: () -> Unit,
    onEditWalletFirstCharge: () -> Unit,
    onDeleteCard: () -> Unit,
) {
    Row(
        modifier = Modifier
            .sentryTag("ShareEditRemove")
            .widthIn(min = 0.dp, max = cardWidth),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Editing branches on the sentinel: the wallet opens the first-charge dialog, and any
        // other card navigates to its edit route.
        OutlinedIconButton(
            modifier = Modifier
                .sentryTag("ShareEditRemove")
                .weight(1f),
            onClick = {
                if (slctdCard.card_number == "*NOCARD*") {
                    onEditWalletFirstCharge()
                } else {
                    // The route is built from the card id, for example id 5 gives "EditCard/5".
                    navController.navigate(route = "EditCard/" + slctdCard.id)
                }
            },
            content = { Icon(Icons.Rounded.Edit, "ویرایش") }
        )
        // The share button carries its own dropdown. It receives the weighted modifier, so it
        // takes the same share of the row as the edit button.
        ShareMenu(
            modifier = Modifier
                .sentryTag("ShareEditRemove")
                .weight(1f),
            slctdCard = slctdCard,
            onShareAsImage = onShareAsImage
        )
        // The delete button is hidden for the wallet, so the wallet cannot be removed from this
        // row; the visibility change is animated when paging between the wallet and other cards.
        AnimatedVisibility(
            modifier = Modifier.sentryTag("ShareEditRemove"),
            visible = (slctdCard.card_number != "*NOCARD*")
        ) {
            OutlinedIconButton(
                modifier = Modifier
                    .sentryTag("ShareEditRemove")
                    .weight(1f),
                onClick = onDeleteCard,
                colors = IconButtonDefaults.outlinedIconButtonColors(
                    contentColor = MaterialTheme.colorScheme.error
                ),
                content = { Icon(Icons.Rounded.Delete, "حذف") }
            )
        }
    }
}

/**
 * A share button that opens a two-item menu: card details as text through the system chooser, or
 * the card as an image through onShareAsImage.
 */
@Composable
private fun ShareMenu(
    modifier: Modifier,
    slctdCard: Card,
    onShareAsImage: () -> Unit
) {
    // Local state: the menu opens on the button click and closes on a dismiss request. Picking an
    // item does not reset it here.
    var menuExpanded by remember {
        mutableStateOf(
            false
        )
    }
    val context = LocalContext.current
    // Labels come from a string array. Index 0 is the text option and index 1 the image option, so
    // the array needs at least two entries.
    val share = context.resources.getStringArray(R.array.share)
    // wrapContentSize with TopStart gives the Box the button's size and anchors the dropdown to
    // it.
    Box(
        modifier = Modifier
            .sentryTag("ShareMenu")
            .then(modifier.wrapContentSize(Alignment.TopStart)),
        contentAlignment = Alignment.TopStart
    ) {
        OutlinedIconButton(
            modifier = Modifier
                .sentryTag("ShareMenu")
                .then(modifier.fillMaxWidth()),
            onClick = { menuExpanded = true },
            content = { Icon(Icons.Rounded.Share, "اشتراک گذاری") }
        )
        DropdownMenu(
            modifier = Modifier.sentryTag("ShareMenu"),
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false }
        ) {
            // Text share: builds a plain-text message and sends it as ACTION_SEND with a subject,
            // wrapped in a chooser.
            DropdownMenuItem(
                modifier = Modifier.sentryTag("ShareMenu"),
                text = {
                    Text(
                        modifier = Modifier.sentryTag("ShareMenu"),
                        text = share[0]
                    )
                },
                leadingIcon = {
                    Icon(
                        modifier = Modifier.sentryTag("ShareMenu"),
                        imageVector = Icons.Outlined.Textsms,
                        contentDescription = share[0]
                    )
                },
                onClick = {
                    // Text
                    val shareString = slctdCard.let {
                        // The card number is formatted by Extra.NRaghmBandi with the arguments
                        // true and 4, and any commas in the result become hyphens.
                        var number: String = Extra.NRaghmBandi(slctdCard.card_number, true, 4)
                        number = number.replace(",", "-")
                        val separator = "\n"
                        // Account number and shaba are appended on their own lines only when they
                        // are non-blank. For example, name "A", a blank account number and a
                        // present shaba give "A\n<number>\n<shaba>".
                        val accountNum = if (!it.accountnumber.isNullOrBlank()) {
                            separator + slctdCard.accountnumber
                        } else ""
                        val shaba = if (!it.shaba.isNullOrBlank()) {
                            separator + slctdCard.shaba
                        } else ""
                        "${slctdCard.name}$separator${number}${accountNum}${shaba}"
                    }
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        context.getString(R.string.card_information)
                    )
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        shareString
                    )
                    context.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            context.resources.getString(R.string.share_account)
                        )
                    )
                }
            )
            // The image option only forwards to onShareAsImage; the capture and share happen in
            // Content's coroutine.
            DropdownMenuItem(
                text = {
                    Text(
                        modifier = Modifier.sentryTag("ShareMenu"),
                        text = share[1]
                    )
                },
                leadingIcon = {
                    Icon(
                        modifier = Modifier.sentryTag("ShareMenu"),
                        imageVector = Icons.Outlined.CreditCard,
                        contentDescription = share[1]
                    )
                },
                modifier = Modifier.sentryTag("ShareMenu"),
                onClick = onShareAsImage
            )
        }
    }
}
