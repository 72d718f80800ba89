/*
 * Shows a filterable list of personal transactions and the dialogs that act on a selection of
 * them. AllTransactionsScreen turns optional navigation arguments into filters on
 * AllTransactionsScreenVM and then requests a search after a short delay. Content renders
 * uiState.searchResult and opens one dialog for each flag set in uiState. Every composable here
 * gets its view model through hiltViewModel(), so within one navigation entry they share one
 * instance and one uiState, and each dialog closes by clearing its own flag. The PDF path fills an
 * HTML asset template from the current search result.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.TransactionChangeAccountDialog
import ir.pelrotro.wave.compose.component.core.TransactionChangeCatDialog
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveDialogSelector
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.core.dialog.SettingCalcMoujudyDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.model.common.AnyTransactionWithCardAndCat
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.AllTransactionsBottomBar
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.TransactionTopBar
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.TransactionListWithDaySplitter
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.TransitionSearchCard
import ir.pelrotro.wave.compose.util.ExcelExport
import ir.pelrotro.wave.compose.util.calendarToString

/**
 * Entry composable; desc, date, catID and cardID are optional filters, and a null or blank value
 * leaves that filter untouched.
 */
@Composable
fun AllTransactionsScreen(
    navController: NavController,
    desc: String? = null,
    date: String? = null,
    catID: String? = null,
    cardID: String? = null,
    viewModel: AllTransactionsScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so the filters are applied once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        // Each of desc, catID and cardID clears the dates through setNullDates, so a filter passed
        // alone searches all dates. The date branch runs last, so its dates win: desc plus "today"
        // first clears the dates, then sets both to today.
        if (!desc.isNullOrBlank()) {
            viewModel.updateDescription(desc)
            viewModel.setNullDates()
        }
        if (!catID.isNullOrBlank()) {
            viewModel.setCategories(catID)
            viewModel.setNullDates()
        }
        if (!cardID.isNullOrBlank()) {
            viewModel.replaceSelectedCardsByIds(cardID)
            viewModel.setNullDates()
        }
        // Only the literals "today", "thisMonth", "thisYear" or a value containing "_" change the
        // dates; any other non-blank date is ignored.
        if (!date.isNullOrBlank()) {
            if (date == "today") {
                setTodayDate(viewModel)
            } else if (date == "thisMonth") {
                setLastMonthDate(viewModel)
            } else if (date == "thisYear") {
                setLastYearDate(viewModel)
            } else if (date.contains("_")) {
                // "from_to" range; a from starting with "00" or a to starting with "3" means open-ended
                val list = date.split("_")
                if (list[0].startsWith("00")) {
                    viewModel.updateFromDate(context.resources.getString(R.string.first_transaction))
                } else {
                    viewModel.updateFromDate(list[0])
                }
                if (list[1].startsWith("3")) {
                    viewModel.updateToDate(context.resources.getString(R.string.last_transaction))
                } else {
                    viewModel.updateToDate(list[1])
                }
            }
        }


        // run the search shortly after the filters have been applied
        val handler = Handler(Looper.getMainLooper())
        val delay = 500L // Delay in milliseconds
        handler.postDelayed({
            Log.e("start search",".....")
            viewModel.search()
        }, delay)

    }
    // Only the list and dialogs go inside the Scaffold; the search card below is drawn after it,
    // on top of the scaffold.
    Scaffold(
        topBar = {
            TransactionTopBar(
                navController
            )
        }, bottomBar = { AllTransactionsBottomBar(navController) }) { paddingValues ->
        Content(paddingValues, navController)
    }
    // Shown only while uiState.showSearchCard is true; switching the flag animates the card in or
    // out.
    WaveAnimatedContent(uiState.showSearchCard) {
        if (it) {
            TransitionSearchCard(navController)
        }
    }
}

/**
 * Renders either the empty-state message or the grouped list, then any dialogs whose uiState flags
 * are set. Several dialogs can show at once if several flags are true.
 */
