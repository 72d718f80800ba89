/*
 * Shows a paged, filterable list of sale or purchase invoices, optionally limited to one customer,
 * with a top bar, a totals panel and group-action dialogs. InvoiceScreen seeds the shared
 * AllInvoicesScreenVM once, reloads data on resume, and shows the dialogs whose flags the view
 * model raises. ContentInvoiceScreen and SearchBar get their view model from hiltViewModel(),
 * which returns the same instance within one back-stack entry, so all parts read and write the
 * same state. Filter, search and paging changes all go through screenVM.search, which fills
 * resultInvoices and can ask the list to jump to the top through the scrollToTop flag.
 */
package ir.pelrotro.wave.compose.screen.business.invoiceScreen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FileCopy
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.SegmentButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.rotateInfinite
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all.GroupRemoveDialog
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all.GroupShareDialog
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all.GroupsStatusDialog
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all.InvoiceBottomBar
import ir.pelrotro.wave.compose.screen.business.invoiceScreen.component.all.InvoiceList
import ir.pelrotro.wave.compose.theme.mowjBg
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Entry composable: customerID null means all customers, otherwise only that customer's invoices;
 * sell picks sales or purchases and the default status filter.
 */
@Composable
fun InvoiceScreen(
    customerID: Long?,
    sell: Boolean,
    navController: NavController,
    screenVM: AllInvoicesScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // rememberSaveable keeps this flag across recomposition and configuration change, so the
    // seeding below runs once per screen instance even though the effect restarts whenever
    // customerID changes.
    val inited = rememberSaveable { mutableStateOf(false) }
    // Order matters: the customer, direction and status must be stored in the view model before
    // search and countInvoice read them. Example: sell = true starts on BEDEHKAR (segment 0), sell
    // = false on BESTANKAR (segment 1).
    LaunchedEffect(customerID) {
        if (!inited.value) {
            inited.value = true
            screenVM.invoiceCustomerId.value = customerID
            screenVM.isSellInvocie.value = sell
            screenVM.invoiceStatus.value =
                if (sell) BaseContract.InvoiceStatus.BEDEHKAR else BaseContract.InvoiceStatus.BESTANKAR
            screenVM.search(loadMore = false, scrollToTop = true, context = context)
            // Staggers the count request 200 ms after the first search request is started, so the
            // two calls do not start together.
            delay(200.milliseconds)
            screenVM.countInvoice(context)
        }
    }

    // On every resume, either refresh just the invoice the user opened or, when none was opened,
    // rerun the current search while keeping the scroll position.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // clickedInvoiceId is set by the list's onClick when the user opens an invoice; it is
            // cleared right after use so a later resume falls back to a full search.
            if (screenVM.clickedInvoiceId.value != null) {
                screenVM.refreshInvoice(screenVM.clickedInvoiceId.value!!)
                screenVM.clickedInvoiceId.value = null
            } else {
                screenVM.search(loadMore = false, scrollToTop = false, context = context)
            }
        }
    }

    // The title appends screenVM.invoiceCount, so it follows countInvoice results; the bottom bar
    // and content share the same navController.
    Scaffold(modifier = Modifier.sentryTag("InvoiceScreen"),
        topBar = {
            val title =
                "${stringResource(id = R.string.invoice)} ${stringResource(id = if (sell) R.string.sales else R.string.purchase)}" +
                        " (${screenVM.invoiceCount.value})"
            SimpleTopBarNew(
                title = title,
                actions = {
                    AnimatedVisibility(visible = screenVM.selectedInvoices.isNotEmpty(),
                        modifier = Modifier.sentryTag("InvoiceScreen")) {
                        // Visible only while a selection exists; clearing the selection hides this
                        // button and brings back the overflow menu, because the two
                        // AnimatedVisibility blocks use opposite conditions.
                        TextButton(
                            onClick = {
                                screenVM.selectedInvoices.clear()
                            },
                            modifier = Modifier.sentryTag("InvoiceScreen"),
                            content = ComposableSingletonsAllInvoicesScreenKt.`getLambda$1682878196$app`()
                        )
                    }
                    AnimatedVisibility(
                        visible = screenVM.selectedInvoices.isEmpty(),
                        modifier = Modifier.sentryTag("InvoiceScreen")
                    ) {
                        // Local to this action area; the menu's open state is not kept in the view
                        // model and resets when this block leaves composition.
                        var showMenu by remember {
                            mutableStateOf(false)
                        }
                        Box {
                            IconButton(onClick = {
                                showMenu = true
                            },
                                modifier = Modifier.sentryTag("InvoiceScreen"),
                                content = ComposableSingletonsAllInvoicesScreenKt.`getLambda$1458901394$app`())
                            DropdownMenu(
                                expanded = showMenu,
                                onDismissRequest = { showMenu = false },
                                modifier = Modifier.sentryTag("InvoiceScreen")
                            ) {
                                // The single menu entry asks the view model to recalculate the
                                // invoice summary, then closes the menu.
                                DropdownMenuItem(
                                    text = ComposableSingletonsAllInvoicesScreenKt.`getLambda$_1180311287$app`(),
                                    onClick = {
                                        screenVM.recalculateInvoiceSummary(context)
                                        showMenu = false
                                    },
                                    modifier = Modifier.sentryTag("InvoiceScreen")
                                )
                            }

                        }
                    }
                },
                onBackClick = { navController.popBackStack() }
            )
        }, bottomBar = {

            InvoiceBottomBar(navController)
        }, content = {
            ContentInvoiceScreen(
                paddingValues = it, navController = navController
            )
        })

    // Each dialog below is driven by a boolean flag on the view model and closes by resetting that
    // flag.
    if (screenVM.showChangeGroupStatus.value) {
        // The trailing lambda receives the chosen status and passes it to changeGroupStatus.
        GroupsStatusDialog(onClose = { screenVM.showChangeGroupStatus.value = false }) {
            screenVM.changeGroupStatus(it)
        }
    }
    if (screenVM.showRemoveGroupConfirm.value) {
        // sell is forwarded so the dialog can match the screen's direction; confirming passes its
        // value to removeInvoice with the current context.
        GroupRemoveDialog(sell = sell, onDismiss = {
            screenVM.showRemoveGroupConfirm.value = false
        }) {
            screenVM.removeInvoice(it, context)
        }
    }

    if (screenVM.showShareGroupStatus.value) {
        // Receives the live selectedInvoices list rather than a copy, so it sees the same entries
        // the list checkboxes change.
        GroupShareDialog(
            onClose = {
                screenVM.showShareGroupStatus.value = false
            },
            selectedInvoices = screenVM.selectedInvoices,
        )
    }
    // No buttons and an empty close handler: this dialog cannot be dismissed by the user and only
    // disappears when the view model sets showRestoreProgress back to false.
    if (screenVM.showRestoreProgress.value) {
        WaveDialog(title = stringResource(id = R.string.retrieve_invoice_information),
            text = stringResource(id = R.string.retrieving_information),
            buttons = {

            },
            close = null,
            icon = Icons.Rounded.Refresh,
            onCloseClick = {

            }
        )
    }
    // Shown while copyInvoice holds the invoice picked by a long press in the list; closing sets
    // it back to null.
    if (screenVM.copyInvoice.value != null) {
        WaveDialog(title = stringResource(id = R.string.copy_invoice),
            text = stringResource(id = R.string.select_invoice_copy_section),
            buttons = {
                if (Extra.isExpire(context)) {
                    // When Extra.isExpire(context) is true, only an explanatory text is shown and
                    // none of the copy actions can be triggered.
                    Text(
                        text = stringResource(id = R.string.invoice_copy_requires_active_subscription),
                        modifier = Modifier.sentryTag("InvoiceScreen")
                    )
                } else {
                    // The four buttons call copyInvoice with SALE or BUY, each once with an extra
                    // argument of 1 and once without it.
                    TextButton(
                        onClick = {
                            screenVM.copyInvoice(BaseContract.InvoiceType.SALE, 1)
                        },
                        modifier = Modifier.sentryTag("InvoiceScreen"),
                        content = ComposableSingletonsAllInvoicesScreenKt.`getLambda$_1431359611$app`()
                    )
                    TextButton(
                        onClick = {
                            screenVM.copyInvoice(BaseContract.InvoiceType.BUY, 1)
                        },
                        modifier = Modifier.sentryTag("InvoiceScreen"),
                        content = ComposableSingletonsAllInvoicesScreenKt.`getLambda$809702204$app`()
                    )
                    TextButton(
                        onClick = {
                            screenVM.copyInvoice(BaseContract.InvoiceType.SALE)
                        },
                        modifier = Modifier.sentryTag("InvoiceScreen"),
                        content = ComposableSingletonsAllInvoicesScreenKt.`getLambda$_949657667$app`()
                    )
                    TextButton(
                        onClick = {
                            screenVM.copyInvoice(BaseContract.InvoiceType.BUY)
                        },
                        modifier = Modifier.sentryTag("InvoiceScreen"),
                        content = ComposableSingletonsAllInvoicesScreenKt.`getLambda$1585949758$app`()
                    )
                }
            }, close = null, icon = Icons.Rounded.FileCopy, onCloseClick = {
                screenVM.copyInvoice.value = null
            })
    }
}

