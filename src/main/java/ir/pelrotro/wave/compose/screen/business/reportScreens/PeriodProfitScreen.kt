/*
 * Composables for a profit report screen. PeriodProfitScreen optionally seeds the view model with
 * one customer and titles the top bar from the view model's customer list. The search button in
 * PeriodProfitBottombar sets the view model's isShowSearchCard flag, and SearchPeriodProfitCard is
 * shown while that flag is true. The bottom bar holds no state and gets only its click callback.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomBar
import ir.pelrotro.wave.compose.component.core.BottomButtons
import ir.pelrotro.wave.compose.component.core.SimpleTopBar

// Profit report screen: optionally filtered to one customer, with a search card
// that opens from the bottom bar.
@Composable
fun PeriodProfitScreen(
    customerID: Int? = null,
    navController: NavController,
    vm: PeriodProfitVM = hiltViewModel()
) {

    // Keyed on customerID, so the effect reruns only when the ID changes and not on every
    // recomposition; a null ID leaves the view model's customers as they are.
    LaunchedEffect(customerID) {
        if (customerID != null) {
            vm.setCustomer(listOf(customerID))
        }
    }

    // The title falls back to the periodic-profit text when no customers are set; otherwise show
    // names are joined by commas, with null entries as empty text, so customers "A" and null give
    // "A,".
    Scaffold(
        topBar = {


            SimpleTopBar(
                title = if (vm.customers.isEmpty())
                    stringResource(R.string.periodic_profit_colon)
                else
                    stringResource(R.string.performance_report) + " " + vm.customers
                        .joinToString(",") { it?.showName ?: "" },
                onBackButtonClick = { navController.popBackStack() }
            )
        },
        bottomBar = {
            PeriodProfitBottombar(onSearchClick = { vm.isShowSearchCard.value = true })
        }
    ) {
        Divider()


    }

    // This flag is the one the bottom bar's search click sets to true.
    if (vm.isShowSearchCard.value) {
        SearchPeriodProfitCard(navController = navController)
    }


}

@Preview
@Composable
fun PeriodProfitScreenPreview(
    navController: NavController = rememberNavController()
) {
    // customerID is omitted here, so the default null applies and no customer is set.
    PeriodProfitScreen(
        navController = navController
    )
}










@Composable
fun PeriodProfitBottombar(
    onSearchClick: () -> Unit
) {
    BottomBar {
        BottomButtons(
            text = stringResource(R.string.search),
            isMainButton = true,
            icon = painterResource(id = R.drawable.ic_filter_alt),
            onClick = onSearchClick
        )

    }

}

@Preview
@Composable
fun PeriodProfitBottombarPreview() {
    // The preview passes a no-op callback, so tapping search does nothing.
    PeriodProfitBottombar(
        onSearchClick = {}
    )
}
