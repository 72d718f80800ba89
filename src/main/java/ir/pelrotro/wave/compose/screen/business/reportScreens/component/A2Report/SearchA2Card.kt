/*
 * Builds a bottom-card search form for a product report and keeps every filter in A2ReportVM's
 * observable values, so each tap writes to the view model and the form recomposes from it. The
 * user picks a display mode, products, persons, a visitor, the sources to include, the invoice
 * type, a date range and a sort order. The display mode decides which sort options are drawn and
 * resets orderBy to one of them. FabButtons calls vm.search() and then clears the same visibility
 * flag that closing the card clears.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens.component.A2Report

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.SortByAlpha
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Customer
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
import ir.pelrotro.wave.compose.screen.business.reportScreens.A2ReportVM

/**
 * Each callback is wrapped in remember(vm), so the same lambda instance is reused across
 * recompositions for as long as the view model stays the same.
 */
@Composable
fun SearchA2Card(navController: NavController, vm: A2ReportVM = hiltViewModel()) {
    // Closing only sets the visibility flag to false. The filter values live in the view model, so
    // reopening the card shows the earlier choices.
    BottomCard(fabButtons = ComposableSingletonsSearchA2CardKt.fabButtonsContent, onClose = remember(vm) { { vm.isShowFactorSearchCad.value = false } }, content = {
        Text(
            stringResource(id = R.string.search),
            Modifier
                .fillMaxWidth()
                .padding(7.dp),
            textAlign = TextAlign.Center,
            fontSize = 18.sp
        )

        Text(stringResource(id = R.string.display_as) + ":")

        Row(
            Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // weight is reachable here because this code runs in RowScope. The let hands the built
            // modifier to the radio button as its first argument, so both mode options share the
            // row width equally.
            Modifier
                .weight(1f)
                .padding(start = 5.dp, end = 5.dp)
                .let {
                    WaveRadioButton(
                        it,
                        vm.displayType.value == "detail",
                        stringResource(R.string.purchase_sale_details),
                        false,
                        false,
                        remember(vm) {
                            {
                                // Switching mode also resets orderBy because the detail and
                                // grouped sort options have no value in common. If orderBy kept
                                // GroupedTotalPrice after switching to detail, none of the three
                                // detail radios would show as selected.
                                vm.displayType.value = "detail"
                                vm.orderBy.value =
                                    ReportProductUsed.OrderBy.DetailsNewest
                            }
                        })
                }
            Modifier
                .weight(1f)
                .padding(start = 5.dp, end = 5.dp)
                .let {
                    WaveRadioButton(
                        it,
                        vm.displayType.value == "sum",
                        stringResource(R.string.sum_each_product),
                        false,
                        false,
                        remember(vm) {
                            {
                                // Grouped mode starts at GroupedTotalAmount, the first option in
                                // the grouped sort row.
                                vm.displayType.value = "sum"
                                vm.orderBy.value = ReportProductUsed.OrderBy.GroupedTotalAmount
                            }
                        })
                }
        }
        ProductsSelector(vm.productSelected, navController, remember(vm) { { it -> vm.setProducts(it) } })
        PersonsSelector(vm.customers.toMutableList<Customer?>(), true, navController = navController, onPersonSelect = remember(vm) { { it, custom -> vm.setCustomer(it?.filterNotNull()) } })
        VisitorSelector(vm.selectedVisitor.value, vm.allVisitors, null, null, remember(vm) { { vm.selectedVisitor.value = it } })

        Text(stringResource(R.string.include) + ":", textAlign = TextAlign.Right)

        // At least one of the two sources always stays included
        Row(
            Modifier
                .padding(7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Worked case: start with both sources on. Unchecking invoices turns it off, and
            // entry/exit stays on. Unchecking entry/exit next sets entry/exit to false, and
            // because invoices is already off the branch below forces invoices back to true.
            WaveCheckbox(
                Modifier.weight(1f),
                stringResource(id = R.string.product_entry_exit),
                vm.isContainInOutPrd.value,
                false,
                remember(vm) {
                    {
                        run {
                            vm.isContainInOutPrd.value = it
                            // The check reads the new value `it` and the other flag, not this
                            // flag's old value, so it holds no matter which assignment runs first.
                            if (!it && !vm.isContainInvoice.value)
                                vm.isContainInvoice.value = true
                        }
                    }
                }
            )
            // Mirrors the callback above with the two flags swapped, so unchecking whichever box
            // is last on turns the other one back on.
            WaveCheckbox(
                Modifier.weight(1f),
                stringResource(id = R.string.invoices),
                vm.isContainInvoice.value,
                false,
                remember(vm) {
                    {
                        vm.isContainInvoice.value = it
                        if (!it && !vm.isContainInOutPrd.value)
                            vm.isContainInOutPrd.value = true
                    }
                }
            )
        }
        InvoiceTypeSelector(vm.factorSaleBuyType,vm.isContainInOutPrd.value,vm.isContainInvoice.value,remember(vm){{vm.factorSaleBuyType.value=it}})

        AnimatedVisibility(
            visible = vm.isContainInvoice.value
        ) {
            // Drawn only while invoices are included. Hiding it does not reset
            // isOnlyReturnProducts, so the view model keeps the flag's last value.
            WaveCheckbox(
                Modifier.padding(7.dp),
                stringResource(id = R.string.only_returned_products),
                vm.isOnlyReturnProducts.value,
                false,
                remember(vm) { { vm.isOnlyReturnProducts.value = it } }
            )
        }
        AnimatedVisibility(
            visible = vm.isContainInvoice.value
        ) {
            // Same rule as the returned-products box: shown only while invoices are included, and
            // hiding it leaves isContainPreInvoice unchanged.
            WaveCheckbox(
                Modifier.padding(7.dp),
                stringResource(id = R.string.include_proforma_invoices),
                vm.isContainPreInvoice.value,
                false,
                remember(vm) { { vm.isContainPreInvoice.value = it } }
            )
        }
        Text(stringResource(R.string.time_range) + ":")

        DatePickerFromTo(vm.fromDate.value, vm.toDate.value, remember(vm) { { vm.fromDate.value = it } },
            remember(vm) { { vm.toDate.value = it } },
            DefaultDate.Infinite
        )

        Text(stringResource(id = R.string.sorting))

        if (vm.displayType.value == "detail") {
            // Detail-mode sort row. The three options are drawn as vertical radio buttons with an
            // icon each, and their labels are limited to two lines.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Same weight-and-let pattern as the mode row: each of the three options gets a
                // third of the width.
                Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
                    .let {
                        // Selected when orderBy equals DetailsNewest, the value that choosing
                        // detail mode sets.
                        WaveRadioButtonVertical(
                            it,
                            vm.orderBy.value == ReportProductUsed.OrderBy.DetailsNewest,
                            stringResource(R.string.newest_invoice),
                            Icons.Rounded.KeyboardArrowDown,
                            maxLines = 2,
                            onClick = remember(vm) { {vm.orderBy.value = ReportProductUsed.OrderBy.DetailsNewest}}
                        )
                    }
                Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
                    .let {
                        // Chooses oldest-first ordering of the detail rows.
                        WaveRadioButtonVertical(
                            it,
                            vm.orderBy.value == ReportProductUsed.OrderBy.DetailsOldest,
                            stringResource(R.string.oldest_invoice),
                            Icons.Rounded.KeyboardArrowUp,
                            maxLines = 2,
                            onClick = remember(vm) { {vm.orderBy.value = ReportProductUsed.OrderBy.DetailsOldest}}
                        )
                    }
                Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
                    .let {
                        // Chooses ordering by product name.
                        WaveRadioButtonVertical(
                            it,
                            vm.orderBy.value == ReportProductUsed.OrderBy.DetailsProductAlpha,
                            stringResource(R.string.product_name),
                            Icons.Rounded.SortByAlpha,
                            maxLines = 2,
                            onClick = remember(vm) { {vm.orderBy.value = ReportProductUsed.OrderBy.DetailsProductAlpha}}
                        )
                    }
            }
        } else {
            // This branch covers every displayType other than "detail", including "sum" and any
            // starting value that is not "detail".
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
                    .let {
                        // Selected when orderBy equals GroupedTotalAmount, which choosing sum mode
                        // sets, so this option shows as chosen right after the switch.
                        WaveRadioButton(
                            it,
                            vm.orderBy.value == ReportProductUsed.OrderBy.GroupedTotalAmount,
                            stringResource(R.string.most_quantity),
                            false,
                            false,
                            remember(vm) { {vm.orderBy.value = ReportProductUsed.OrderBy.GroupedTotalAmount}}
                        )
                    }
                Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 5.dp)
                    .let {
                        // The only other grouped choice. Choosing it leaves displayType as it is.
                        WaveRadioButton(
                            it,
                            vm.orderBy.value == ReportProductUsed.OrderBy.GroupedTotalPrice,
                            stringResource(R.string.best_selling),
                            false,
                            false,
                            remember(vm) { {vm.orderBy.value = ReportProductUsed.OrderBy.GroupedTotalPrice}}
                        )
                    }
            }
        }
    })
}

/**
 * Gets its own view model through hiltViewModel(), so it acts on whichever A2ReportVM instance
 * that call returns in its composition.
 */
@Composable
internal fun FabButtons(vm: A2ReportVM = hiltViewModel()) {
    FloatingActionButton(onClick = remember(vm) { {
        // vm.search() is called before the flag is cleared, so it runs with the filter values as
        // they stand when the button is tapped.
        vm.search()
        // Clears the same flag that the card's onClose clears, so the card is hidden once
        // vm.search() returns.
        vm.isShowFactorSearchCad.value = false
    } }) { ComposableSingletonsSearchA2CardKt.searchIcon() }
}