/**
 * Body of the screen: collapsing header, totals and status segments, the invoice list and a
 * scroll-to-top button, all driven by the shared view model.
 */
@Composable
fun ContentInvoiceScreen(
    paddingValues: PaddingValues,
    navController: NavController,
    screenVM: AllInvoicesScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // collectAsState converts the result flow to Compose state, so each new page or filter result
    // recomposes the list.
    val invoicesResult = screenVM.resultInvoices.collectAsState().value
    val selectedInvoices = screenVM.selectedInvoices

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // State to track scrolling direction
    val previousIndex = remember { mutableIntStateOf(listState.firstVisibleItemIndex) }
    val isScrollingUp = remember { mutableStateOf(true) }

    // Listen to scroll changes and determine direction
    val firstVisibleItemIndex by remember {
        // derivedStateOf makes readers recompose only when the first visible index changes, not on
        // every pixel of scroll offset.
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    LaunchedEffect(firstVisibleItemIndex) {
        // Index growing means scrolling down and hides the header; equal or smaller counts as up.
        // Example: 3 to 5 gives false, then 5 to 4 gives true.
        isScrollingUp.value = if (listState.firstVisibleItemIndex > previousIndex.intValue) {
            false
        } else {
            true
        }
        // Stored after the comparison, so the next change is compared with this position.
        previousIndex.intValue = listState.firstVisibleItemIndex
    }
    // The view model raises scrollToTop after a search that asked for it; resetting it to false
    // lets the next true value trigger the effect again.
    LaunchedEffect(screenVM.scrollToTop.value) {
        if (screenVM.scrollToTop.value) {
            // Scroll to top of the list
            listState.scrollToItem(0)
            screenVM.scrollToTop.value = false
        }
    }

    Box(
        modifier = Modifier
            .sentryTag("ContentInvoiceScreen")
            .then(
                Modifier
                    .background(MaterialTheme.mowjBg(true))
                    .fillMaxSize()
                    .padding(paddingValues)
            ),

        contentAlignment = Alignment.TopStart
    ) {
        // Column stacks the collapsible header, the totals block and the list; the FAB sits on top
        // of it inside the outer Box.
        Column(
            modifier = Modifier
                .sentryTag("ContentInvoiceScreen")
                .then(
                    Modifier.fillMaxSize()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Animated visibility for the top part
            AnimatedVisibility(
                visible = isScrollingUp.value,
                modifier = Modifier.sentryTag("ContentInvoiceScreen")
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Without a customer the header is a search field; with a customer it is a tip
                    // linking to that customer's reports.
                    if (screenVM.invoiceCustomerId.value == null) {
                        SearchBar()
                    } else {
                        Tip(navController, screenVM.invoiceCustomerId.value)
                    }
                }
            }
            // Shown only while the first row is index 0; the FAB below uses index > 0, so exactly
            // one of the two is visible.
            AnimatedVisibility(
                visible = firstVisibleItemIndex < 1,
                modifier = Modifier.sentryTag("ContentInvoiceScreen")
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ShowSum(screenVM)
                    // The order of these labels must match the index-to-status mapping below,
                    // since SegmentButton reports only a position.
                    val buttonItems = listOf(
                        stringResource(id = R.string.debtor),
                        stringResource(id = R.string.creditor),
                        stringResource(id = R.string.settled),
                        stringResource(id = R.string.proforma_invoice),
                        stringResource(id = R.string.all)
                    )
                    SegmentButton(
                        values = buttonItems, selectedIndex = when (screenVM.invoiceStatus.value) {
                            BaseContract.InvoiceStatus.BEDEHKAR -> 0
                            BaseContract.InvoiceStatus.BESTANKAR -> 1
                            BaseContract.InvoiceStatus.TASVIYESHODE -> 2
                            BaseContract.InvoiceStatus.PREINVOICE -> 3
                            BaseContract.InvoiceStatus.ALLINVOICE -> 4
                        }, onSelected = {
                            screenVM.invoiceStatus.value = when (it) {
                                0 -> BaseContract.InvoiceStatus.BEDEHKAR
                                1 -> BaseContract.InvoiceStatus.BESTANKAR
                                2 -> BaseContract.InvoiceStatus.TASVIYESHODE
                                3 -> BaseContract.InvoiceStatus.PREINVOICE
                                4 -> BaseContract.InvoiceStatus.ALLINVOICE
                                else -> BaseContract.InvoiceStatus.BEDEHKAR
                            }
                            screenVM.search(loadMore = false, scrollToTop = true, context = context)
                            screenVM.countInvoice(context)
                        }, modifier = Modifier
                            .sentryTag("ContentInvoiceScreen")
                            .then(
                                Modifier.padding(7.dp).fillMaxWidth()
                            )
                    )

                }
            }
            // The list is hidden only while a load is running and nothing is shown yet; once items
            // exist they stay visible during later loads.
            if (!screenVM.showProgress.value || invoicesResult.isNotEmpty()) {
                InvoiceList(
                    items = invoicesResult,
                    selectedItems = selectedInvoices,
                    innerPadding = PaddingValues(horizontal = 4.dp),
                    listState = listState,
                    loadMore = {
                        screenVM.search(loadMore = true, scrollToTop = false, context = context)
                    },
                    onClick = {
                        navController.navigate("editInvoice?invoiceId=${it.invoice.id}")
                        screenVM.clickedInvoiceId.value = it.invoice.id
                    },
                    onLongClick = {
                        screenVM.copyInvoice.value = it.invoice
                    },
                    onCheckChange = { isSelected, invoice ->
                        if (isSelected && !selectedInvoices.contains(invoice)) {
                            selectedInvoices.add(invoice)
                        } else {
                            selectedInvoices.remove(invoice)
                        }
                    }
                )
            }
        }

        // FloatingActionButton with fade-in/fade-out animation
        AnimatedVisibility(
            visible = firstVisibleItemIndex > 0, // Show FAB when not at top
            modifier = Modifier
                .sentryTag("ContentInvoiceScreen")
                .then(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp)
                )
        ) {
            // Launched in the composition's coroutine scope because the animated scroll suspends;
            // the scope is cancelled if this screen leaves composition.
            SmallFloatingActionButton(
                onClick = {
                    coroutineScope.launch {
                        scrollToTopOfList(listState)
                    }
                },
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                modifier = Modifier.sentryTag("ContentInvoiceScreen"),
                content = ComposableSingletonsAllInvoicesScreenKt.`getLambda$1545275708$app`()
            )
        }
    }
}

