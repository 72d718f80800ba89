/*
 * Builds a search screen for received and paid amounts in Compose. A scaffold, a bottom bar, a
 * bottom filter card and several dialogs all read one ReceivesScreenVM uiState and write back
 * through its update and set methods. Navigation arguments seed the filters once and start a first
 * search. After that, the user edits filters in the card and the search FAB runs search() again.
 * Each dialog is shown while its view-model flag is true and closes by setting that flag to false,
 * and the top bar can export the current results to an Excel file.
 */
package ir.pelrotro.wave.compose.screen.common.recivesScreen

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.TableView
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.CategoryMultiSelector
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.SegmentButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveDialogSelector
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Every child composable below takes its own hiltViewModel() default. They see the same filters
 * and results as screenVM only because they resolve against the same ViewModelStoreOwner, so
 * giving a child a different owner would split the state. typePayment, customerId, fromDate and
 * toDate are applied only when non-null, while categories and cards are always handed to the view
 * model as they are.
 */
@Composable
fun SearchReceive(
    navController: NavController,
    categories: String?,
    cards: String?,
    typePayment: Int?,
    customerId: Int?,
    fromDate: String?,
    toDate: String?,
    screenVM: ReceivesScreenVM = hiltViewModel()
) {

    // rememberSaveable survives activity recreation and restored state. The seeding below
    // therefore runs once per screen instance, and a later re-entry into composition neither
    // overwrites filters the user has changed nor repeats the opening search.
    val inited = rememberSaveable {
        mutableStateOf(false)
    }

    // Reading .value subscribes this composable to every uiState emission, so the top-bar action
    // and the dialog flags below recompose whenever any field changes.
    val state = screenVM.uiState.collectAsState().value

    // Keyed on Unit, the effect starts on every entry into composition, and the inited check is
    // what limits the work to once.
    LaunchedEffect(Unit) {
        if (!inited.value) {
            inited.value = true

            // These are passed even when null, so null handling for categories and cards is left
            // to the view model.
            screenVM.setCategorys(categories)
            screenVM.setCard(cards)
            if (typePayment != null) {
                screenVM.updateTypePayment(typePayment)
            }
            if (customerId != null) {
                screenVM.setCustomer(customerId)
            }

            fromDate?.let {
                screenVM.updateFromDate(it)
            }

            toDate?.let {
                screenVM.updateToDate(it)
            }
            // search() runs last so the first query already uses every filter set above.
            screenVM.search()
        }
    }

    Scaffold(modifier = Modifier.sentryTag("SearchReceive"), topBar = {
        SimpleTopBarNew(stringResource(R.string.search_received_paid),
            {
                // The export action exists only while there are results, so the Excel dialog
                // cannot be opened for an empty list.
                if (state.receiveList.isNotEmpty())
                    IconButton(
                        onClick = {
                            screenVM.updateShowExcelReportDialog(true)
                        }, modifier = Modifier.sentryTag("SearchReceive")
                    ) {
                        ExcelIcon()
                    }
            }
        ) {
            // The back action pops this screen off the navigation stack.
            navController.popBackStack()
        }
    }, content = { paddingValues ->
        Content1(paddingValues, navController)


    },
        bottomBar = {
            ReceiveBottomBar()
        }
    )
    //region dialogs


    if (state.showSearchCard) {
        // Visible while showSearchCard is true. It hides itself through onClose or the search FAB,
        // and the bottom-bar FAB toggles it.
        SearchReceiveCard(navController)
    }

    if (state.showCheckCategoryDialog) {
        // The context from the composition is passed in so the dialog can read the chk_status
        // string array.
        CheckTypeSelectDialog(LocalContext.current)
    }

    if (state.showDialogAccount) {
        // Opened from the account button inside the search card.
        AccountSelector()
    }

    if (state.isShowExcelReportdialog) {
        // Opened from the top-bar Excel action, which only exists while results are present.
        ExportExcel()
    }
    //endregion
}

/**
 * Every input writes straight into the view model on each change. Nothing is queried until
 * FabButtons calls search(), so edits stay pending until then.
 */
