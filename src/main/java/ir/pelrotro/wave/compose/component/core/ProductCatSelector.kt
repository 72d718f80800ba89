/*
 * Shows a centered button labelled with the checked product categories and, when tapped, a
 * dropdown listing every category with a checkbox. One remembered state map, keyed by category,
 * holds the checked flags; the button label, the menu rows and their checkboxes all read it. Every
 * toggle writes that map and then passes the checked categories to the callback as a list.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupProperties
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.compose.model.business.ProductCat

@Composable
fun ProductCatSelector(allCats: List<ProductCat>, onChageSelects: (List<ProductCat>) -> Unit) {
    // Set true by the button and false on dismiss; it drives whether the menu is shown.
    val expanded = remember { mutableStateOf(false) }
    // Remembered so the checks survive recomposition.
    val selectedProductCats = remember { mutableStateMapOf<ProductCat, Boolean>() }



    // Runs on every recomposition and adds only unseen categories as unchecked, so existing
    // choices are kept and the row click's lookup finds a key for each listed category.
    allCats.forEach {
        if (!selectedProductCats.containsKey(it))
            selectedProductCats[it] = false
    }



    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {


        // ✅ Button to open dropdown
        Button(
            onClick = { expanded.value = true }
        ) {

                //show the selected product cats in one line (joined by commas)

                val selectedProductCatsString = selectedProductCats.filterValues { it }.let {
                    // With nothing checked a fixed label is shown; with "A" and "B" checked the
                    // label reads "A, B".
                    if (it.isEmpty()) "همه دسته ها" else it.keys.joinToString(", ") { it.pcat_name }
                }
            Text(selectedProductCatsString)

        }

        // ✅ Dropdown menu with multiple-choice options
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            properties = PopupProperties(focusable = true)
        ) {


            // Tapping the row flips the entry and tapping the box sets it, and both report the
            // same filtered list afterwards.
            allCats.forEach { data ->
                DropdownMenuItem(

                    text = { Text(data.pcat_name) },
                    onClick = {
                        selectedProductCats[data] = !selectedProductCats[data]!!
                        onChageSelects(selectedProductCats.filterValues { it }.keys.toList())
                    },
                    leadingIcon = {

                        Checkbox(
                            checked = selectedProductCats[data] ?: false,
                            onCheckedChange = {
                                selectedProductCats[data] = it
                                onChageSelects(selectedProductCats.filterValues { it }.keys.toList())
                            }
                        )

                    },
                    trailingIcon = {

                        ProductCategoryIcon(cat = data)
                    }
                )
            }
        }



    }
}
