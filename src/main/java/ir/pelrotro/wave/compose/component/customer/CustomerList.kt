/*
 * Shows customers as vertical lazy lists in two forms: a plain list that passes row clicks to a
 * callback, and a right-to-left list that can put favourite entries ahead of the main list. Each
 * row is drawn by a CustomerItem overload: one takes the click callback, the other takes the row
 * index, the triple, the NavController and the search flag.
 */
package ir.pelrotro.wave.compose.component.customer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.model.common.Customer

@Composable
fun CustomerList(customers: List<Customer>, onItemClick: (Customer) -> Unit = {}) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(bottom = 70.dp),
    ) {
        items(
            items = customers,
            key = { it.id.toString() },
        ) { customer ->
            CustomerItem(customer, onItemClick)
        }
    }
}

@Composable
fun CustomerWithHeaderList(
    navController: NavController,
    customerList: List<Triple<Char, Customer, String>>,
    favCustomers: List<Triple<Char, Customer, String>>? = null,
    searchMode: Boolean,
) {
    // Rows are always laid out right to left, whatever the device locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(4.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // Favourites appear only outside search mode and only when the list is non-null.
            if (!searchMode)
                favCustomers?.let {
                    items(
                        favCustomers.size,
                        key = { "*$it-${favCustomers[it].second.id}" }) { i ->
                        CustomerItem(
                            i,
                            favCustomers[i],
                            navController,
                            searchMode
                        )
                    }
                }
            // Because the index is part of the key, a row's key changes when its position changes.
            items(
                customerList.size,
                key = { "$it-${customerList[it].second.id}" }) { i ->
                CustomerItem(
                    i,
                    customerList[i],
                    navController,
                    searchMode
                )
            }
        }
    }
}
