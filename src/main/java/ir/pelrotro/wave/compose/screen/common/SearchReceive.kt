/*
 * Builds a Compose screen that searches receipts and payments by filter and shows the matches.
 * Each composable gets ReceivesScreenVM through hiltViewModel(), so composables under the same
 * ViewModelStoreOwner share one instance. Its mutable states hold the filters, the dialog
 * visibility flags and the result list. SearchReceive copies its navigation arguments into that
 * state once and runs search(). The filter card and its two selector dialogs write back into the
 * same state, and the floating search button runs search() again. Content1 renders receiveList and
 * opens an edit activity for a row, searching again when that activity returns, while ExportExcel
 * writes the current list to a spreadsheet.
 */
package ir.pelrotro.wave.compose.screen.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.ExcelExport
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.CategoryMultiSelector
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.ScrollToTopButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveDialogSelector
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.openExcelFile
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.page.receive.ReceivesPageVM
import ir.pelrotro.wave.compose.roomRepository.ReceiveRepository

@Composable
fun SearchReceive(
    navController: NavController,
    categories: String?,
    cards: String?,
    receiveType: Int?,
    customerId: Int?,
    fromDate: String?,
    toDate: String?,
    screenVM: ReceivesScreenVM = hiltViewModel()
) {

    // Apply the filters passed in as arguments, then run the search
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs this block once when the screen enters composition, not on
        // every recomposition. Filters must be assigned before search() so the first query sees
        // them. categorys is overwritten even when the argument is null.
        screenVM.categorys = categories;
        screenVM.card = cards
        // A receiveType of -1 selects both check and cash (CHECKandNAGHD). Any other non-null
        // value is stored as given, and null leaves the current choice unchanged.
        receiveType?.let { screenVM.typePayment.intValue = if (it == -1) Receive.CHECKandNAGHD else it }
        customerId?.let {
            screenVM.setCustomer(it)
        }
        fromDate?.let {
            screenVM.fromDate.value = it
        }
        toDate?.let {
            screenVM.toDate.value = it
        }
        // search() runs last so that every argument above is already in the view model's state.
        screenVM.search()
    }
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = "جستجوی دریافتی/پرداختی",
                actions = {
                    IconButton(onClick = { screenVM.isShowExcelReportdialog.value = true }) {
                        Icon(
                            imageVector = Icons.Rounded.Share,
                            contentDescription = "excel export"
                        )
                    }
                },
                onBackPressed = { navController.popBackStack() }
            )
        },
        content = {
            Content1(paddingValues = it, navController = navController)
        },
        bottomBar = {
        },

        )
    // Each overlay is driven only by a boolean state in the shared view model. Setting the flag to
    // false from anywhere removes the overlay on the next recomposition.
    WaveAnimatedContent(visibility = screenVM.showSearchCard.value) {
        if (it) SearchReceiveCard(navController)
    }
    WaveAnimatedContent(visibility = screenVM.showCheckCategoryDialog.value) {
        if (it) CheckTypeSelectDialog(LocalContext.current)
    }
    WaveAnimatedContent(visibility = screenVM.showDialogAccount.value) {
        if (it) AccountSelector()
    }
    // The export dialog stays composed until ExportExcel clears this flag on dismiss or after
    // saving.
    if(screenVM.isShowExcelReportdialog.value){
        ExportExcel()
    }


}

