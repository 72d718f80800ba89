/*
 * Shows a bottom card for managing product categories, driven by state held in
 * AllProductsScreenVM. Categories are read from the view model, the one with id -1 is dropped, and
 * each remaining one is drawn through ProductCategoryItem. Both the floating button and a long
 * click on an item open the add-category sheet by setting isShowAddCatSheet. A long click first
 * stores the chosen category in editCat, so the sheet can tell an edit from an add. Closing the
 * card clears showCategoriesManager.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.model.business.ProductWithCatAndPrice
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

@Composable
fun CategoriesManage(vm: AllProductsScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // collectAsState makes this screen recompose whenever productCategories emits, so the list
    // below is rebuilt on each change.
    val productCats = vm.productCategories.collectAsState().value
    // A new list is made so that removing the id -1 category leaves the list held in state
    // unchanged.
    val cats = productCats.toMutableList()
    cats.removeAll { it.id == -1L }
    // Each category as an entry with no products attached
    val mapCats = cats.map { cat ->
        object : Map.Entry<ProductCat, List<ProductWithCatAndPrice>> {
            override val key: ProductCat = cat
            override val value: List<ProductWithCatAndPrice> = emptyList()
        }
    }

    BottomCard(
        fabButtons = {
            FloatingActionButton(onClick = {
                vm.isShowAddCatSheet.value = true
            }) {
                Icon(Icons.Default.Add, "")
            }
        }, onClose = {
            vm.showCategoriesManager.value = false
        }) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.category_management) + ":", fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.size(24.dp))

            mapCats.forEach {
                ProductCategoryItem(it, null, onLongClick = {
                    if (it.key.id != -1L) {
                        vm.editCat.value = it.key
                        vm.isShowAddCatSheet.value = true
                    } else vm.showSnack(context.resources.getString(R.string.default_category_edit_not_allowed))
                })
            }
            Spacer(Modifier.size(24.dp))
        }


    }

}
