/*
 * Renders an account-management screen: a pager over the view model's cardList, with edit, share
 * and remove actions and an analysis section for the card on the current page. CardsScreen builds
 * the Scaffold and hosts the dialogs, each shown while a boolean flag on CardsScreenVM is true.
 * Content, ShareEditRemove and ShareMenu get the view model through hiltViewModel, which returns
 * the same instance within one navigation entry, so a flag set by a child button opens a dialog in
 * CardsScreen. The pager and scroll states are created once in CardsScreen and passed down, so the
 * floating button and the remove dialog see the same page and scroll position.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.TextFields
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.card.AnalyzeCards
import ir.pelrotro.wave.compose.component.card.CardRemoveDialog
import ir.pelrotro.wave.compose.component.card.CardsPager
import ir.pelrotro.wave.compose.component.card.OrderCardsDialog
import ir.pelrotro.wave.compose.component.card.WalletFirstChargeDialog
import ir.pelrotro.wave.compose.component.card.cardWidth
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.model.common.Card
import kotlinx.coroutines.launch

@Composable
fun CardsScreen(
    navController: NavController,
    vm: CardsScreenVM = hiltViewModel(),
) {
    val coroutineScope = rememberCoroutineScope()
    // The pager's page-count lambda reads this list, so the page count follows additions, removals
    // and reordering.
    val cardList by vm.cardList.collectAsState()
    val scrollState = rememberScrollState()
    val pagerState =
        rememberPagerState(pageCount = {
            cardList.size
        })
    // Scroll progress as an integer percentage. For example, value 30 of max 600 gives 5, and
    // value 60 gives 10. When the content does not scroll, maxValue is 0 and the else branch
    // avoids a division by zero.
    val scrollPrg =
        if (scrollState.maxValue > 0)
            scrollState.value * 100 / scrollState.maxValue
        else 0
    Scaffold(
        topBar = {
            SimpleTopBar(
                text = "مدیریت حسابها",
                content = {
                    TextButton(onClick = { vm.showOrderDialog.value = true }) {
                        Text(
                            text = "جابجایی",
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                },
                urls = Docs.Urls.ManageCard,
                onBack = {
                    navController.popBackStack()
                },
            )
        },
        bottomBar = {},
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = {
                    Text("حساب جدید")
                },
                icon = {
                    Icon(
                        Icons.Filled.Add,
                        contentDescription = ""
                    )
                },
                onClick = {
                    navController.navigate("AddCard")
                },
                expanded = scrollPrg < 10,
            )
        },
        content = {
            Content(it, navController, pagerState, scrollState)
        },
    )

    // The flag is set by the remove button in ShareEditRemove, and the dialog acts on the card at
    // the pager's current page. After a removal the pager steps back one page so it stays within
    // the shorter list: removing page 3 scrolls to page 2, and removing page 0 stays on page 0.
    if (vm.showRemoveDialog.value)
        CardRemoveDialog(
            cardList[pagerState.currentPage],
            onRemove = {
                coroutineScope.launch {
                    val page = if (pagerState.currentPage > 0) pagerState.currentPage - 1 else 0
                    pagerState.scrollToPage(page)
                }
            },
        )

    // The wallet is stored as a card with the "*NOCARD*" number
    if (vm.showEditWalletFirstCharge.value)
        // When no card in the list has the wallet number, no dialog is composed even though the
        // flag is set.
        cardList.firstOrNull { it.card_number == "*NOCARD*" }?.also { cardNoCard ->
            WalletFirstChargeDialog(cardNoCard)
        }


    // The first callback only closes the dialog. The second passes the reordered list to
    // updateSortCards and then closes the dialog.
    if (vm.showOrderDialog.value)
        OrderCardsDialog(
            cardList,
            { vm.showOrderDialog.value = false },
            {
                vm.updateSortCards(it)
                vm.showOrderDialog.value = false
            }
        )
}

@Composable
private fun Content(
    it: PaddingValues,
    navController: NavController,
    pagerState: PagerState,
    scrollState: ScrollState,
    vm: CardsScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    val cardList by vm.cardList.collectAsState()

    // Guards the index before reading the list. With an empty list, lastIndex is -1, so nothing is
    // drawn below the top bar.
    if (pagerState.currentPage >= 0 && pagerState.currentPage <= cardList.lastIndex) {
        val card = cardList[pagerState.currentPage]
        // The calculation type is read from Setting and analyzeCard is called on each
        // recomposition, so the analysis follows both page changes and the current setting.
        val typeCalculate = Setting(context).chequesCalculateType
        vm.analyzeCard(card, typeCalculate)
        // The same controller goes to CardsPager and to the share-as-image action. A capture()
        // call therefore acts on whatever CardsPager binds the controller to.
        val captureController = rememberCaptureController()
        Column(
            modifier = Modifier
                .padding(it)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CardsPager(pagerState, captureController, cardList, navController)
            ShareEditRemove(
                card,
                navController,
                onShareAsImage = {
                    captureController.capture()
                }
            )
            AnalyzeCards(card)
        }
    }
}

@Composable
private fun ShareEditRemove(
    card: Card,
    navController: NavController,
    vm: CardsScreenVM = hiltViewModel(),
    onShareAsImage: () -> Unit,
) {
    Row(
        modifier = Modifier.widthIn(min = 0.dp, max = cardWidth),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The wallet card, whose number is "*NOCARD*", has no edit route. For it, this button sets
        // the flag that opens WalletFirstChargeDialog in CardsScreen.
        OutlinedIconButton(
            onClick = {
                if (card.card_number != "*NOCARD*")
                    navController.navigate("EditCard/${card.id}")
                else
                    vm.showEditWalletFirstCharge.value = true
            },
            modifier = Modifier.weight(1f),
        ) {
            Icon(
                imageVector = Icons.Filled.Edit,
                contentDescription = null,
            )
        }

        // Each of the up to three buttons gets weight 1, so they share the row width equally, up
        // to cardWidth.
        ShareMenu(
            modifier = Modifier.weight(1f),
            card = card,
            onShareAsImage = onShareAsImage
        )

        // The remove button is hidden for the wallet card, so the wallet can never reach
        // CardRemoveDialog from this row.
        AnimatedVisibility(card.card_number != "*NOCARD*") {
            OutlinedIconButton(
                onClick = { vm.showRemoveDialog.value = true },
                colors = IconButtonDefaults.outlinedIconButtonColors(
                    contentColor = MaterialTheme.colorScheme.error,
                ),
                modifier = Modifier.weight(1f),
            ) {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = null,
                )
            }
        }
    }
}

@Composable
private fun ShareMenu(
    modifier: Modifier,
    card: Card,
    onShareAsImage: () -> Unit
) {
    // The menu's open state is local to this composable and survives recomposition through
    // remember. Picking an item does not reset it here; only a dismiss request closes the menu.
    var expanded by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Aligning to TopStart inside a wrap-content box anchors the dropdown at the share button's
    // top-left corner.
    Box(
        modifier = modifier
            .wrapContentSize(Alignment.TopStart),
        contentAlignment = Alignment.TopStart
    ) {
        OutlinedIconButton(
            onClick = { expanded = true },
            modifier = modifier.fillMaxWidth(),
        ) {
            Icon(
                imageVector = Icons.Filled.Share,
                contentDescription = null,
            )
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // The shared text puts the card name on the first line. The second line holds the card
            // number, formatted by Extra.NRaghmBandi with group size 4 and commas turned into
            // dashes. The account number and shaba each get a line only when they are neither null
            // nor blank.
            DropdownMenuItem(
                text = {
                    Text("ارسال متنی اطلاعات")
                },
                onClick = {
                    val text = card.name +
                            "\n" +
                            Extra.NRaghmBandi(card.card_number, true, 4).replace(",", "-") +
                            (if (card.accountnumber.isNullOrBlank()) "" else "\n" + card.accountnumber) +
                            (if (card.shaba.isNullOrBlank()) "" else "\n" + card.shaba)

                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        // Plain-text ACTION_SEND wrapped in a chooser, so the user picks the
                        // receiving app each time. The subject extra carries a fixed label and the
                        // body carries the text built above.
                        type = "text/plain"
                        putExtra(
                            Intent.EXTRA_SUBJECT,
                            "اطلاعات کارت "
                        )
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    context.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            "اشتراک گذاری حساب"
                        )
                    )
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.TextFields,
                        contentDescription = ""
                    )
                }
            )
            // Delegates to the callback from Content, which calls captureController.capture() on
            // the controller shared with CardsPager.
            DropdownMenuItem(
                text = {
                    Text("ارسال تصویری اطلاعات")
                },
                onClick = onShareAsImage,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Image,
                        contentDescription = ""
                    )
                }
            )
        }
    }
}
