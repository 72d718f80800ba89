/*
 * Drives a transaction search screen. Route arguments preset filters in a TransactionScreenVM, and
 * a delayed search then fills its result list, which Content shows as a placeholder or as a
 * selectable list split by day. Dialogs for account filtering, deletion, moving transactions to
 * another category or account, and Excel export appear when boolean flags on the same view model
 * are set. Each dialog clears its own flag when closed or confirmed. Every composable gets the
 * view model through hiltViewModel(), so within one navigation destination they share a single
 * instance and its state.
 */
package ir.pelrotro.wave.compose.screen.personal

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.TransactionChangeAccountDialog
import ir.pelrotro.wave.compose.component.core.TransactionChangeCatDialog
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveDialogSelector
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.TransactionListWithDaySplitter
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.TransactionTopBar
import ir.pelrotro.wave.compose.screen.personal.transactionScreen.component.TransitionSearchCard
import ir.pelrotro.wave.compose.util.ExcelExport
import ir.pelrotro.wave.compose.util.calendarToString

/**
 * The desc, catID and cardID arguments each clear both date bounds, and date is applied last so it
 * can set them again. For example, catID "5" with date "today" first nulls the dates and then sets
 * both to today.
 */
@Composable
fun TransactionScreen(
    navController: NavController,
    desc: String? = null,
    date: String? = null,
    catID: String? = null,
    cardID: String? = null,
    vm: TransactionScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on Unit, this runs once when the screen enters composition, so recomposition neither
    // reapplies the arguments nor starts another search.
    LaunchedEffect(Unit) {
        if (!desc.isNullOrBlank()) {
            vm.description.value = desc
            setNullDates(vm)
        }
        if (!catID.isNullOrBlank()) {
            vm.setCategorys(catID)
            setNullDates(vm)
        }
        if (!cardID.isNullOrBlank()) {
            // cardID is a comma-separated id list; "3,7" selects the cards whose id string is "3"
            // or "7". Ids missing from cardList at this moment are silently dropped.
            val cardIdSplit = cardID.split(",")
            vm.selectedCards.clear()
            vm.cardList.value.filter {
                cardIdSplit.contains(it.id.toString())
            }.forEach { vm.selectedCards.add(it) }
            setNullDates(vm)
        }
        if (!date.isNullOrBlank()) {
            if (date == "today") {
                setTodayDate(vm)
            } else if (date == "thisMonth") {
                setLastMonthDate(vm)
            } else if (date == "thisYear") {
                setLastYearDate(vm)
            } else if (date.contains("_")) {
                // A range arrives as "from_to". A from part starting with "00" or a to part
                // starting with "3" is replaced by a fixed label instead of a date, so "00_3" sets
                // both labels.
                val dateFromTo = date.split("_")
                if (dateFromTo[0].startsWith("00")) {
                    vm.fromDate.value = "اولین تراکنش"
                } else {
                    vm.fromDate.value = dateFromTo[0]
                }
                if (dateFromTo[1].startsWith("3")) {
                    vm.toDate.value = "آخرین تراکنش"
                } else {
                    vm.toDate.value = dateFromTo[1]
                }
            }
        }
        // The search is posted 500 ms later on a main-thread Handler rather than run in the
        // effect's coroutine, so leaving the composition does not cancel it.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            Log.e("start search", ".....")
            vm.search(context)
        }, 500)
    }
    Scaffold(
        topBar = { TransactionTopBar(navController = navController) },
        bottomBar = { },
        content = { Content(it, navController) },
    )
    // The search card is composed after the Scaffold, so it is drawn over the list when shown.
    WaveAnimatedContent(targetState = vm.showSearchCard.value) {
        if (it)
            TransitionSearchCard(navController)
    }
}

@Composable
private fun Content(
    values: PaddingValues,
    controller: NavController,
    vm: TransactionScreenVM = hiltViewModel()
) {
    // Only an empty searchResult shows the NotFound placeholder; any result switches to the list.
    if (vm.searchResult.collectAsState().value.isEmpty()) {
        NotFound(
            modifier = Modifier
                .fillMaxHeight()
                .padding(15.dp),
            title = "در اینجا می تونید تراکنش ها، چکها ،قرض ها، وامها و اقساط ثبت شده رو طبق مواردی که مشخص می کنید بر حسب تاریخ مشاهده کنید."
        )
    } else {
        TransactionListWithDaySplitter(
            transItems = vm.searchResult.collectAsState().value,
            navController = controller,
            selectedItems = vm.selectedResult,
            isShowCheckBox = true,
            innerPadding = PaddingValues(top = 60.dp),
            expandList = vm.expandList,
            onCheckChange = { trans, isSelected ->
                if (!isSelected) vm.selectedResult.remove(trans)
                else if (!vm.selectedResult.contains(trans)) vm.selectedResult.add(trans)
            },
            onToggleExpand = { date ->
                val key = date ?: ""
                if (!vm.expandList.remove(key)) vm.expandList.add(key)
            }
        )
    }

    // Each dialog is gated by its own flag and composed in this order, so one that comes later is
    // drawn above an earlier one when both are open.
    if (vm.isShowExcelReportdialog.value) {
        ExportExcel()
    }

    if (vm.showDialogAccount.value)
        AccountSelector()
    if (vm.showConfirmDeleteDialog.value) DeleteDialog()
    if (vm.isShowChangeGroup.value)
        ChangeGroupDialog(controller)
    if (vm.isShowChangeAccount.value) ChangeAccountDialog(controller)
}

