/*
 * Shows the top bar for a product list: the title carries a total product count read from the view
 * model, the menu icon opens the navigation drawer, and the trailing lambda pops the back stack.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun AllProductTopBar(
    navController: NavController,
    drawerState: DrawerState,
    vm: AllProductsScreenVM = hiltViewModel()
) {
    // Needed because drawerState.open() is a suspend call, so the click handler must launch it in
    // a composition-scoped coroutine.
    val scope = rememberCoroutineScope()

    // Collecting as state makes the bar recompose, and the count update, on each new emission.
    val products = vm.productsWithCatAndPrice.collectAsState().value
    // Adds the sizes of every entry's collection: entries with 3 and 2 items give 5, and an empty
    // map gives 0.
    val prodCount = products.map {
        it.value.size
    }.sum()

    SimpleTopBar(
        title = "کالا و خدمات($prodCount)",
        navIcon = {
            IconButton(onClick = {
                scope.launch { drawerState.open() }
            }, content = {
                Icon(Icons.Rounded.Menu, contentDescription = "menu")
            })
        },
        docsUrl = Docs.Urls.ManageProduct
    ) {
        // Runs whenever SimpleTopBar invokes its trailing lambda.
        navController.popBackStack()
    }


}
