/*
 * Composable that renders the loan form's amount, card and category inputs from the view model's
 * current UI state. Each input reads its value from one state snapshot and writes edits back
 * through a small callback object wrapping the same view model. Data goes from state to field,
 * then from edit to callback to a view model update, and a new state recomposes the column. The
 * NavController is only passed through to the child components.
 */
package ir.pelrotro.wave.compose.page.loan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.WaveIcon
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

 /**
  * Holds the view model and navigator for the whole form; fresh callback objects are built on
  * every recomposition, and each holds nothing but the view model.
  */
 internal class AddLoanPageFields(private val pageVM: AddLoanPageVM,private val navController: NavController) {
    @Composable

    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
                // collectAsState subscribes to uiState and recomposes on each emission; .value
                // takes the snapshot that all three fields below read from.
                val state = pageVM.uiState.collectAsState().value

                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // فیلد مبلغ
                    WavePriceTextField(
                        value = state.reciveAmount,
                        onChange = AddLoanPageAmountChange(pageVM),
                        label = "مبلغ دریافتی",
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = {
                            WaveIcon(
                                modifier = Modifier.size(20.dp),
                                drawable = R.drawable.ic_money_24dp,
                            )
                        },
                        enableDigitSeparator = true,
                        navController = navController,
                    )

                    // کارت
                    CardsDropdownMenu(
                        selectedCard = state.card,
                        cards = state.cardList,
                        onChanged = AddLoanPageCardChange(pageVM),
                        navController = navController
                    )

                    // دسته بندی
                    CategorySelector(
                        category = state.category,
                        catType = 11,
                        onCategorySelect = AddLoanPageCategoryChange(pageVM),
                        navController = navController

                    )
                }

        }
}
