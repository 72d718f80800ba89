/*
 * Emits the rounding choices as seven menu entries numbered 0 through 6, each showing its number
 * and getting a SelectRoundCount bound to that number as its click action.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class RoundDropdownItems(private val screenVM:AllProductsScreenVM,
                         private val roundExample:MutableState<String>,
                         private val roundNumbersExample: ArrayList<String>,
                         private val isOpenDropMenu:MutableState<Boolean>):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        // repeat passes the indexes 0..6, which SelectRoundCount also uses to index
        // roundNumbersExample, so that list must hold at least seven strings.
        repeat(7){number->
            DropdownMenuItem(
                text = {
                    RoundItemText(number)()
                },
                onClick = SelectRoundCount(screenVM,number,roundExample,roundNumbersExample,isOpenDropMenu),
                modifier = Modifier.padding(3.dp)
            )
        }
    }
}
