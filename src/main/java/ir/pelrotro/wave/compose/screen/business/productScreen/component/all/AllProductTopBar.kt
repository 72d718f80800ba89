/*
 * Builds the top bar for the all-products screen. The title shows a localized label plus the total
 * item count from the view model's grouped product map, and it recomposes whenever that flow
 * emits. The menu action opens the navigation drawer, and back pops the navigation stack.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

import kotlinx.coroutines.launch

/**
 * When no view model is passed, hiltViewModel supplies one scoped to the current navigation
 * destination.
 */
@Composable
fun AllProductTopBar(
    navController: NavController,
    drawerState: DrawerState,
    screenVM: AllProductsScreenVM = hiltViewModel()
) {
    // drawerState.open() is a suspend call, so clicks launch it in a scope tied to this
    // composition.
    val scope = rememberCoroutineScope()
    val productWithCatNPriceItemList by screenVM.productsWithCatAndPrice.collectAsState()
    // Sums the list sizes across all map entries; categories holding 3 and 4 products give "7",
    // and an empty map gives "0".
    val size = productWithCatNPriceItemList.map { it.value.size }.sum().toString()
    SimpleTopBarNew(
        title = stringResource(R.string.products_and_services) + "(${size})",
        actions = {
            IconButton(
                onClick = {
                    scope.launch {
                        drawerState.open()
                    }
                },
                modifier = Modifier.sentryTag("AllProductTopBar")
            ) {
                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = null
                )
            }
        },
        docsUrl = Docs.Urls.ManageProduct,
        onBackClick = {
            navController.popBackStack()
        })
}