// Animated, so the jump back to the first row is visible instead of an instant cut.
private suspend fun scrollToTopOfList(listState: LazyListState) {
    listState.animateScrollToItem(0)
}

/**
 * Shows the invoice total as a tappable button that recalculates it, with a small spinner at the
 * end while the view model is loading.
 */
@Composable
private fun ShowSum(screenVM: AllInvoicesScreenVM) {
    val context = LocalContext.current
    val sumInvoices = screenVM.sumInvoices.collectAsState().value
    Box(contentAlignment = Alignment.CenterEnd) {
        // AnimatedContent animates between old and new total texts each time sumInvoices emits a
        // different value.
        AnimatedContent(targetState = sumInvoices, label = "chTlt",
            modifier = Modifier.sentryTag("ShowSum")) {
            TextButton(
                onClick = {
                    screenVM.calculateSumInvoices(context)
                },
                modifier = Modifier.sentryTag("ShowSum")
            ) {
                // While the total text is the hourglass placeholder the refresh icon spins; any
                // other text leaves it at 0 degrees.
                val rotate = if (it == "⏳") rotateInfinite().value else 0f
                Icon(
                    modifier = Modifier
                        .sentryTag("ShowSum")
                        .then(Modifier.rotate(rotate)),
                    imageVector = Icons.Rounded.Refresh,
                    contentDescription = "refresh"
                )
                Text(text = it, textAlign = TextAlign.Center, modifier = Modifier
                    .sentryTag("ShowSum")
                    .then(Modifier.fillMaxWidth()))
            }
        }
        // Drawn after the button inside a Box aligned CenterEnd, so the spinner overlays the right
        // edge of the totals row.
        if (screenVM.showProgress.value)
            CircularProgressIndicator(modifier = Modifier
                .sentryTag("ShowSum")
                .then(Modifier.size(24.dp)))
    }
}