@Composable
private fun Content(
    values: PaddingValues,
    controller: NavController,
    viewModel: AllTransactionsScreenVM = hiltViewModel()
) {


    val uiState by viewModel.uiState.collectAsState()

    if (uiState.searchResult.isEmpty()) {
        NotFound(
            Modifier.Companion
                .fillMaxHeight()
                .padding(15.dp),
            title = stringResource(R.string.no_transactions_found)
        )
    } else {
        // The list is always shown with checkboxes and a chart, and collapsed days come from
        // uiState.expandList.
        TransactionListWithDaySplitter(
            transItems = uiState.searchResult,
            navController = controller,
            selectedItems = uiState.selectedResult,
            isShowCheckBox = true,
            isShowChart = true,
            innerPadding = values,
            expandList = uiState.expandList,
            onCheckChange = { trans, isSelected ->
                val selectedTransaction: MutableList<AnyTransactionWithCardAndCat> =
                    viewModel.uiState.value.selectedResult.toMutableList()
                if (isSelected) {
                    // Checking an item that is already selected does not add it twice; unchecking
                    // removes the first equal entry.
                    if (!selectedTransaction.contains(trans)) {
                        selectedTransaction.add(trans)
                    }
                } else {
                    selectedTransaction.remove(trans)
                }
                viewModel.updateSelectedResult(selectedTransaction)
            },
            onToggleExpand = { date ->
                viewModel.toggleExpandedDate(date)
            }
        )
    }


    // These dialog composables read their own flags only through these checks, so clearing a flag
    // in the view model removes the dialog on the next recomposition.
    if (uiState.isShowExcelReportdialog)
        ExportExcel()

    if (uiState.isShowPdfReportDialog)
        ExportPdf()

    if (uiState.showDialogAccount)
        AccountSelector()


    if (uiState.showConfirmDeleteDialog)
        DeleteDialog()

    if (uiState.isShowChangeGroup)
        ChangeGroupDialog(controller)
    if (uiState.isShowChangeAccount)
        ChangeAccountDialog(controller)
    if (uiState.showCalMoujudyDialog)
        // Closing this dialog also reruns search, so the list is rebuilt under the changed
        // settings.
        SettingCalcMoujudyDialog(onDismiss = {
            viewModel.updateShowCalMoujudyDialog(false)
            viewModel.search()
        })

}

/**
 * Dialog that moves the selected transactions to another account.
 */
@Composable
private fun ChangeAccountDialog(
    controller: NavController,
    viewModel: AllTransactionsScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()

    // Called on every composition of this dialog, so the drop menu stays closed while it is open.
    viewModel.updateShowDropMenu(false)
    // Falls back to the first card in cardList when no card is selected yet, and to null when the
    // list is empty.
    TransactionChangeAccountDialog(
        onCloseClick = {
            viewModel.updateShowChangeAccount(false)
        },
        card = uiState.selectedCard ?: uiState.cardList.firstOrNull(),
        cardList = uiState.cardList,
        navController = controller,
        onCardChange = { card -> viewModel.updateSelectedCard(card) },
        onConfirmClick = {
            viewModel.updateTransactionAccount(context)

            viewModel.updateShowChangeAccount(false)

        },
    )
}

/**
 * Dialog that moves the selected transactions to another category; picking a category loads it by
 * id, which updates selectedCategory.
 */
@Composable
private fun ChangeGroupDialog(
    controller: NavController,
    viewModel: AllTransactionsScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    viewModel.updateShowDropMenu(false)
    TransactionChangeCatDialog(
        onCloseClick = {
            viewModel.updateShowChangeGroup(false)
        },
        category = uiState.selectedCategory,
        navController = controller,
        onCategoryChange = { catId ->
            viewModel.fetchCategoryById(catId.toLong())
        },
        onConfirmClick = {
            viewModel.updateTransactionCategory(context)
            viewModel.updateShowChangeGroup(false)

        })
}

/**
 * Builds a multi-line confirmation message, then deletes the selected items on confirm.
 */
