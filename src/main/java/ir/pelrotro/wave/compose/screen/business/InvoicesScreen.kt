/*
 * Builds the invoice list screen for either sell or purchase invoices, optionally limited to one
 * customer. InvoiceScreen seeds InvoiceVM with the customer, the direction and a default status,
 * then starts a search. ContentInvoiceScreen reads the resulting flows to draw a search bar or
 * customer tip, the sum, a status selector and the list. Every composable here gets InvoiceVM
 * through hiltViewModel(), so within one navigation destination they share one instance and its
 * state: filters, selection, dialog flags and the scroll request. Dialogs for group status, group
 * removal and copying appear whenever the matching view-model field is set.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FileCopy
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.ActivityIcon
import ir.pelrotro.wave.compose.component.core.ComposableLifecycle
import ir.pelrotro.wave.compose.component.core.SegmentButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.rotateInfinite
import ir.pelrotro.wave.compose.component.invoice.all.GroupRemoveDialog
import ir.pelrotro.wave.compose.component.invoice.all.GroupsStatusDialog
import ir.pelrotro.wave.compose.component.invoice.all.InvoiceList
import ir.pelrotro.wave.compose.model.business.InvoiceWithRemain

@Composable
fun InvoiceScreen(
    customerID: Long?,
    sell: Boolean,
    navController: NavController,
    screenVM: InvoiceVM = hiltViewModel()
) {
    // Keyed only on customerID, so it runs on first composition and whenever the customer changes;
    // a change of sell alone does not rerun it. Status and flags are written before search so the
    // query sees them, with sell mapped to BEDEHKAR and purchase to BESTANKAR.
    LaunchedEffect(customerID) {
        screenVM.invoiceCustomerId.value = customerID
        screenVM.isSellInvocie.value = sell
        screenVM.invoiceStatus.value = when (sell) {
            true -> InvoiceVM.InvoiceTypes.BEDEHKAR
            false -> InvoiceVM.InvoiceTypes.BESTANKAR
        }
        screenVM.search(pullFromLast = false, scrollUp = true)
    }
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Refreshes the list on each resume while keeping the current scroll position, since
            // scrollUp is false.
            screenVM.search(pullFromLast = false, scrollUp = false)
        }
    }
    Scaffold(topBar = {
        SimpleTopBar(title = "فاکتور ${if (sell) "فروش" else "خرید"} ", navIconAction = { navController.popBackStack() })
    }, bottomBar = {
    }) {
        ContentInvoiceScreen(it, navController)
    }
    // Each dialog's visibility comes from a view-model state; dismissing clears that state, which
    // hides the dialog again.
    AnimatedVisibility(screenVM.showChangeGroupStatus.value) {
        GroupsStatusDialog(
            onDismiss = { screenVM.showChangeGroupStatus.value = false }, onConfirm = {
                screenVM.changeGroupStatus(it)
            })
    }
    AnimatedVisibility(screenVM.showRemoveGroupConfirm.value) {
        GroupRemoveDialog(
            isSell = sell, onDismiss = { screenVM.showRemoveGroupConfirm.value = false },
            onConfirm = {
                screenVM.removeInvoice(it)
            })
    }
    // A non-null copyInvoice holds the invoice picked from the list; each button passes its own
    // target number to copyInvoice(Int), and dismissing resets the field to null.
    AnimatedVisibility(screenVM.copyInvoice.value != null) {
        WaveDialog(
            title = "کپی فاکتور",
            description = "فاکتور انتخابی در کدام بخش کپی شود؟",
            buttons = {
                TextButton(onClick = { screenVM.copyInvoice(1) }) {
                    Text(text = "فاکتور فروش")
                }
                TextButton(onClick = { screenVM.copyInvoice(0) }) {
                    Text(text = "فاکتور-پیش فاکتور خرید")
                }
            },
            null,
            icon = Icons.Rounded.FileCopy,
            onDismiss = { screenVM.copyInvoice.value = null })

    }
}

@Composable
fun ContentInvoiceScreen(paddingValues: PaddingValues, navController: NavController, screenVM: InvoiceVM = hiltViewModel()) {
    // collectAsState recomposes this content whenever the view model publishes new results.
    val invoices = screenVM.resultInvoices.collectAsState().value
    val selectList = screenVM.selectedInvoices
    val listScrollState = rememberLazyListState()
    // Keyed on the flag itself: resetting it to false after scrolling lets the next true value
    // restart the effect, and a false value does nothing.
    LaunchedEffect(screenVM.scrollToTop.value) {
        if (screenVM.scrollToTop.value) {
            listScrollState.scrollToItem(0)
            screenVM.scrollToTop.value = false
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .padding(paddingValues),
        Arrangement.Top, Alignment.Start
    ) {
        // Free-text search appears only when the list is not limited to one customer; otherwise a
        // tip links to that customer's reports, so Tip never receives a null id from here.
        if (screenVM.invoiceCustomerId.value == null) {
            SearchBar()
        } else {
            Tip(navController,screenVM.invoiceCustomerId.value)
        }
        ShowSum(screenVM)
        SegmentButton(
            modifier = Modifier
                .padding(7.dp)
                .fillMaxWidth(),
            items = listOf(
                "بدهکار",
                "بستانکار",
                "تسویه شده",
                "پیش فاکتور",
                "همه"
            ),
            initialIndex = when (screenVM.invoiceStatus.value) {
                // Exhaustive over the five statuses; this order must match the labels list and the
                // reverse mapping in onSegmentChanged.
                InvoiceVM.InvoiceTypes.BEDEHKAR -> 0
                InvoiceVM.InvoiceTypes.BESTANKAR -> 1
                InvoiceVM.InvoiceTypes.TASVIYESHODE -> 2
                InvoiceVM.InvoiceTypes.PREINVOICE -> 3
                InvoiceVM.InvoiceTypes.ALLINVOICE -> 4
            },
            onSegmentChanged = {
                screenVM.invoiceStatus.value = when (it) {
                    // An index outside 0..4 falls back to BEDEHKAR. Changing the segment reruns
                    // the search from the start and scrolls to the top.
                    0 -> InvoiceVM.InvoiceTypes.BEDEHKAR
                    1 -> InvoiceVM.InvoiceTypes.BESTANKAR
                    2 -> InvoiceVM.InvoiceTypes.TASVIYESHODE
                    3 -> InvoiceVM.InvoiceTypes.PREINVOICE
                    4 -> InvoiceVM.InvoiceTypes.ALLINVOICE
                    else -> InvoiceVM.InvoiceTypes.BEDEHKAR
                }
                screenVM.search(pullFromLast = false, scrollUp = true)
            })
        // pullNew loads further results (pullFromLast = true) without scrolling; copyInvoice only
        // stores the item, which opens the copy dialog in InvoiceScreen.
        InvoiceList(invoices = invoices,
        navController = navController, selectedInvoices = selectList,
        contentPadding = PaddingValues(horizontal = 4.dp),
        listScrollState = listScrollState, pullNew = {
                screenVM.search(pullFromLast = true, scrollUp = false)
            }, copyInvoice = {
            screenVM.copyInvoice.value = it
        }, selectInvoice = { bool: Boolean, itm: InvoiceWithRemain ->
            if (bool && !selectList.contains(itm)) {
                // The contains check keeps the shared selection free of duplicates when an item is
                // checked.
                selectList.add(itm)
            } else {
                selectList.remove(itm)
            }
        }
    )
    }
}

@Composable
private fun ShowSum(vm: InvoiceVM) {
    // The sum is a string, and the hourglass value marks a calculation in progress.
    val sum = vm.sumInvoices.collectAsState().value
    AnimatedContent(targetState = sum, label = "chTlt") {
        TextButton(onClick = {
            vm.calculateSumInvoices()
        }) {
            // While that marker is shown, the refresh icon rotates continuously via
            // rotateInfinite; any other value leaves it unrotated. Tapping the button asks the
            // view model to recalculate.
            Icon(
                imageVector = Icons.Rounded.Refresh, contentDescription = "refresh", modifier = Modifier.rotate(
                    if (it == "⏳")
                        rotateInfinite().value
                    else 0f
                )
            )
            Text(text = it, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        }
    }
}

@Composable
private fun SearchBar(
    vm: InvoiceVM = hiltViewModel()
) {
    // Every keystroke stores the term and reruns the search from the start, with a scroll to the
    // top.
    WaveSearchBar(niddle = vm.searchWord.value, iconFirst = {
        ActivityIcon()
    }, onValueChange = {
        vm.searchWord.value = it
        vm.search(pullFromLast = false, scrollUp = true)
    })
}

@Composable
private fun Tip(navController: NavController, customerId: Long?) {
    val builder = buildAnnotatedString {
        append("برای مشاهده مانده طرف‌حساب، از ")
        // The tag marks the link span; its value is empty because onClick only checks whether a
        // tag exists at the tapped offset.
        pushStringAnnotation("moeen", "")
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("گزارش معین")
        }
        // pop closes the annotation so the plain text that follows is not clickable.
        pop()
        append(" یا ")
        pushStringAnnotation("bed_bes", "")
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("بد/بس")
        }
        pop()
        append(" استفاده کنید. ")
    }
    // Both tags are checked on every tap; a tap outside either span matches neither and does
    // nothing.
    androidx.compose.foundation.text.ClickableText(
        text = builder,
        modifier = Modifier.padding(horizontal = 7.dp),
        onClick = { offset ->
            builder.getStringAnnotations("moeen", offset, offset).firstOrNull()
                ?.let {
                    // customerId is interpolated into the route's query argument.
                    navController.navigate(route = "MoeenReport?customer=${customerId}")
                }
            builder.getStringAnnotations("bed_bes", offset, offset).firstOrNull()
                ?.let {
                    navController.navigate(route = "bedBesReport")
                }
        })
}