@Composable
fun SearchReceiveCard(
    navController: NavController,
    viewModel: ReceivesScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // The first monetary_unit entry labels both price fields, so the array must have at least one
    // item or indexing throws.
    val monetaryUnit = context.resources.getStringArray(R.array.monetary_unit)

    // statusAsString is a plain list remembered across recompositions, not snapshot state. It is
    // cleared and refilled every time the check-status button content composes, and mutating it
    // triggers no recomposition.
    val statusAsString = remember {
        mutableListOf<String>()
    }
    val state = viewModel.uiState.collectAsState().value

    BottomCard(
        modifier = Modifier.sentryTag("SearchReceiveCard"),
        fabButtons = {
            FabButtons()
        }, onClose = {
            viewModel.updateShowSearchCard(false)
        },
    ) {
        Text(
            stringResource(R.string.check_number_description),
            modifier = Modifier.sentryTag("SearchReceiveCard")
        )
        WaveTextField(
            value = state.description,
            onValueChange = {
                viewModel.updateDescription(it)
            },
            modifier = Modifier
                .sentryTag("SearchReceiveCard")
                .fillMaxWidth(),
            hint = stringResource(R.string.description_ellipsis)
        )

        Text(
            stringResource(R.string.transaction_amount),
            modifier = Modifier.sentryTag("SearchReceiveCard")
        )
        // The weights 4, 1 and 4 split the row into ninths: each price field gets 4/9 of the width
        // and the spacer between them gets 1/9.
        Row(
            modifier = Modifier
                .sentryTag("SearchReceiveCard")
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // The lower and upper bounds are stored separately, and nothing here checks that
            // priceFrom is not above priceTo.
            WavePriceTextField(value = state.priceFrom, onValueChange = {
                viewModel.updatePriceFrom(it)
            }, modifier = Modifier
                .sentryTag("SearchReceiveCard")
                .weight(4f), leadingIcon = {
                Icon(Icons.Rounded.Payments, contentDescription = null)
            }, unit = monetaryUnit[0], singleLine = true, navController = navController)

            Spacer(
                modifier = Modifier
                    .sentryTag("SearchReceiveCard")
                    .weight(1f)
            )

            WavePriceTextField(value = state.priceTo, onValueChange = {
                viewModel.updatePriceTo(it)
            }, modifier = Modifier
                .sentryTag("SearchReceiveCard")
                .weight(4f), leadingIcon = {
                Icon(Icons.Rounded.Payments, contentDescription = null)
            }, unit = monetaryUnit[0], singleLine = true, navController = navController)
        }

        // The chosen person replaces the customer filter through setCustomer.
        PersonSelector(state.customer, navController = navController) {
            viewModel.setCustomer(it)
        }

        Text(stringResource(R.string.type) + ":", modifier = Modifier.sentryTag("SearchReceiveCard"))

        Row(
            modifier = Modifier
                .sentryTag("SearchReceiveCard")
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // typeAccount is matched against the literal strings "all", "payment" and "income".
            // Each button writes its own literal back, and a value outside these three leaves no
            // button checked.
            WaveRadioButton(
                checked = state.typeAccount == "all",
                text = stringResource(R.string.all),
                modifier = Modifier
                    .sentryTag("SearchReceiveCard")
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
            ) {
                viewModel.updateTypeAccount("all")
            }

            WaveRadioButton(
                checked = state.typeAccount == "payment",
                text = stringResource(R.string.paid_amount),
                modifier = Modifier
                    .sentryTag("SearchReceiveCard")
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
            ) {
                viewModel.updateTypeAccount("payment")
            }

            WaveRadioButton(
                checked = state.typeAccount == "income",
                text = stringResource(R.string.received_amount),
                modifier = Modifier
                    .sentryTag("SearchReceiveCard")
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
            ) {
                viewModel.updateTypeAccount("income")
            }
        }


        Text(stringResource(R.string.categories) + ":", modifier = Modifier.sentryTag("SearchReceiveCard"))

        CategoryMultiSelector(
            state.categories,
            12,
            KEYS.CAT_MODE_onlyMultiSelect,
            modifier = Modifier.sentryTag("SearchReceiveCard"),
            navController = navController
        ) {
            viewModel.setCategorys(it)
        }

        Text(stringResource(R.string.account) + ":", modifier = Modifier.sentryTag("SearchReceiveCard"))

        // With cards named A and B the button reads "A,B". An empty selection shows the
        // select-account hint instead.
        val selectedCards = if (state.cards.isEmpty())
            stringResource(R.string.select_account)
        else
            state.cards.joinToString(",") { it.name }

        // The click only raises showDialogAccount; the actual choice is made in AccountSelector.
        WaveButton(
            modifier = Modifier.sentryTag("SearchReceiveCard"), text = selectedCards, onClick = {
                viewModel.updateShowDialogAccount(true)
            },
            textAlign = TextAlign.Start
        )

        Row(
            modifier = Modifier
                .sentryTag("SearchReceiveCard")
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Same pattern as the type row, but compared against RecevieType values. The selected
            // value also decides whether the check options below are visible.
            WaveRadioButton(
                checked = state.typePayment == BaseContract.RecevieType.CHECKandNAGHD.value,
                text = stringResource(R.string.check_and_cash),
                modifier = Modifier
                    .sentryTag("SearchReceiveCard")
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
            ) {
                viewModel.updateTypePayment(BaseContract.RecevieType.CHECKandNAGHD.value)
            }

            WaveRadioButton(
                checked = state.typePayment == BaseContract.RecevieType.NAGHD.value,
                text = stringResource(R.string.cash),
                modifier = Modifier
                    .sentryTag("SearchReceiveCard")
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
            ) {
                viewModel.updateTypePayment(BaseContract.RecevieType.NAGHD.value)
            }
            WaveRadioButton(
                checked = state.typePayment == BaseContract.RecevieType.CHECK.value,
                text = stringResource(R.string.check),
                modifier = Modifier
                    .sentryTag("SearchReceiveCard")
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
            ) {
                viewModel.updateTypePayment(BaseContract.RecevieType.CHECK.value)
            }
        }

        // The check options show for every typePayment except NAGHD, so both CHECK and
        // CHECKandNAGHD reveal them. Hiding them leaves the selected statuses and date mode in the
        // state unchanged.
        AnimatedVisibility(
            state.typePayment != BaseContract.RecevieType.NAGHD.value,
            modifier = Modifier.sentryTag("SearchReceiveCard")
        ) {
            Column {
                Text(
                    stringResource(R.string.check_status) + ":",
                    modifier = Modifier.sentryTag("SearchReceiveCard")
                )
                OutlinedButton(
                    onClick = {
                        viewModel.updateShowCheckCategoryDialog(true)
                    },
                    modifier = Modifier
                        .sentryTag("SearchReceiveCard")
                        .fillMaxWidth()
                        .padding(5.dp)
                ) {

                    // selectedChkStatuses holds indices into chk_status. For example, indices 0
                    // and 2 show the first and third labels joined by " ,", and an empty selection
                    // shows the all label. An index outside the array would throw here.
                    val typesList = context.resources.getStringArray(R.array.chk_status).asList()
                    statusAsString.clear()
                    for (i in state.selectedChkStatuses) {
                        statusAsString.add(typesList[i])
                    }
                    Text(
                        text = if (statusAsString.isEmpty())
                            stringResource(R.string.all)
                        else
                            statusAsString.joinToString(" ,"),
                        modifier = Modifier.sentryTag("SearchReceiveCard")
                    )
                }

                Text(
                    stringResource(R.string.check_date_calculation_based_on) + ":",
                    modifier = Modifier.sentryTag("SearchReceiveCard")
                )
                // Segment index 1 sets chequeCalcCreatedDateMode to true, which is registration
                // date, and index 0 sets it to false, which is due date. The selectedIndex
                // expression maps the flag back the same way.
                SegmentButton(
                    modifier = Modifier.sentryTag("SearchReceiveCard"),
                    values = listOf(
                        stringResource(R.string.due_date),
                        stringResource(R.string.registration_date)
                    ),
                    selectedIndex = if (state.chequeCalcCreatedDateMode) 1 else 0,
                    onSelected = {
                        viewModel.updateChequeCalcCreatedDateMode(it == 1)
                    }
                )
            }
        }

        Text(stringResource(R.string.date) + ":", modifier = Modifier.sentryTag("SearchReceiveCard"))
        // Both ends of the date range are bound directly to the view model, with no check here
        // that fromDate precedes toDate.
        DatePickerFromTo(
            fromDate = state.fromDate, toDate = state.toDate,
            onFromDateChange = {
                viewModel.updateFromDate(it)
            },
            onToDateChange = {
                viewModel.updateToDate(it)
            }
        )
    }
}

