/*
 * Builds an invoice search screen in Jetpack Compose whose pieces all read and write one
 * SearchInvoiceVM, obtained through hiltViewModel() and so shared within the same ViewModel store
 * owner. InvoiceReport lays out a Scaffold and overlays two animated layers that appear only while
 * their view-model flags are true: the search bottom card and a file picker. The search card edits
 * the filters held in the view model, and the content area renders whatever the view model's
 * search state currently holds. ChartCard and Chart summarise the view model's totals, showing a
 * small progress indicator for each total that is still null.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import hu.ma.charts.legend.data.LegendPosition
import hu.ma.charts.pie.PieChart
import hu.ma.charts.pie.data.PieChartData
import hu.ma.charts.pie.data.PieChartEntry
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.FactorSaleBuyType
import ir.pelrotro.wave.compose.component.core.InvoiceSaleBuy
import ir.pelrotro.wave.compose.component.core.InvoiceStatus
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.SmallCircularProgress
import ir.pelrotro.wave.compose.component.core.VisitorSelector
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveDropDown
import ir.pelrotro.wave.compose.component.core.WaveFilePickerDialog
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.invoice.all.InvoiceList
import ir.pelrotro.wave.compose.theme.kalameh

/**
 * Hosts the screen, and is the only place that passes the NavController on, both for the back
 * button and for the invoice list.
 */
@Composable
fun InvoiceReport(navController: NavController, vm: SearchInvoiceVM = hiltViewModel()) {

    // Captured during composition because the upload callback below runs outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current

    Scaffold(
        topBar = { SimpleTopBar(title = "جستجوی فاکتورها", backBtn = { navController.popBackStack() }) },
        bottomBar = { BottomBar(onAddClick = {vm.isShowFactorSearchCad.value = true}) },
        content = { ContentInvoice(values = it, navController) })

    // Declared after the Scaffold so that the search card is drawn above the screen content while
    // the flag is true.
    WaveAnimatedContent(vm.isShowFactorSearchCad.value) {

        if (it) {
            SearchInvoiceCard()
        }
    }

    WaveAnimatedContent(data = vm.showExcelCard.value) {
        if (it) {
            // Of the three values passed to addFileForProcess, only the first is forwarded,
            // together with the captured context; dismissing the dialog only clears showExcelCard.
            WaveFilePickerDialog(onDismissRequest = { vm.showExcelCard.value = false },
                addFileForProcess = { iA, _, _ ->
                    vm.uploadAndAddFileToProcess(context, iA)
                })
        }
    }

}

@Composable
private fun BottomBar(vm: SearchInvoiceVM = hiltViewModel(), onAddClick: () -> Unit) {

    BottomAppBar(
        actions = {
            IconButton(onClick = { vm.isShowFactorSearchCad.value = true }) {
                Icon(Icons.Default.Search, contentDescription = "")
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onAddClick,
            ) {
                Icon(Icons.Filled.Add, "Localized description")
            }
        }
    )

}

/**
 * Selects one of three states from the view model; the order of the branches decides which one
 * wins.
 */
@Composable
private fun ContentInvoice(
    values: PaddingValues,
    controller: NavController,
    vm: SearchInvoiceVM = hiltViewModel()
) {

    Column(
        Modifier.padding(values),
        Arrangement.Top,
        Alignment.Start
    ) {

        when {
            // Progress is checked first, so old results stay hidden while a search is running,
            // even when resultList is not empty.
            vm.isProgress.value -> {
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(16.dp), Alignment.Center
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }
            }

            vm.resultList.isNotEmpty() -> {
                InvoiceList(invoiceNoList = vm.resultList, controller, vm = vm)
            }
            else -> {
                // Reached both before any search has run and when a search returns no rows,
                // because the list is empty in both cases.
                NotFound(Modifier.fillMaxSize(), "فاکتوری پیدا نشد.")

            }
        }


    }


}

/**
 * Takes the view model as a parameter, but its Chart child fetches its own through
 * hiltViewModel(), so both must resolve to the same instance to stay consistent.
 */
