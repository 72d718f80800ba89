/*
 * Builds the bottom-card search form for transactions, in which every field reads its value from
 * TransactionScreenVM and writes edits straight back to it: description, price range, sign filter,
 * categories, chosen accounts and date range. The form does not filter anything itself. The
 * floating button asks the view model to search with whatever the fields hold and then hides the
 * card. Closing the card by either path only sets showSearchCard to false.
 */
package ir.pelrotro.wave.compose.component.transaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.CategoryMultiSelector
import ir.pelrotro.wave.compose.component.core.DatePickerFromTo
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.screen.personal.TransactionScreenVM

@Composable
fun TransitionSearchCard(navController: NavController, vm: TransactionScreenVM = hiltViewModel()) {

    // Closing only hides the card and does not clear the filter values, so they are still in the
    // view model when the card is shown again.
    BottomCard(fabButtons = { FabButtons() }, actionOnClose = { vm.showSearchCard.value = false }) {

        /** Title **/
        Text(text = "توضیحات:")
        // comment text
        WaveTextField(
                value = vm.description.value,
                onValueChanged = { vm.description.value = it },
                modifier = Modifier.fillMaxWidth(),
                hint = "توضیحات ..."
        )

        /** Title **/
        Text(text = "مبلغ تراکنش:")
        //price field
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround, verticalAlignment = Alignment.Top) {

            // The lower bound is stored as entered, and nothing here checks it against priceTo.
            // Both price fields receive the NavController as endAction with the calculator
            // enabled.
            WavePriceTextField(
                    value = vm.priceFrom.value,
                    onValueChanged = { vm.priceFrom.value = it },
                    modifier = Modifier.weight(4f),
                    postfixText = "ریال",
                    leadingIcon = {Text(text = "از مبلغ")},
                    showCalculator = true,
                    endAction = navController
            )
            // With weights 4, 1 and 4, the row is split into 4/9, 1/9 and 4/9, so the spacer is a
            // ninth of the width.
            Spacer(Modifier.weight(1f))
            WavePriceTextField(
                    value = vm.priceTo.value,
                    onValueChanged = { vm.priceTo.value = it },
                    modifier = Modifier.weight(4f),
                    postfixText = "ریال",
                    leadingIcon = {Text(text = "تا مبلغ")},
                    showCalculator = true,
                    endAction = navController
            )
        }

        /** Title **/
        Text(text = "نوع تراکنش:")
        // transaction type ( positive / negative / both)
        Row(
                Modifier.selectableGroup().padding(7.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
        ) {

            // All three buttons share one weight-1 modifier, so each takes an equal third of the
            // row's free width.
            val modifier = Modifier.weight(1f)
            // The filter is encoded as the strings "-+", "-" and "+". A button shows as selected
            // only on an exact match, so any other value leaves none of them selected.
            WaveRadioButton(
                    modifier = modifier,
                    selected = vm.transactionType.value == "-+",
                    text = "همه"
            ) { vm.transactionType.value = "-+" }
            WaveRadioButton(
                    modifier = modifier,
                    selected = vm.transactionType.value == "-",
                    text = "هزینه/پرداختی",
                    negative = true
            ) { vm.transactionType.value = "-" }
            WaveRadioButton(
                    modifier = modifier,
                    selected = vm.transactionType.value == "+",
                    text = "دریافتی"
            ) { vm.transactionType.value = "+" }
        }

        /** Title **/
        Text(text = "دسته بندی ها:")
        // category
        CategoryMultiSelector(
                selected = vm.selectedCats.value,
                spaceBetweenCategories = 12,
                KEYS.CAT_MODE_onlyMultiSelect,
                setCategorys = { vm.setCategorys(it) })

        /** Title **/
        Text(text = "حساب:")
        // account
        WaveButton( // choose account
                text = if (vm.selectedCards.count() != 0) getSelectNamesCard(vm.selectedCards.toList()) else "انتخاب حساب",
                onclick = { vm.showDialogAccount.value = true },
                textAlign = TextAlign.Start
        )

        /** Title **/
        Text(text = "تاریخ:")
        // Both dates pass through unchanged, and no from-before-to ordering is enforced here.
        DatePickerFromTo(
                from = vm.fromDate.value,
                to = vm.toDate.value,
                onChangeFrom = { vm.fromDate.value = it },
                onChangeTo = { vm.toDate.value = it })

    }
}

/**
 * Floating action shown on the card. It obtains its own view model through hiltViewModel() rather
 * than taking one from TransitionSearchCard.
 */
@Composable
private fun FabButtons(vm: TransactionScreenVM = hiltViewModel()) {
    // The context is read during composition because the onClick lambda is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    // The search is started before the card is hidden.
    FloatingActionButton(onClick = {
        vm.search(context)
        vm.showSearchCard.value = false
    }) {
        Text(text = "جستجو")
    }
}

/**
 * Joins card names by appending " ," after each one, then drops only the final character. For
 * example, names A and B give "A ,B ," and then "A ,B ". An empty list would make substring(0, -1)
 * throw, so the caller only calls this when selectedCards is non-empty.
 */
private fun getSelectNamesCard(selected: List<Card>): String {
    var str = ""
    selected.forEach { str += "${it.name} ," }
    str = str.substring(0, str.length - 1)
    return str
}
