/*
 * Shows a card with three buttons for the customer currently selected in the view model. Two
 * buttons open report routes that carry the customer id as a query argument. The third opens a map
 * selector in view mode, but only if the customer has a location. A remembered flag controls
 * whether the selector is visible: the map button sets it, and the selector's dismiss callback
 * clears it.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component.detailScreen

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ShowChart
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Place
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.MapSelector
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.model.common.Customer
import ir.pelrotro.wave.compose.screen.business.customerScreen.CustomerDetailScreenVM
import ir.pelrotro.wave.compose.screen.common.mainScreen.component.DashboardButton

@Composable
fun CustomerInfo(navController: NavController, screenVM: CustomerDetailScreenVM = hiltViewModel()) {
    // The view model state is read during composition, so a change of selected customer recomposes
    // this card with the new id.
    val customer: Customer? = screenVM.selectedCustomer.value
    val id = customer?.id

    val mContext = LocalContext.current
    // remember keeps the flag across recompositions, so the selector stays open while the screen
    // redraws.
    val showMapSelector = remember { mutableStateOf(false) }
    WaveShadowCard(Modifier.sentryTag("CustomerInfo").padding(12.dp)) {
        // Equal share of the row for each button
        val weightModifier = Modifier.weight(1F)
        Row(
            Modifier.sentryTag("CustomerInfo").padding(12.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            DashboardButton(
                Modifier.sentryTag("CustomerInfo").then(weightModifier),
                stringResource(R.string.specified_report),
                Icons.Rounded.Person,
                false
            ) {
                // The id captured at composition is put into the route's customer query argument.
                navController.navigate("A1Report?customer=$id")
            }
            DashboardButton(
                Modifier.sentryTag("CustomerInfo").then(weightModifier),
                stringResource(R.string.performance_report),
                Icons.AutoMirrored.Rounded.ShowChart,
                true
            ) {
                navController.navigate("a4Report?customer=$id")

            }
            DashboardButton(
                Modifier.sentryTag("CustomerInfo").then(weightModifier),
                stringResource(R.string.in_map),
                Icons.Rounded.Place,
                false
            ) {
                // The check reads the selected customer at click time. The toast appears only when
                // loc1 and loc2 are both null or empty, so one filled location is enough to open
                // the map.
                if (screenVM.selectedCustomer.value?.loc1.isNullOrEmpty() && screenVM.selectedCustomer.value?.loc2.isNullOrEmpty()) {
                    Toast.makeText(
                        mContext,
                        R.string.map_details_not_defined_for_account,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    showMapSelector.value = true
                }
            }
        }
    }
    // The selector is composed outside the card and only while the flag is true. Clearing the flag
    // in its callback removes it on the next recomposition.
    if (showMapSelector.value) {
        // The customer is passed as it is, even when the selection is null.
        val userTE = screenVM.selectedCustomer.value
        MapSelector(
            isViewMode = true,
            customer = userTE
        ) {
            showMapSelector.value = false
        }
    }
}