/**
 * Search field bound to screenVM.searchWord; its initial query comes from the view model, so the
 * text persists with it.
 */
@Composable
private fun SearchBar(
    screenVM: AllInvoicesScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    WaveSearchBar(
        modifier = Modifier
            .sentryTag("SearchBar")
            .then(Modifier),
        query = screenVM.searchWord.value,
        { Text(text = stringResource(id = R.string.search)) },
        onSearch = {
            screenVM.searchWord.value = it
            screenVM.search(loadMore = false, scrollToTop = true, context = context)
        }
    )
}

/**
 * Sentence with two clickable spans leading to reports; it is only composed when a customer id is
 * set, so customerId is non-null in practice here.
 */
@Composable
private fun Tip(navController: NavController, customerId: Long?) {
    Text(
        modifier = Modifier
            .sentryTag("Tip")
            .then(
                Modifier.padding(horizontal = 7.dp)
            ),
        text = buildAnnotatedString {
                // Plain text segments and linked segments are appended in reading order; the
                // spaces added around them keep words apart.
                append(stringResource(id = R.string.moshahede_mandeh_taraf_hesab) + " ")

                // Clickable link styled with the theme's primary color and underline; tapping it
                // opens the A1Report route for this customer.
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "tmpcklads", styles = TextLinkStyles(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                textDecoration = TextDecoration.Underline
                            )
                        ), linkInteractionListener = LinkInteractionListener {
                            navController.navigate("A1Report?customer=${customerId}")
                        })
                ) {
                    append(stringResource(id = R.string.specified_report))
                }
                append(" " + stringResource(id = R.string.ya) + " ")

                withLink(
                    LinkAnnotation.Clickable(
                        tag = "okvk4mds", styles = TextLinkStyles(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                textDecoration = TextDecoration.Underline
                            )
                        ), linkInteractionListener = LinkInteractionListener {
                            // The second link opens the a5Report route, which takes no customer
                            // parameter.
                            navController.navigate("a5Report")
                        })
                ) {
                    append(stringResource(id = R.string.bad_bas))
                }
                append(" " + stringResource(id = R.string.use_it))
            }
)
}
