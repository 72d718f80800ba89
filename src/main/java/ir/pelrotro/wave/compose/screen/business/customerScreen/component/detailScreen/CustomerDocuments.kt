/*
 * Shows a shadowed card holding six navigation buttons, three per row, with a thin divider between
 * the rows. Each click handler reads the selected customer from the shared CustomerDetailScreenVM
 * when the button is tapped, not when the card is composed, and builds a route string from that
 * customer's id. When no customer is selected, the id is null, and Kotlin string templates write
 * it into the route as the text "null".
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component.detailScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.automirrored.rounded.Note
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.ReceiptLong as RoundedReceiptLong
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.DashboardButton

/**
 * The default hiltViewModel() call takes the view model from the current navigation back stack
 * entry, so callers that pass nothing share that screen's instance.
 */
@Composable
fun CustomerDocuments(navController: NavController, vm: CustomerDetailScreenVM = hiltViewModel<CustomerDetailScreenVM>()) {
    // Every element here carries the same Sentry tag "CustomerDocuments", so Sentry attributes
    // each of them to this one component name.
    WaveShadowCard(modifier = Modifier.sentryTag("CustomerDocuments").then(Modifier.padding(12.dp))) {
        // Shared equal-width weight for every button, taken from the card's column scope
        val weightModifier = Modifier.weight(1f)

        Column(
            modifier = Modifier.sentryTag("CustomerDocuments").padding(7.dp)
                .then(Modifier),
            verticalArrangement = Arrangement.spacedBy(7.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // All three buttons use the same weight, so they split this row's width equally; a 300
            // dp row gives each button 100 dp.
            Row(modifier = Modifier, verticalAlignment = Alignment.Top) {

                DashboardButton(
                    modifier = Modifier.sentryTag("CustomerDocuments").then(weightModifier),
                    stringResource(R.string.purchase_invoices),
                    androidx.compose.material.icons.Icons.AutoMirrored.Rounded.ReceiptLong,
                    isSecondary = false
                ) {
                    // The sell flag tells the two invoice lists apart: 0 here for purchase
                    // invoices and 1 on the next button for sales. Customer 42 yields
                    // "invoiceList?customer=42&sell=0".
                    navController.navigate("invoiceList?customer=${vm.selectedCustomer.value?.id}&sell=${0}")
                }
                DashboardButton(
                    modifier = Modifier.sentryTag("CustomerDocuments").then(weightModifier),
                    stringResource(R.string.sales_invoices),
                    androidx.compose.material.icons.Icons.Rounded.RoundedReceiptLong,
                    isSecondary = true
                ) {
                    navController.navigate("invoiceList?customer=${vm.selectedCustomer.value?.id}&sell=${1}")
                }
                DashboardButton(
                    modifier = Modifier.sentryTag("CustomerDocuments").then(weightModifier),
                    stringResource(R.string.receivable_payable),
                    androidx.compose.material.icons.Icons.Rounded.Payments,
                    isSecondary = false
                ) {
                    // The date range comes from Extra.fromToThisYear, read on each click: index 0
                    // becomes fromDate and index 1 becomes toDate, so the list must hold at least
                    // two values.
                    navController.navigate("SearchReceive?customer=${vm.selectedCustomer.value?.id}&fromDate=${Extra.fromToThisYear[0]}&toDate=${Extra.fromToThisYear[1]}")
                }
            }

            // A 0.5 dp line in the default divider colour separates the two rows.
            HorizontalDivider(
                modifier = Modifier.sentryTag("CustomerDocuments"),
                0.5.dp,
                color = DividerDefaults.color
            )
            Row(modifier = Modifier, verticalAlignment = Alignment.Top) {
                // isSecondary alternates false, true, false along the first row and true, false,
                // true along this one, so the six buttons form a checkerboard of styles.
                DashboardButton(
                    modifier = Modifier.sentryTag("CustomerDocuments").then(weightModifier),
                    stringResource(R.string.loans),
                    androidx.compose.material.icons.Icons.Rounded.AccountBalance,
                    isSecondary = true
                ) {
                    // Unlike the query-string routes above, this one uses path segments, and its
                    // second segment is the literal text "null" rather than an id.
                    navController.navigate("AllLoan/${vm.selectedCustomer.value?.id}/null")
                }
                DashboardButton(
                    modifier = Modifier.sentryTag("CustomerDocuments").then(weightModifier),
                    stringResource(R.string.p_loans),
                    androidx.compose.material.icons.Icons.Rounded.Person,
                    isSecondary = false
                ) {
                    navController.navigate("AllPLoan/${vm.selectedCustomer.value?.id}")
                }
                DashboardButton(
                    modifier = Modifier.sentryTag("CustomerDocuments").then(weightModifier),
                    stringResource(R.string.notes),
                    androidx.compose.material.icons.Icons.AutoMirrored.Rounded.Note,
                    isSecondary = true
                ) {
                    navController.navigate("AllNote/${vm.selectedCustomer.value?.id}")
                }
            }
        }
    }
}