/**
 * Runs search() with whatever filters are currently in the view model, then closes the card. The
 * filters stay in the state, so reopening the card shows them again.
 */
@Composable
internal fun FabButtons(
    vm: ReceivesScreenVM = hiltViewModel(),
) {
    FloatingActionButton(
        onClick = {
            vm.search()
            vm.updateShowSearchCard(false)
        },
        modifier = Modifier.sentryTag("FabButtons"),
        content = {
            Icon(
                Icons.Rounded.Search,
                tint = MaterialTheme.colorScheme.onPrimary,
                contentDescription = null,
            )
        }
    )
}

/**
 * Shows either a not-found message or the result list, with a sums header and a scroll-to-top
 * button.
 */
@Composable
fun Content1(
    paddingValues: PaddingValues, navController: NavController,
    screenVM: ReceivesScreenVM = hiltViewModel(),
    // ReceivesPageVM is no Hilt view model (no @Inject constructor): the plain factory builds it, and its
    // repository is handed over from screenVM below.
    pageVM: ReceivesPageVM = viewModel()
) {
    // The handover runs only while pageVM has no repository, so it happens on the first
    // composition and is left alone afterwards. It runs before the list composes, so rows
    // receiving pageVM already see it.
    if (pageVM.receiveRepository == null)
        pageVM.receiveRepository = screenVM.receiveRepository
    val state = screenVM.uiState.collectAsState().value
    val receiveList = state.receiveList

    // An empty list also covers the time before the opening search has filled it, so the not-found
    // view can show briefly on entry.
    if (receiveList.isEmpty()) {
        Box(
            modifier = Modifier
                .sentryTag("Content1")
                .fillMaxSize()
                .background(
                    MaterialTheme.mowjBg(true)
                )
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            NotFound(
                Modifier.sentryTag("Content1"),
                stringResource(R.string.no_results_found)
            )
        }
    } else {
        Box(
            modifier = Modifier
                .sentryTag("Content1")
                .background(
                    MaterialTheme.mowjBg(true)
                )
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            val listState = rememberLazyListState()

            LazyColumn(
                modifier = Modifier
                    .sentryTag("Content1")
                    .fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The sums header is list item 0, which shifts every result row by one position.
                // showButton below relies on this.
                item {
                    SumReceives(state.sums)
                }
                // Keys taken from receive ids keep per-row state attached to the same record when
                // results change. ReceiveItemContent returns a row builder that is invoked with
                // this item scope and the row index.
                items(receiveList.size, key = { receiveList[it].receive.id ?: -1 }) { index ->
                    ReceiveItemContent(receiveList, screenVM, navController, pageVM)(this, index)
                }
            }

            // derivedStateOf makes showButton change only when the boolean flips, not on every
            // scroll frame. It becomes true once the sums header at index 0 has scrolled fully out
            // of view.
            val showButton by remember {
                derivedStateOf {
                    listState.firstVisibleItemIndex > 0
                }
            }
            ScrollToTopButton(
                Modifier
                    .sentryTag("Content1")
                    .align(Alignment.BottomEnd),
                showButton,
                listState
            )
        }
    }

}