@Composable
fun SearchReceiveCard(
    navController: NavController,
    viewModel: ReceivesScreenVM = hiltViewModel()
) {
    val context = LocalContext.current

    // A remembered plain list, not a state, reused across recompositions as scratch space for the
    // check status labels. It is cleared before each fill at 279 so labels do not pile up.
    val names = remember { ArrayList<String>() }
    // FabButtons is passed as the card's action. Dismissing only hides the card and keeps the
    // typed filters without running a search.
    BottomCard(
        { FabButtons() },
        onDismiss = {
            viewModel.showSearchCard.value = false
        }
    ) {

        Text(text = "شماره چک/توضیحات:")
        WaveTextField(
            value = viewModel.description.value,
            onValueChange = {
                viewModel.description.value = it
            },
            modifier = Modifier.fillMaxWidth(),
            textPlaceholder = "توضیحات ..."
        )
        Text(text = "مبلغ تراکنش:")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // With weights 4, 1 and 4, each price field takes 4/9 of the row and the spacer 1/9.
            WavePriceTextField(
                value = viewModel.priceFrom.value,
                onValueChange = {
                    viewModel.priceFrom.value = it
                },
                modifier = Modifier.weight(4f),
                label = { Text(text = "از") },
                textPlaceholder = "ریال",
                singleLine = true,
                navController = navController
            )
            Spacer(modifier = Modifier.weight(1f))
            WavePriceTextField(
                value = viewModel.priceTo.value,
                onValueChange = {
                    viewModel.priceTo.value = it
                },
                modifier = Modifier.weight(4f),
                label = { Text(text = "تا") },
                textPlaceholder = "ریال",
                singleLine = true,
                navController = navController
            )
        }
        // The selected person is written straight into customer, which the next search() reads.
        PersonSelector(
            viewModel.customer.value,
            onClick = {
                viewModel.customer.value = it
            })

        Text(text = "وضعیت ها")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // typeAccount holds one of three strings, "all", "payment" or "income". Each button is
            // selected by equality, so exactly one is shown as checked when the value is one of
            // them.
            WaveRadioButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = viewModel.typeAccount.value == "all",
                onClick = {
                    viewModel.typeAccount.value = "all"
                },
                title = "همه"
            )
            WaveRadioButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = viewModel.typeAccount.value == "payment",
                onClick = {
                    viewModel.typeAccount.value = "payment"
                },
                title = "پرداختی"
            )
            WaveRadioButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = viewModel.typeAccount.value == "income",
                onClick = {
                    viewModel.typeAccount.value = "income"
                },
                title = "دریافتی"
            )
        }
        Text(text = "نوع:")
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // These buttons share typePayment with the navigation argument handled at 85, so a
            // value passed in shows up here as the checked option.
            WaveRadioButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = viewModel.typePayment.intValue == Receive.CHECKandNAGHD,
                onClick = {
                    viewModel.typePayment.intValue = Receive.CHECKandNAGHD
                },
                title = "چک و نقد"
            )
            WaveRadioButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = viewModel.typePayment.intValue == Receive.NAGHD,
                onClick = {
                    viewModel.typePayment.intValue = Receive.NAGHD
                },
                title = "نقد"
            )
            WaveRadioButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = viewModel.typePayment.intValue == Receive.CHECK,
                onClick = {
                    viewModel.typePayment.intValue = Receive.CHECK
                },
                title = "چک"
            )
        }

        Text(text = "وضعیت چکها:")
        OutlinedButton(
            onClick = { viewModel.showCheckCategoryDialog.value = true },
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp)
        ) {
            // Show the titles of the selected check statuses
            val statuses = context.resources.getStringArray(R.array.chk_status)
            names.clear()
            // selectedChkStatuses holds indexes into the chk_status string array, the same keys
            // CheckTypeSelectDialog builds. Each index must fall inside the array. For example,
            // selections {0, 2} show statuses[0] and statuses[2] joined by a comma.
            viewModel.selectedChkStatuses.forEach { names.add(statuses[it]) }
            Text(text = names.joinToString(","))
        }

        Text(text = "دسته بندی ها:")
        // A change replaces categorys, the same field SearchReceive fills from its navigation
        // argument.
        CategoryMultiSelector(
            categories = viewModel.categories.collectAsState().value,
            12,
            KEYS.CAT_MODE_onlyMultiSelect,
            onCategoryChanged = {
                viewModel.categorys = it
            }
        )

        Text(text = "حساب:")
        // With no account chosen the button shows a prompt. Otherwise it lists the chosen card
        // names joined by commas, so cards named A and B read "A,B".
        WaveButton(
            title = if (viewModel.cards.size == 0) "انتخاب حساب" else viewModel.cards.toList().map {
                it.name
            }.joinToString(","),
            onClick = {
                viewModel.showDialogAccount.value = true

            },
            textAlign = TextAlign.Start
        )
        Text(text = "تاریخ:")
        // The picker starts from the view model's dates and writes each change back. The header
        // row in Content1 displays the same values.
        DatePickerFromTo(
            initialFromDate = viewModel.fromDate.value,
            initialToDate = viewModel.toDate.value,
            onFromDateChange = {
                viewModel.fromDate.value = it
            },
            onToDateChange = {
                viewModel.toDate.value = it
            }
        )
    }
}