@Composable
fun ChartCard(searchInvoiceVM: SearchInvoiceVM) {
    val context = LocalContext.current

    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(7.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp), Arrangement.Center, Alignment.Top
        ) {
            // The weights 3 and 4 split the row width, giving the chart 3/7 of it and the text
            // column 4/7.
            Box(
                modifier = Modifier
                    .weight(3f)
                    .padding(4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Chart()
            }
            // A new Setting is built on every recomposition; its only use here is to supply the
            // titles and the money unit.
            val sett = Setting(context)
            Column(
                Modifier
                    .padding(4.dp)
                    .weight(4f)
                ,
                Arrangement.Top,
                Alignment.Start
            ) {

                // Text returns Unit, so let yields a non-null value and the elvis branch runs only
                // when the total is null, that is, when it is still loading.
                searchInvoiceVM.sumTotalInvoice.value?.let {
                    Text(
                        text = " جمع فاکتورها: ${Extra.seRaghmBandi(it)}",
                        style = MaterialTheme.typography.bodySmall
                    )
                } ?: SmallCircularProgress()


                searchInvoiceVM.sumReceiveRes.value?.let {

                    // Any type other than Buy, including a sale, uses the second label, so the
                    // same total is captioned according to the invoice direction.
                    val sTitle = if (searchInvoiceVM.factorSaleBuyType.value == FactorSaleBuyType.Buy) {
                        "پرداختی"
                    } else {
                        "دریافتی"
                    }
                    Text(
                        text = "$sTitle: ${Extra.seRaghmBandi(it)}",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                    ?: SmallCircularProgress()

                searchInvoiceVM.sumBedehakr.value?.let {
                    Text(
                        text = " مانده: ${Extra.seRaghmBandi(it)}",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                    ?: SmallCircularProgress()


                // Three lines come from one invoiceCasts object, so all three show a single
                // progress indicator until that object arrives; only the discount line adds the
                // money unit.
                searchInvoiceVM.invoiceCasts.value?.let {
                    Text(
                        text = "${sett.getTransportTitle(true)} ${Extra.seRaghmBandi(it.transport)}",
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = " ${sett.getTaxTitle(true)} ${Extra.seRaghmBandi(it.tax)}",
                        style = MaterialTheme.typography.bodySmall
                    )

                    Text(
                        text = " ${sett.getGeneralDiscountTitle(true)} ${Extra.seRaghmBandi(it.dscnt)} ${sett.getMoneyUnitText()}",
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                    ?: SmallCircularProgress()

            }

        }


    }


}

@Composable
private fun Chart(vm: SearchInvoiceVM = hiltViewModel()) {

    // Rebuilt on every recomposition from the current totals, so the chart follows the view model
    // without keeping any state of its own.
    val entries: MutableList<PieChartEntry> = ArrayList()

    val colors = listOf(
        MaterialTheme.colorScheme.primary,
        MaterialTheme.colorScheme.secondary,
        MaterialTheme.colorScheme.tertiary,
        MaterialTheme.colorScheme.tertiaryContainer,
        MaterialTheme.colorScheme.onTertiary,
        MaterialTheme.colorScheme.errorContainer,
        MaterialTheme.colorScheme.onPrimaryContainer,
        MaterialTheme.colorScheme.onSurfaceVariant,


        )

    // A missing total counts as 0f. For example, a balance of 300 with receipts of 700 gives
    // slices of 30% and 70%, and both are zero before the totals load.
    val deb = vm.sumBedehakr.value?.toFloat() ?: 0f
    // Each entry carries its own color: secondary for the balance and primary for the receipts.
    entries.add(
        PieChartEntry(
            value = deb,
            AnnotatedString(
                "مانده", SpanStyle(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontFamily = kalameh,
                )
            ),
            MaterialTheme.colorScheme.secondary,
        )
    )

    val rec = vm.sumReceiveRes.value?.toFloat() ?: 0f
    entries.add(
        PieChartEntry(
            value = rec,
            AnnotatedString(
                text = "دریافتی", SpanStyle(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontFamily = kalameh,
                )
            ),
            MaterialTheme.colorScheme.primary,
        )
    )

    // Besides the per-entry colors, PieChartData also receives the eight-color list.
    PieChart(
        pieChartData = PieChartData(entries, colors, LegendPosition.Bottom, CircleShape),
        sliceWidth = 12.dp,
    )

}

/**
 * Edits the view model's filters in place; apart from a sort change, nothing here starts a search,
 * and FabButtons is what applies the filters.
 */
@Composable
fun SearchInvoiceCard(vm: SearchInvoiceVM = hiltViewModel()) {

    BottomCard(
        title = { Text(text = "جستجوی فاکتور") },
        onDismissRequest = { vm.isShowFactorSearchCad.value = false }) {

        WaveTextField(
            text = vm.factorNumberText.value,
            onValueChange = { sIt -> vm.factorNumberText.value = sIt },
            modifier = Modifier.fillMaxWidth(), label = "شماره فاکتور",
            singleLine = true
        )

        // The selection replaces the contents of the same customers list with clear and addAll,
        // rather than assigning a new list, so anything holding that list sees the update.
        PersonsSelector(
            title = vm.customers,
            isEditable = true,
            true,
            onSelected = {
                vm.customers.clear()
                vm.customers.addAll(it)
            })

        // Gets the selected visitors list with no callback, so any change has to happen inside
        // VisitorSelector itself.
        VisitorSelector(
            title = vm.selectedVisitors)

        InvoiceSaleBuy(title = vm.factorSaleBuyType, onSelected = { fb ->
            vm.factorSaleBuyType.value = fb

        })

        InvoiceStatus(title = vm.factorStatusList)



        WaveCard {
            // Changing the sort order applies it first and then searches again right away under
            // showFabProgress, so the new order takes effect without pressing search.
            WaveDropDown(vm.sortByMap, "مرتب سازی بر اساس", onItemChang = {
                vm.sortBy(it.value)
                vm.showFabProgress { vm.search() }
            })
        }

        Text(text = "بازه زمانی:")

        // The dates are stored as strings in fromDate and toDate and are only applied when the
        // next search runs.
        DatePickerFromTo(
            startDateString = vm.fromDate.value,
            endDateString = vm.toDate.value,
            onStartChangeValue = { vm.fromDate.value = it },
            onEndChangeValue = { vm.toDate.value = it },
            DefaultDate.Infinite
        )

    }

}

/**
 * Starts the search before hiding the card, so the progress state set by search() takes over the
 * content area as the card closes.
 */
@Composable
internal fun FabButtons(vm: SearchInvoiceVM = hiltViewModel()) {


    FloatingActionButton(
        onClick = {
            vm.search()
            vm.isShowFactorSearchCad.value = false
        }
    ) {
        Icon(
            Icons.Default.Search,
            contentDescription = "Localized description",
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }

}