@Composable
private fun DeleteDialog(viewModel: AllTransactionsScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()
    val title = stringResource(R.string.warning)
    var text =
        stringResource(R.string.delete_selected_transactions) + "  \n "
    text += " " + context.resources.getString(R.string.note_cannot_delete_loan_installments)
    text += " \n" + ("(" + context.resources.getString(R.string.you) + " ")
    // When every result is selected, the text names all transactions. Otherwise it gives counts,
    // for example "3 … 10 …" for 3 selected out of 10. Two empty lists count as equal sizes and
    // take the first branch.
    if (uiState.searchResult.size == uiState.selectedResult.size) {
        text += context.resources.getString(R.string.all_transactions) + " "
    } else {
        text += uiState.selectedResult.size.toString() + " " + context.resources.getString(R.string.transaction_from) + " " + uiState.searchResult.size + " " + context.resources.getString(
            R.string.transaction
        ) + " "
    }
    text += context.resources.getString(R.string.you_have_selected) + " )\n"
    RemoveDialog(
        title = title,
        text = text,
        onCloseClick = {
            viewModel.updateShowConfirmDeleteDialog(false)
        },
        onConfirmClick = {
            viewModel.deleteSelectedItems(context)
            viewModel.updateShowConfirmDeleteDialog(false)
        }
    )
}

/**
 * Multi-select dialog that replaces the account filter with the chosen account ids.
 */
@Composable
private fun AccountSelector(
    viewModel: AllTransactionsScreenVM = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()

    // Keys are card ids converted with toInt(); if two cards share an id, associate keeps the last
    // name.
    val list = uiState.cardList.associate { Pair(it.id.toInt(), it.name) }

    WaveDialogSelector(
        title = stringResource(R.string.select_account),
        items = list,
        selectedItems = uiState.selectedCards.map { card -> card.id.toInt() },
        confirm = stringResource(R.string.confirm),
        icon = Icons.Rounded.AccountBalance,
        onConfirmClick = {
            viewModel.setSelectedCardsByAccountIds(it)
            viewModel.updateShowDialogAccount(false)
        },
        onCloseClick = {
            viewModel.updateShowDialogAccount(false)
        }
    )

}

/**
 * Writes uiState.searchResult to the URI picked in the file dialog, then shows a toast and closes.
 */
@Composable
private fun ExportExcel(viewModel: AllTransactionsScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsState()

    WaveFilePickerDialog(
        onCloseClick = {
            viewModel.updateShowExcelReportDialog(false)
        },
        onConfirmClick = { _, selectedUri, shouldOpenFile ->
            ExcelExport().exportTransactionsToExcel(
                context,
                context.resources.getString(R.string.app_nameSahih),
                uiState.searchResult,
                selectedUri
            )
            Toast.makeText(
                context,
                context.resources.getString(R.string.file_saved_successfully),
                Toast.LENGTH_LONG
            ).show()

            if (selectedUri != null && shouldOpenFile) {
                openExcelFile(
                    context,
                    selectedUri
                )
            }

            viewModel.updateShowExcelReportDialog(false)
        }
    )

}

/**
 * Runs on each composition where the flag is true: it builds the HTML, hands it to the printer,
 * then clears the flag so it is not printed again.
 */
@Composable
private fun ExportPdf(viewModel: AllTransactionsScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    Extra.NormalPrinter(
        generateHtmlCodeTransactionList(
            context,
            viewModel
        ), context, context.resources.getString(R.string.export_customers_report),false)
    viewModel.updateShowPdfReportDialog(false)
}

/**
 * Sets both ends from the first two entries of Extra.getFromToThisYear().
 */
fun setLastYearDate(viewModel: AllTransactionsScreenVM) {
    val resultList = Extra.getFromToThisYear()
    viewModel.updateFromDate(resultList[0])
    viewModel.updateToDate(resultList[1])
}

/**
 * Both ends get the same calendarToString() value, limiting the range to one day.
 */
