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

import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.WaveIcon
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.screen.personal.loanScreen.AddLoanPageVM

 /**
  * Field block for the loan form, run inside an animated visibility scope.
  */
 internal class AddLoanPageFields(private val pageVM: AddLoanPageVM,private val navController: NavController) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable

    override fun invoke(
        scope: AnimatedVisibilityScope
    ) {

                // Fields stack vertically, twelve dp apart, in the order amount, card, category.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // فیلد مبلغ
                    WavePriceTextField(
                        value = pageVM.reciveAmount.value,
                        onChange = AddLoanPageAmountChange(pageVM),
                        label = "مبلغ دریافتی",
                        modifier = Modifier.fillMaxWidth(),
                        trailingIcon = {
                            WaveIcon(
                                modifier = Modifier.size(20.dp),
                                icon = "waveMoney",
                            )
                        },
                        enableDigitSeparator = true,
                        navController = navController,
                    )

                    // کارت
                    CardsDropdownMenu(
                        value = pageVM.card.value,
                        cards = pageVM.cardList.collectAsState().value,
                        onValueChange = AddLoanPageCardChange(pageVM),
                        navController = navController
                    )

                    // دسته بندی
                    CategorySelector(
                        selectedCategory = pageVM.category.value,
                        defultSelectId = 11,
                        onValueChange = AddLoanPageCategoryChange(pageVM),
                        navController = navController

                    )
                }

        }
}
