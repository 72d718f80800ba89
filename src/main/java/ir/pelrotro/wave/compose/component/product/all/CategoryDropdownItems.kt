/*
 * Builds the entries of the category dropdown: a first entry labelled with the all string
 * resource, then one entry per category in list order, each rendered by CategoryNameText and
 * padded by 3dp. Clicks go to small callable classes that write the view model's
 * changeGroupPricesCategory state, so the selection lives in the view model and not in this
 * composable.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

class CategoryDropdownItems(private val categories: List<ProductCat>,
                            private val screenVM:AllProductsScreenVM,
                            private val isOpenApplyDropMenu:MutableState<Boolean>):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        DropdownMenuItem(
            text = {
                Text(stringResource(id = R.string.all))
            },
            onClick = ClearCategory(screenVM),
            modifier = Modifier.padding(3.dp))
        // An empty categories list leaves only the all entry; a category click also sets the
        // shared isOpenApplyDropMenu flag to false.
        categories.forEach { category ->
            DropdownMenuItem(
                text = {
                    CategoryNameText(category)()
                },
                onClick = SelectCategory(screenVM,category,isOpenApplyDropMenu),
                modifier = Modifier.padding(3.dp)
            )
        }
    }
}