fun setTodayDate(viewModel: AllTransactionsScreenVM) {
    viewModel.updateFromDate(calendarToString())
    viewModel.updateToDate(calendarToString())
}


/**
 * Used for the "thisMonth" argument; takes both ends from Extra.getFromToThisMonth().
 */
fun setLastMonthDate(viewModel: AllTransactionsScreenVM) {
    val resultList = Extra.getFromToThisMonth()
    viewModel.updateFromDate(resultList[0])
    viewModel.updateToDate(resultList[1])
}

/**
 * Reads uiState.value once, so the report reflects the state at call time. It emits one table row
 * per result, then a total row, and places them in the asset template.
 */
private fun generateHtmlCodeTransactionList(
    context: Context,
    viewModel: AllTransactionsScreenVM
): String {
    val html = ExcelExport()
    val strRow = StringBuilder()
    val setting = Setting(context)
    val uiState = viewModel.uiState.value

    // Row numbers start at 1. The second column is the first key of the map from priceTrans, and
    // its first value is put before the description.
    uiState.searchResult.forEachIndexed { index, row ->


        strRow.append(
            """
            <tr class="rows align='center'">
                <td class="rows" style="text-align: center;">${index + 1}</td>
                <td class="rows" style="text-align: center;direction:ltr" >${html.priceTrans(row).keys.first()}</td>
                <td id="nameCol" style="text-align: center;" class="rows">${ir.pelrotro.wave.Other.Extra.Milady2Persian(row.transaction.f_date)}</td>
                <td id="codeCol" style="text-align: center;" class="rows">${row.transaction.time}</td>
                <td id="fatherCol" class="rows">${html.priceTrans(row).values.first()} ${row.transaction.desc}</td>
                <td id="bedBesCol" class="rows">${row.card?.name}</td>
                <td id="TelCol" class="rows">${row.category.name}</td>
            </tr>
        """.trimIndent()
        )
    }
    // append returns the same StringBuilder, so trSum holds every data row followed by this total
    // row.
    val trSum = strRow.append(
        """
            <tr class="rows align='center'">
                <td class="rows" style="text-align: center;">جمع</td>
                <td class="rows" style="text-align: center;direction:ltr" >${
            ir.pelrotro.wave.Other.Extra.seRaghmBandi(
                ir.pelrotro.wave.Other.Extra.CalculatorString(uiState.searchResult
                .joinToString("") { row -> html.priceTrans(row).keys.first().replace(",","") }), false
            )
        }</td>
                <td id="nameCol" style="text-align: center;" class="rows">-</td>
                <td id="codeCol" style="text-align: center;" class="rows">-</td>
                <td id="fatherCol" class="rows">-</td>
                <td id="bedBesCol" class="rows">-</td>
                <td id="TelCol" class="rows">-</td>
            </tr>
        """.trimIndent()
    )


    // Names of the selected accounts. When none are selected, a fixed label replaces the accounts
    // placeholder instead.
    val accounts = ArrayList<String>()
    uiState.selectedCards.forEach {
        accounts.add(
            it.name
        )
    }
    // The !! throws if readFromAssets returns null. Each placeholder is replaced by literal text,
    // so any placeholder missing from the template is simply left unchanged.
    return ir.pelrotro.wave.Other.Extra.readFromAssets(context, "print_report_personal.html")!!
        .replace("**BORDERSIZE**", "1px")
        .replace("**FontSize**", "${setting.printSize}px")
        .replace("**FontName**", setting.printFontName)
        .replace("**marginSize**", "${setting.printMargin}px")
        .replace(
            "**startDate**",
            ir.pelrotro.wave.Other.Extra.Milady2Persian(uiState.fromDate)
        )
        .replace(
            "**endDate**",
            ir.pelrotro.wave.Other.Extra.Milady2Persian(uiState.toDate)
        )
        .replace("**accounts**", if (accounts.isEmpty()) "همه" else accounts.joinToString(","))
        .replace("**factorRows**", trSum.toString())


}
