/*
 * Builds a bottom-sheet search form for a category report, where the user picks categories, an
 * account and a date range. Each choice is written straight into the view model's state. A
 * floating action button then runs the search and hides the card, while dismissing the sheet only
 * hides it. FabButtons gets the same view model, so it searches with exactly the state this form
 * edits.
 */
package ir.pelrotro.wave.compose.component.catReport

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategoryMultiSelector
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.screen.personal.CatReportScreenVM

@Composable
fun CatReportSearchCard(navController: NavController, vm: CatReportScreenVM = hiltViewModel()) {
    BottomCard(
        { FabButtons(vm) },
        onDismiss = {
            vm.showSearchCard.value = false
        },
    ) {
        Text("دسته بندی ها")
        // Selections go through setCategories rather than a direct state assignment.
        CategoryMultiSelector(
            categories = vm.categories.value,
            catType = 12,
            catOwner = KEYS.CAT_MODE_onlyMultiSelect,
            onValueChange = { vm.setCategories(it) },
        )
        Text("حساب:")
        // The account list is collected as state, so the menu recomposes when the list changes.
        CardsDropdownMenu(
            card = vm.card.value,
            cardList = vm.cardList.collectAsState().value,
            showCompany = true,
            navController = navController,
        ) {
            vm.card.value = it
        }
        Text("تاریخ:")
        DatePickerFromTo(
            from = vm.fromDate.value,
            to = vm.toDate.value,
            pickCompleteFrom = {
                vm.fromDate.value = it
            },
            pickCompleteTo = {
                vm.toDate.value = it

            },
        )
    }
}

@Composable
private fun FabButtons(vm: CatReportScreenVM = hiltViewModel()) {
    // The context is read here during composition because the onClick lambda is not composable and
    // cannot read LocalContext.
    val context = LocalContext.current

    // Search runs first, then the card is hidden.
    FloatingActionButton(
        onClick = { vm.search(context); vm.showSearchCard.value = false }
    ) {
    }

}
