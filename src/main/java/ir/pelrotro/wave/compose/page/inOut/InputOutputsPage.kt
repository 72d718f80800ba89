/*
 * Shows in/out records for a date range as a scrolling list, with a search bar on top and a row of
 * favourite items at the head of the list. InputOutputsPage gets a view model tied to the range,
 * gives it a repository once, and asks it to load records and favourites whenever the range
 * changes. Typing, tapping a favourite and clearing the product chip all write to view-model state
 * and then call findInOuts with the same range, so the list redraws from productList.
 */
package ir.pelrotro.wave.compose.page.inOut

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.NotFound
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.di.AppModule
import ir.pelrotro.wave.compose.roomRepository.InoutRepository
import ir.pelrotro.wave.compose.screen.business.FavItem
import ir.pelrotro.wave.compose.screen.business.ProductItem

@Composable
fun InputOutputsPage(
    navController: NavController,
    fromDate: String,
    toDate: String,
    vm: InputOutpusPageVM = viewModel(key = fromDate + toDate)
) {
    val context = LocalContext.current
    // Runs during composition, before the LaunchedEffect below starts, so the repository exists by
    // the time findInOuts is first called.
    if (vm.inoutRepository == null)
        vm.inoutRepository = InoutRepository(AppModule.provideAppDatabase(context).inoutDbDAO())

    // Restarts only when the concatenated range changes, not on every recomposition, so the loads
    // are not repeated on each redraw.
    LaunchedEffect(key1 = fromDate + toDate) {
        vm.findInOuts(fromDate, toDate)
        vm.findLastFavInputOut(fromDate, toDate)
    }

    // Recomposes the page each time productList emits a new list.
    val products by vm.productList.collectAsState()

    Column {
        SearchInputOutput(vm, fromDate, toDate)

        // An empty result also hides the favourites row, since that row is an item inside the list
        // below.
        if (products.isEmpty())
            NotFound(message = "\u062f\u0627\u062f\u0647 \u0627\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f")
        else
            Column {

            LazyColumn(
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Favourites take the first list slot, so they scroll away with the results.
                item {
                    FavItems(vm, fromDate, toDate)
                }

                // Putting the index in the key keeps keys unique even when two items share the
                // same second value.
                itemsIndexed(items = products,
                    key = { index, value -> "$index-${value.second}" }
                )
                { index, item ->
                    ProductItem(navController, item, index)
                }
            }
        }
    }
}


@Composable
private fun FavItems(vm: InputOutpusPageVM, fromDate: String, toDate: String) {
    // favourites are only shown while no search text is entered
    if (vm.searchTxt.value.isNotEmpty()) return

    Row(
        Modifier
            .fillMaxWidth()
            .padding(4.dp)
    ) {
        // Collected here so only this row recomposes when the favourites change.
        val favItems by vm.favInputOutputProds.collectAsState()
        // Every favourite gets weight 1f, so they split the row evenly; three favourites each take
        // a third.
        favItems.forEach { fav ->
            FavItem(
                fav,
                Modifier
                    .weight(1f)
                    .padding(4.dp)
                    .clickable {
                        // The filter is set before the reload so findInOuts sees the tapped
                        // product.
                        vm.selectedProduct.value = fav.product
                        vm.findInOuts(fromDate, toDate)
                    }
            )
        }
    }
}


@Composable
fun SearchInputOutput(screenVM: InputOutpusPageVM, fromDate: String, toDate: String) {
    // Each text change stores the new text and then reloads, so one query runs per edit.
    WaveSearchBar(
        searchText = screenVM.searchTxt.value,
        onValueChange = { newText ->
            screenVM.searchTxt.value = newText
            screenVM.findInOuts(fromDate, toDate)
        },
        leadingIcon = {
            WaveAnimatedContentScale(targetState = screenVM.selectedProduct.value == null) { isNull ->
                when (isNull) {
                    // With no product selected, a plain search icon is shown.
                    true -> {
                        Icon(
                            Icons.Rounded.Search,
                            "\u062c\u0633\u062a\u062c\u0648"
                        )
                    }

                    false -> {
                        // With a product selected, the chip shows its name, or "--" when the name
                        // is null; tapping it clears the filter and reloads the list.
                        FilterChip(
                            onClick = {
                                screenVM.selectedProduct.value = null
                                screenVM.findInOuts(fromDate, toDate)
                            },
                            label = {
                                Text(text = screenVM.selectedProduct.value?.name ?: "--")
                            },
                            modifier = Modifier.padding(start = 7.dp, end = 4.dp),
                            selected = false,
                            leadingIcon = {
                                Icon(Icons.Rounded.Close, contentDescription = null)
                            },
                            trailingIcon = {},
                            shape = RoundedCornerShape(24.dp)
                        )
                    }
                }
            }
        }
    )
}
