/*
 * Shows a bottom sheet of filters for the buy-and-sell report and starts the search from a
 * floating button. Every control reads its current value from a state holder in BuyAndSellReportVM
 * and writes changes back through its callback, so the sheet keeps no state of its own. The report
 * runs only when the button calls vm.search(). The display type, "detail" or "sum", decides which
 * sort options are shown, and switching it also resets orderBy to a member of the matching group.
 * Both dismissing the sheet and pressing search close it by setting vm.isShowFactorSearchCad to
 * false.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.BuyAndSell

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.SortByAlpha
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.DefaultDate
import ir.pelrotro.wave.compose.component.core.InvoiceTypeSelector
import ir.pelrotro.wave.compose.component.core.PersonsSelector
import ir.pelrotro.wave.compose.component.core.ProductsSelector
import ir.pelrotro.wave.compose.component.core.VisitorSelector
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.model.business.ReportProductUsed
import ir.pelrotro.wave.compose.screen.business.BuyAndSellReportVM

/**
 * Filter sheet body. Filter values live in vm, so closing and reopening the sheet shows the last
 * choices.
 */
@Composable
fun SearchBuyAndSellCard(navController: NavController, vm: BuyAndSellReportVM = hiltViewModel()) {
    // Dismissing only hides the card and does not run a search, so edited filters wait in vm until
    // the search button is pressed.
    BottomCard(
        fabContent = { FabButtons() },
        onDismiss = {
            vm.isShowFactorSearchCad.value = false
        }
    ) {
        Text(
            stringResource(R.string.search),
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )

        // Label for the two display-type choices that follow.
        Text(stringResource(R.string.display_as) + ":")

        Row(
            Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // Selecting "detail" also sets orderBy to DetailsNewest. Otherwise orderBy could keep
            // a Grouped value that the detail sort row never offers, and no sort option would
            // appear selected.
            WaveRadioButton(
                Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = vm.displayType.value == "detail",
                title = stringResource(R.string.purchase_sale_details),
                onSelected = {
                    vm.displayType.value = "detail"
                    vm.orderBy.value =
                        ReportProductUsed.OrderBy.DetailsNewest
                }
            )

            // Mirror of the detail choice: "sum" resets orderBy to GroupedTotalAmount, the first
            // option of the grouped sort row.
            WaveRadioButton(
                Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp),
                selected = vm.displayType.value == "sum",
                title = stringResource(R.string.sum_each_product),
                onSelected = {
                    vm.displayType.value = "sum"
                    vm.orderBy.value =
                        ReportProductUsed.OrderBy.GroupedTotalAmount
                }
            )
        }

        // The current selection comes from vm.productSelected, and any new selection is handed to
        // vm.setProducts rather than written to state here.
        ProductsSelector(vm.productSelected, navController) {
            vm.setProducts(it)
        }

        // Only the chosen list reaches vm.setCustomer; the callback's second value is discarded.
        PersonsSelector(vm.customers, true, navController = navController) { list, _ ->
            vm.setCustomer(list)
        }

        // The visitor is stored straight into vm.selectedVisitor. The choices come from
        // vm.allVisitors.
        VisitorSelector(vm.selectedVisitor.value, vm.allVisitors) {
            vm.selectedVisitor.value = it
        }

        // Header for the two source checkboxes below. Their callbacks keep at least one source
        // selected.
        Text(stringResource(R.string.include) + ":", textAlign = TextAlign.Right)

        Row(
            Modifier.padding(7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // At least one of the two sources always stays checked
            WaveCheckbox(
                Modifier.weight(1f),
                stringResource(R.string.product_entry_exit),
                vm.isContainInOutPrd.value,
                onCheckedChange = {
                    vm.isContainInOutPrd.value = it

                    if (!it && !vm.isContainInvoice.value)
                        vm.isContainInvoice.value = true
                })

            // Mirror of the entry/exit rule. Suppose both boxes start checked. Unchecking invoices
            // leaves entry/exit on. If entry/exit is then unchecked too, invoices is forced back
            // to true, so the two can never both end up false.
            WaveCheckbox(
                Modifier.weight(1f),
                stringResource(R.string.invoices),
                vm.isContainInvoice.value,
                onCheckedChange = {
                    vm.isContainInvoice.value = it

                    if (!it && !vm.isContainInOutPrd.value)
                        vm.isContainInOutPrd.value = true
                })

        }

        // The selector receives the state holder itself, plus both include flags read here, so it
        // recomposes whenever either checkbox changes.
        InvoiceTypeSelector(
            vm.factorSaleBuyType,
            vm.isContainInOutPrd.value,
            vm.isContainInvoice.value
        ) {
            // A type picked in the selector is written back to the same state holder that was
            // passed in.
            vm.factorSaleBuyType.value = it
        }

        // Shown only while invoices are included. Hiding it does not reset isOnlyReturnProducts,
        // so an earlier choice stays in vm.
        AnimatedVisibility(vm.isContainInvoice.value) {
            WaveCheckbox(
                Modifier.padding(7.dp),
                stringResource(R.string.only_returned_products),
                vm.isOnlyReturnProducts.value,
                onCheckedChange = {
                    vm.isOnlyReturnProducts.value = it
                }
            )
        }

        // Same visibility rule as the returns checkbox. isContainPreInvoice also keeps its value
        // while hidden.
        AnimatedVisibility(vm.isContainInvoice.value) {
            WaveCheckbox(
                Modifier.padding(7.dp),
                stringResource(R.string.include_proforma_invoices),
                vm.isContainPreInvoice.value,
                onCheckedChange = {
                    vm.isContainPreInvoice.value = it
                }
            )
        }

        // Header for the date range. Each end of the range is stored separately in vm.
        Text(stringResource(R.string.time_range) + ":")

        // Each end of the range writes straight back to its own vm state. DefaultDate.Infinite is
        // passed through as given.
        DatePickerFromTo(
            vm.fromDate.value,
            vm.toDate.value,
            onFromChange = { vm.fromDate.value = it },
            onToChange = { vm.toDate.value = it },
            defaultDate = DefaultDate.Infinite
        )

        // The sort options below depend on the display type chosen at the top.
        Text(stringResource(R.string.sorting))

        // Any displayType other than "detail", not just "sum", falls into the grouped branch
        // below.
        if (vm.displayType.value == "detail") {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Newest-first detail sort; this is also the value set when "detail" is chosen.
                WaveRadioButtonVertical(
                    Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected = vm.orderBy.value == ReportProductUsed.OrderBy.DetailsNewest,
                    title = stringResource(R.string.newest_invoice),
                    icon = Icons.Rounded.KeyboardArrowDown,
                    maxLines = 2,
                    onSelected = {
                        vm.orderBy.value =
                            ReportProductUsed.OrderBy.DetailsNewest
                    }
                )

                // Oldest-first detail sort, the reverse of the option beside it.
                WaveRadioButtonVertical(
                    Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected = vm.orderBy.value == ReportProductUsed.OrderBy.DetailsOldest,
                    title = stringResource(R.string.oldest_invoice),
                    icon = Icons.Rounded.KeyboardArrowUp,
                    maxLines = 2,
                    onSelected = {
                        vm.orderBy.value =
                            ReportProductUsed.OrderBy.DetailsOldest
                    }
                )

                // Detail sort by product name.
                WaveRadioButtonVertical(
                    Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected = vm.orderBy.value == ReportProductUsed.OrderBy.DetailsProductAlpha,
                    title = stringResource(R.string.product_name),
                    icon = Icons.Rounded.SortByAlpha,
                    maxLines = 2,
                    onSelected = {
                        vm.orderBy.value =
                            ReportProductUsed.OrderBy.DetailsProductAlpha
                    }
                )
            }
        } else {
            // Grouped sort options use plain WaveRadioButton without icons.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Sort by quantity; this is the default set when "sum" is chosen.
                WaveRadioButton(
                    Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected = vm.orderBy.value == ReportProductUsed.OrderBy.GroupedTotalAmount,
                    title = stringResource(R.string.most_quantity),

                    onSelected = {
                        vm.orderBy.value =
                            ReportProductUsed.OrderBy.GroupedTotalAmount
                    }
                )

                // Grouped sort by total price.
                WaveRadioButton(
                    Modifier
                        .weight(1f)
                        .padding(start = 5.dp, end = 5.dp),
                    selected = vm.orderBy.value == ReportProductUsed.OrderBy.GroupedTotalPrice,
                    title = stringResource(R.string.best_selling),
                    onSelected = {
                        vm.orderBy.value =
                            ReportProductUsed.OrderBy.GroupedTotalPrice
                    }
                )
            }
        }
    }
}

/**
 * FabButtons gets its own vm through hiltViewModel(). That is the same instance as the sheet's
 * only when both run under the same ViewModelStoreOwner.
 */
@Composable
private fun FabButtons(vm: BuyAndSellReportVM = hiltViewModel()) {
    // Runs the search with the current filters first, then closes the sheet. Since the sheet holds
    // no state, the order only affects when the card disappears.
    FloatingActionButton(onClick = {
        vm.search()
        vm.isShowFactorSearchCad.value = false
    }) {
        // The icon's content description is an empty string.
        Icon(
            Icons.Default.Search, ""
        )
    }
}
