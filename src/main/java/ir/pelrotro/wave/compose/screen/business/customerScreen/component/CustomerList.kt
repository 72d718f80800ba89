/*
 * Draws customers as lazily composed vertical lists, each row drawn by CustomerItem. CustomerList
 * shows plain customers keyed by id. CustomerWithHeaderList takes triples of an optional char, a
 * customer and an optional string, lays them out right-to-left, and puts favourites first unless
 * in search mode. A row is marked selected when its customer id matches an id in selectedList.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component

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
import ir.pelrotro.wave.compose.model.common.Customer

/**
 * Keys are the customer ids as strings, so ids must be unique within the list, because LazyColumn
 * throws on duplicate keys.
 */
@Composable
fun CustomerList(
    customers: List<Customer>,
    onItemClick: (Customer) -> Unit = {}
) {
    // The 70dp bottom padding leaves empty space after the last row.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(bottom = 70.dp)
    ) {
        items(
            count = customers.size,
            key = { index: Int -> customers[index].id.toString() }
        ) { index: Int ->
            val customer = customers[index]
            // Clicks pass the tapped customer back up through onItemClick.
            CustomerItem(customer = customer, onItemClick = { onItemClick(it) })
        }
    }
}

/**
 * Each row scans all of selectedList to decide its selected state.
 */
@Composable
fun CustomerWithHeaderList(
    customerList: List<Triple<Char?, Customer, String?>>,
    favCustomers: List<Triple<Char?, Customer, String?>>? = null,
    selectedList: List<Customer>,
    searchMode: Boolean, onItemClick: (Customer) -> Unit
) {

    // Everything inside is laid out right-to-left whatever the device locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(4.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            // Favourites are listed first outside search mode; their keys get a "*" prefix
            // so they don't clash with the same customer in the main list.
            if (!searchMode) {
                favCustomers?.let {
                    // A favourite at index 0 whose customer id is 42 gets the key "*0-42". Because
                    // the index is part of the key, the same customer can appear twice in the
                    // list.
                    items(
                        count = favCustomers.size,
                        key = { index: Int -> "*$index-${favCustomers[index].second.id}" }
                    ) { index: Int ->
                        CustomerItem(
                            index = index,
                            customer = favCustomers[index],
                            searchMode = searchMode,
                            selected = selectedList.any { pl ->
                                pl.id == favCustomers[index].second.id
                            },
                            onItemClick = { onItemClick(favCustomers[index].second) }
                        )
                    }
                }

            }
            // The same customer at index 3 here gets the key "3-42". Moving a row changes its key,
            // and Compose then treats it as a new item.
            items(
                count = customerList.size,
                key = { "$it-${customerList[it].second.id}" }
            ) { index: Int ->
                CustomerItem(
                    index = index,
                    customer = customerList[index],
                    searchMode = searchMode,
                    selected = selectedList.any { pl ->
                        pl.id == customerList[index].second.id
                    },
                    onItemClick = { onItemClick(customerList[index].second) }
                )
            }
        }
    }
}
