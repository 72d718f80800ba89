/*
 * Builds the items of a category picker: a leading "no group" entry, then one entry per category
 * in list order. Each click stores the choice in the view model's selectedProductCat (null for no
 * group) and clears the shared open flag, which closes the menu. The class is itself a composable
 * lambda, so an instance can be passed wherever dropdown content is expected.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM

class SelectGroupDropdownMenu(private val categories: List<ProductCat>,private val screenVM:AddNewProductVM,private val isOpenApplyDropMenu:MutableState<Boolean>):@Composable ()->Unit {
    @Composable
    override fun invoke() {
        // "No group" entry clears the selected category
        DropdownMenuItem(text = {
            Text(stringResource(id = R.string.new_product_nogroup))
        }, onClick = {
            screenVM.selectedProductCat.value=null
            isOpenApplyDropMenu.value=false
        }, modifier = Modifier.padding(3.dp))
        // With an empty categories list, only the "no group" entry is shown.
        categories.forEach { category ->
            DropdownMenuItem(text = {
                Text(category.pcat_name, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Start)
            }, onClick = {
                screenVM.selectedProductCat.value=category
                isOpenApplyDropMenu.value=false
            }, modifier = Modifier.padding(3.dp))
        }
    }

}
