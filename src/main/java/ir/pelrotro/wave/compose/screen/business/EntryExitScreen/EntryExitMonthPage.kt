/*
 * Shows the in/out entries for one date range. The composable gives its view model a
 * database-backed repository if it has none, and loads the entries and the last favourite when the
 * range changes. It then collects the product list and renders a search bar above either an
 * empty-state message or a scrolling list. That list has a favourites row followed by one row per
 * product.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.roomRepository.InoutRepository
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.components.FavItems
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.components.ProductItem
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.components.SearchInputOutput

/**
 * The view model key is fromDate followed by toDate, so each distinct joined pair gets its own
 * view model instance.
 */
@Composable
@ExperimentalMaterialApi
@ExperimentalFoundationApi
fun InputOutputsPage(
    navController: NavController,
    fromDate : String,
    toDate : String,
    vm: EntryExitMonthPageVM = viewModel(
        key = fromDate + toDate
    )
) {
    val context = LocalContext.current
    // The repository is created only while it is null, so recompositions reuse it; it must exist
    // before the effect below calls the find methods.
    if (vm.inoutRepository == null) {
        vm.inoutRepository =
            InoutRepository(AppModule.provideAppDatabase(context).inoutDbDAO())
    }
    // This uses the same key as the view model, so loading runs once per range, not on every
    // recomposition.
    LaunchedEffect(key1 = fromDate + toDate) {
        vm.findInOuts(fromDate,toDate)
        vm.findLastFavInputOut(fromDate,toDate)
    }
    val productList = vm.productList.collectAsState().value
    Column {
        SearchInputOutput(vm,fromDate = fromDate, toDate = toDate)
        // When the list is empty, the favourites row is not shown either, because it sits inside
        // the list branch.
        if(productList.isEmpty())
            NotFound(Modifier.sentryTag("InputOutputsPage"), stringResource(R.string.no_data_to_display))
        else {

            Column {
                // هر ماه توی یه لیست ریخته شده
                LazyColumn(
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                )
                {
                    item { FavItems(vm,fromDate,toDate) }
                    // Each key joins the index with item.second, so rows with the same second
                    // value still get unique keys.
                    itemsIndexed(
                        items = productList,
                        key = { index, item -> "$index-${item.second}" }
                    ) { index, pair ->
                        ProductItem(navController = navController, item = pair, index = index)
                    }
                }
            }
        }
    }
}