@Composable
private fun FabButtons(
    viewModel: ReceivesScreenVM = hiltViewModel()
) {
    // search() runs before the card is hidden and reads whatever filter values are in the shared
    // view model at that moment.
    FloatingActionButton(
        onClick = {
            viewModel.search()
            viewModel.showSearchCard.value = false
        }
    ) {
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = "Search Button"
        )
    }
}

@Composable
fun Content1(
    paddingValues: PaddingValues,
    navController: NavController,
    screenVM: ReceivesScreenVM = hiltViewModel(),
    pageVM: ReceivesPageVM = hiltViewModel()
) {
    val context = LocalContext.current

    // The repository is created during composition only while pageVM holds none. It is built from
    // the app database's DAO, so later recompositions skip this.
    if (pageVM.receiveRepository == null) pageVM.receiveRepository =
        ReceiveRepository(context, AppModule.provideAppDatabase(context).reciveDbDAO())

    // The edit activity's result is ignored, and search() runs whenever it returns, so the list
    // reflects any change made there.
    val startForResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        screenVM.search()
    }
    // collectAsState recomposes this screen each time receiveList emits. An empty list shows the
    // not-found message instead of the list.
    val listType = screenVM.receiveList.collectAsState().value
    if (listType.isEmpty()) Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        NotFound(message = "چیزی پیدا نشد!")
    }
    else
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(
                top = 60.dp,
                bottom = 80.dp
            ), contentAlignment = Alignment.TopStart) {
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {

                // The first row is a header, not a result. It shows the current date range and has
                // a button that reopens the filter card.
                item {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(5.dp)
                            .fillMaxWidth()
                    ) {
                        Text(text = screenVM.fromDate.value, modifier = Modifier.weight(1f))
                        Text(text = screenVM.toDate.value, modifier = Modifier.weight(1f))
                        IconButton(
                            onClick = {
                                screenVM.showSearchCard.value = true
                            }
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.Search,
                                contentDescription = "Search"
                            )
                        }
                    }
                }

                // Keys must be unique within the list or LazyColumn throws. The id is what
                // separates two rows with equal date and description.
                items(listType, key = {
                    "${it.receive.date}-${it.receive.description}-${it.receive.id}"
                }) { item ->

                    RecivesItem(item, {

                    }, {
                        // Sharing builds a report from a single-element list holding only the
                        // tapped row, tagged with its receive id.
                        ExcelExport.Report2Share(
                            context,
                            listOf(it),
                            it.receive.id
                        )
                    }, {
                        // Editing opens AddReciveActivity with the row's id under the "ID" extra.
                        // It goes through startForResult so the list is searched again on return.
                        val intent = Intent(
                            context,
                            AddReciveActivity::class.java
                        )
                        intent.putExtra("ID", it.receive.id)
                        startForResult.launch(intent)
                    }) {
                        // The tapped row's card state is stored on the page view model, not the
                        // screen view model.
                        pageVM.showCard.value = it
                    }
                }
            }
            // The button is shown only once the header item has scrolled out of view, since
            // firstVisibleItemIndex is then above 0.
            ScrollToTopButton(
                Modifier.align(Alignment.BottomEnd),
                listState.firstVisibleItemIndex > 0,
                listState
            )
        }

}