/**
 * Composing this dialog clears isShowDropMenu. Its initial card is selectedCard, or the first card
 * in cardList when none is chosen. Confirming calls updateTransactionAccount and then hides the
 * dialog.
 */
@Composable
private fun ChangeAccountDialog(
    controller: NavController,
    vm: TransactionScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    vm.isShowDropMenu.value = false
    vm.cardList.collectAsState()
    TransactionChangeAccountDialog(
        { vm.isShowChangeAccount.value = false },
        vm.selectedCard.value ?: vm.cardList.collectAsState().value[0],
        vm.cardList.collectAsState().value,
        controller,
        {
            vm.selectedCard.value = it
        },
        {
            vm.updateTransactionAccount(context)
            vm.isShowChangeAccount.value = false
        }
    )
}

/**
 * Choosing a category hands its id to fetchCategoryById as a Long. Confirming runs
 * updateTransactionCategory with the selection and closes the dialog.
 */
@Composable
private fun ChangeGroupDialog(
    controller: NavController,
    vm: TransactionScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    vm.isShowDropMenu.value = false
    TransactionChangeCatDialog(
        { vm.isShowChangeGroup.value = false },
        vm.selectedCategory.value,
        controller,
        { id -> vm.fetchCategoryById(id.toLong()) },
        {
            vm.updateTransactionCategory(context)
            vm.isShowChangeGroup.value = false
        }
    )
}

@Composable
private fun DeleteDialog(
    vm: TransactionScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // The message says all transactions are chosen when the selection count equals the result
    // count. Otherwise it shows both counts, for example 3 of 10.
    val selectedCountMessage = buildString {
        append("(شما ")
        if (vm.searchResult.collectAsState().value.size == vm.selectedResult.size) {
            append("همه تراکنشها ")
        } else {
            append(vm.selectedResult.size.toString() + "  تراکنش از " + vm.searchResult.collectAsState().value.size.toString() + " تراکنش ")
        }
        append("را انتخاب کرده اید! )\n")
    }
    RemoveDialog(
        title = "هشدار",
        text = "تراکنش های انتخاب شده حذف شوند؟  \n  نکته: امکان حذف اقساط وام وجود ندارد! \n$selectedCountMessage",
        onCloseClick = { vm.showConfirmDeleteDialog.value = false },
        onConfirmClick = {
            vm.deleteSelectedItems(context)
            vm.showConfirmDeleteDialog.value = false
        }
    )
}

@Composable
private fun AccountSelector(vm: TransactionScreenVM = hiltViewModel()) {
    // Maps each card id, as an Int, to its name for the selector. The current selectedCards become
    // the pre-checked ids.
    val cardMap = vm.cardList.collectAsState().value.associateBy({ it.id.toInt() }, { it.name })
    val defaultSelection = vm.selectedCards.map { it.id.toInt() }
    WaveDialogSelector(
        title = "انتخاب حساب",
        items = cardMap,
        selectedItems = defaultSelection,
        confirm = "تایید",
        icon = Icons.Rounded.AccountBalance,
        onConfirmClick = { selectedItems ->
            vm.selectedCards.clear()
            vm.cardList.value.filter {
                // Confirming rebuilds selectedCards from cardList in list order and keeps only the
                // checked ids.
                selectedItems.contains(it.id.toInt())
            }.forEach { vm.selectedCards.add(it) }
            vm.showDialogAccount.value = false
        },
        onCloseClick = {
            vm.showDialogAccount.value = false
        }
    )

}

@Composable
private fun ExportExcel(vm: TransactionScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // Confirming writes the current searchResult to the chosen uri and always shows the success
    // toast. The file is opened only when the uri is non-null and isOpen is set.
    WaveFilePickerDialog(
        onCloseClick = {
            vm.isShowExcelReportdialog.value = false
        },
        onConfirmClick = { _, uri, isOpen ->
            ExcelExport().exportTransactionsToExcel(
                context,
                "حسابداری موج",
                vm.searchResult.value,
                uri
            )
            Toast.makeText(
                context,
                "فایل با موفقیت ذخیره شد",
                Toast.LENGTH_LONG
            ).show()
            if (uri != null) {
                if (isOpen) {
                    openExcelFile(context, uri)
                }
            }
            vm.isShowExcelReportdialog.value = false
        }
    )
}

/**
 * Clearing both bounds leaves the search without a date range.
 */
fun setNullDates(viewModel: TransactionScreenVM) {
    viewModel.fromDate.value = null
    viewModel.toDate.value = null
}

/**
 * Extra.getFromToThisYear supplies a two-element array of start and end.
 */
fun setLastYearDate(viewModel: TransactionScreenVM) {
    val date = Extra.getFromToThisYear()
    viewModel.fromDate.value = date[0]
    viewModel.toDate.value = date[1]
}

/**
 * Both bounds get the same calendarToString() value, so the range is a single day.
 */
fun setTodayDate(viewModel: TransactionScreenVM) {
    viewModel.fromDate.value = calendarToString()
    viewModel.toDate.value = calendarToString()
}

/**
 * Extra.getFromToThisMonth supplies a two-element array of start and end, used for the "thisMonth"
 * argument.
 */
fun setLastMonthDate(viewModel: TransactionScreenVM) {
    val date = Extra.getFromToThisMonth()
    viewModel.fromDate.value = date[0]
    viewModel.toDate.value = date[1]
}
