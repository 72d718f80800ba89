/*
 * Applies one rounding choice: it writes number to changeGroupPricesRoundCount, copies the
 * matching sample string into roundExample, then sets the round-menu flag to false.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class SelectRoundCount(private val screenVM:AllProductsScreenVM,
                       private val number: Int,
                       private val roundExample:MutableState<String>,
                       private val roundNumbersExample: ArrayList<String>,
                       private val isOpenDropMenu:MutableState<Boolean>):()->Unit{
    override fun invoke() {
        screenVM.changeGroupPricesRoundCount.intValue = number
        // Choosing 3 shows roundNumbersExample[3], and a list shorter than number + 1 throws
        // IndexOutOfBoundsException.
        roundExample.value = roundNumbersExample[number]
        isOpenDropMenu.value = false
    }
}