@Composable
fun ReceiveBottomBar(screenVM: ReceivesScreenVM = hiltViewModel()) {
    // Despite its Add icon, the floating button only opens the search filter card.
    BottomAppBar(
        actions = {

        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    screenVM.showSearchCard.value = true
                }
            ) {
                Icon(
                    imageVector = Icons.Rounded.Add,
                    contentDescription = "add"
                )
            }
        }
    )
}

@Composable
fun CheckTypeSelectDialog(
    context: Context,
    screenVM: ReceivesScreenVM = hiltViewModel()
) {
    // Builds a map from index to status title, so the dialog's keys match the indexes read back at
    // 280.
    val categoryList = context.resources
        .getStringArray(R.array.chk_status)
        .asList()
        .mapIndexed { index, s -> index to s }
        .toMap()

    // Confirming replaces the whole selection with the dialog's keys and closes the dialog.
    // Dismissing closes it and leaves the previous selection unchanged.
    WaveDialogSelector(
        title = "دسته بندی",
        items = categoryList,
        selectedKeys = screenVM.selectedChkStatuses,
        confirmText = "تایید",
        confirmIcon = Icons.Rounded.AccountBalance,
        onConfirm = {
            screenVM.selectedChkStatuses.clear()
            screenVM.selectedChkStatuses.addAll(it)
            screenVM.showCheckCategoryDialog.value = false
        },
        onDismiss = {
            screenVM.showCheckCategoryDialog.value = false
        })
}

@Composable
private fun AccountSelector(viewModel: ReceivesScreenVM = hiltViewModel()) {
    // The id-to-name map is rebuilt from cardList on every recomposition. If two cards share an
    // id, the later one's name wins.
    val categoryList = mutableMapOf<Int, String>().apply {
        viewModel.cardList.collectAsState().value.forEach {
            put(it.id.toInt(), it.name)
        }
    }
    WaveDialogSelector(
        title = "انتخاب حساب",
        items = categoryList,
        selectedKeys = viewModel.cards.map { it.id.toInt() },
        confirmText = "تایید",
        confirmIcon = Icons.Rounded.AccountBalance,
        onConfirm = {
            viewModel.cards.clear()
            viewModel.cardList.value.forEach { card: Card ->
                if (it.contains(card.id.toInt())) {
                    // Confirmed ids are mapped back to full Card objects by scanning cardList.
                    // cards therefore follows cardList's order, and any id missing from cardList
                    // is dropped.
                    viewModel.cards.add(card)
                }
            }
            viewModel.showDialogAccount.value = false
        },
        onDismiss = {
            viewModel.showDialogAccount.value = false
        })
}


@Composable
private fun ExportExcel(viewModel: ReceivesScreenVM = hiltViewModel()) {
    val context = LocalContext.current

    // The file name is built from the current date range plus "-mowj", so dates A and B give
    // "A-B-mowj". The exported rows are whatever receiveList holds at the moment of selection. The
    // toast is shown after the export call returns, whatever the outcome. The file is opened only
    // when a uri exists and isRa is true.
    WaveFilePickerDialog(
        onDismiss = {
            viewModel.isShowExcelReportdialog.value = false
        },
        onSelected = { fileName: String, uri: Uri?, isRa: Boolean ->
            ExcelExport.Report2ExcelReciveAndPayment(
                context,
                "${viewModel.fromDate.value}-${viewModel.toDate.value}-mowj",
                viewModel.receiveList.value,
                uri
            )

            Toast.makeText(context, "فایل با موفقیت ذخیره شد", Toast.LENGTH_LONG).show()
            if (uri != null && isRa) openExcelFile(context, uri)
            viewModel.isShowExcelReportdialog.value = false
        }
    )

}
