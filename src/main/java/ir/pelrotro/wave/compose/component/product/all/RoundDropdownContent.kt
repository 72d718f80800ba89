/*
 * Supplies the body of the rounding dropdown by passing its four shared values straight to
 * RoundDropdownItems inside a layout-direction override.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class RoundDropdownContent(private val screenVM:AllProductsScreenVM,
                           private val roundExample:MutableState<String>,
                           private val roundNumbersExample: ArrayList<String>,
                           private val isOpenDropMenu:MutableState<Boolean>){
    @Composable
    operator fun invoke(dropdownMenu: ColumnScope) {
        // menu items are laid out right-to-left
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl
        ){
            // Because the items are built inside the provider, each RoundItemText resolves
            // TextAlign.Start to the right edge, and a fresh RoundDropdownItems is created on
            // every recomposition.
            RoundDropdownItems(screenVM,roundExample,roundNumbersExample,isOpenDropMenu)()
        }
    }
}