/**
 * The FAB toggles the search card using the current showSearchCard value read from state. The
 * actions slot is deliberately empty.
 */
@Composable
fun ReceiveBottomBar(
    screenVM: ReceivesScreenVM = hiltViewModel(),
) {
    val state = screenVM.uiState.collectAsState().value
    BottomAppBar(modifier = Modifier.sentryTag("ReceiveBottomBar"), actions = {
    }, floatingActionButton = {
        FloatingActionButton(
            onClick = { screenVM.updateShowSearchCard(!state.showSearchCard) },
            modifier = Modifier.sentryTag("ReceiveBottomBar"),
            content = {
                Icon(
                    imageVector = Icons.Rounded.TableView,
                    modifier = Modifier,
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        )
    })
}


/**
 * Labels are keyed by array position, so labels x and y become {0: x, 1: y}. These are the same
 * indices that SearchReceiveCard maps back to text. Confirm stores the chosen indices and closes,
 * while close only hides and keeps the previous selection.
 */
@Composable
fun CheckTypeSelectDialog(context: Context, screenVM: ReceivesScreenVM = hiltViewModel()) {
    val state = screenVM.uiState.collectAsState().value

    val typesList = context.resources.getStringArray(R.array.chk_status)
    WaveDialogSelector(
        items = typesList.withIndex().associate { it.index to it.value },
        title = stringResource(R.string.categories),
        selectedItems = state.selectedChkStatuses,
        confirm = "\u062a\u0627\u06cc\u06cc\u062f",
        onCloseClick = { screenVM.updateShowCheckCategoryDialog(false) },
        onConfirmClick = {
            screenVM.updateSelectedChkStatuses(it)
            screenVM.updateShowCheckCategoryDialog(false)
        },
        icon = Icons.Rounded.AccountBalance
    )
}

/**
 * Accounts are keyed by id.toInt(), and the current cards are preselected through the same
 * conversion, so both sides must agree. Confirm hands the chosen ids to setSelectedCardsByIds. If
 * two cards share an id, associate keeps the later name.
 */
@Composable
private fun AccountSelector(
    viewModel: ReceivesScreenVM = hiltViewModel()
) {
    val state = viewModel.uiState.collectAsState().value
    WaveDialogSelector(
        items = state.cardList.associate { it.id.toInt() to it.name },
        title = stringResource(id = R.string.select_account),
        selectedItems = state.cards.map { it.id.toInt() },
        confirm = "\u062a\u0627\u06cc\u06cc\u062f",
        onCloseClick = { viewModel.updateShowDialogAccount(false) },
        onConfirmClick = { selectedCards ->
            viewModel.setSelectedCardsByIds(selectedCards)
            viewModel.updateShowDialogAccount(false)
        },
        icon = Icons.Rounded.AccountBalance
    )
}

/**
 * The file name is built from the date filters, so fromDate F and toDate T give "F-T-mowj". The
 * export writes the current receiveList, which holds the filtered results. The file is opened
 * afterwards only when a uri came back and the open option was chosen, and the dialog closes in
 * every case.
 */
@Composable
private fun ExportExcel(vm: ReceivesScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    val state = vm.uiState.collectAsState().value
    WaveFilePickerDialog(
        onCloseClick = { vm.updateShowExcelReportDialog(false) },
        onConfirmClick = { _, uri, open ->
            ExcelExport.Report2ExcelReciveAndPayment(
                context,
                state.fromDate + "-" + state.toDate + "-mowj",
                state.receiveList,
                uri
            )
            Toast.makeText(context, R.string.file_saved_successfully, Toast.LENGTH_LONG).show()
            if (uri != null && open) {
                openExcelFile(context, uri)
            }
            vm.updateShowExcelReportDialog(false)
        }
    )
}

/** Icon of the export-to-Excel action in the top bar. */
@Composable
private fun ExcelIcon() {
    androidx.compose.material3.Icon(
        painter = androidx.compose.ui.res.painterResource(id = R.drawable.ic_export_excel),
        contentDescription = "اکسل"
    )
}
