/*
 * Renders the unit price and unit discount rows for a new product, editing either the sell list or
 * the buy list held by AddNewProductVM, chosen by isSell. Each list entry becomes one row with a
 * price field, a discount field and a button. Typing writes straight into the entry's price and
 * off state values, so the view model holds the data and this composable keeps none. The first
 * row's button appends an entry and each later row's button removes its own entry.
 */
package ir.pelrotro.wave.compose.component.product.add

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.screen.business.AddNewProductVM
import kotlin.random.Random

@Composable
fun ProductPriceInfo(
    isSell: Boolean,
    navController: NavController, vm: AddNewProductVM = hiltViewModel(),
) {
    val context: Context = LocalContext.current
    // Settings are looked up from the context on each composition; only moneyUnitText is read
    // here, for the heading.
    val setting = SettingVM.getInstance(context)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // One layout serves both lists; every read and write below goes through priceList, so the
        // chosen list is the one edited.
        val priceList = if (isSell) vm.priceSellList else vm.priceBuyList
        Text("قیمت واحد ${if (isSell) "فروش" else "خرید"} *:(${setting.moneyUnitText.value})")
        // An empty list draws no rows, not even the add button, so the list must start with at
        // least one entry for the user to add more.
        priceList.forEachIndexed { index, priceUnit ->
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                WavePriceTextField(
                    // a fresh random id on every composition
                    id = Random.nextInt(),
                    value = priceList[index].price.value,
                    modifier = Modifier.weight(1f),
                    onValueChange = remember(priceList, index) {
                        {
                            // The cached callback writes to whatever entry sits at this index when
                            // it runs, so after a removal shifts entries, the callback for that
                            // index targets the shifted entry.
                            priceList[index].price.value = it
                        }
                    },
                    label = { Text("قیمت واحد ${priceUnit.index}") },
                    navController = navController
                )
                Spacer(Modifier.width(7.dp))
                // The discount field shares the row equally with the price field and uses a number
                // keyboard with a Next action.
                WaveTextField(value = priceList[index].off.value,
                    modifier = Modifier.weight(1f),
                    onValueChange = remember(priceList, index) {
                        {
                            priceList[index].off.value = it
                        }
                    },
                    label = { Text("تخفیف واحد ${priceUnit.index}") },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )
                // Only the row at index 0 offers adding, so that row cannot be removed from here;
                // every other row offers removal.
                if (index == 0) {
                    // The new entry's index is the first row's index plus one. For example, a
                    // first row with index 1 yields a new entry with index 2.
                    FilledIconButton(colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.secondaryContainer,
                        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    ), onClick = {
                        priceList.add(
                            AddNewProductVM.Companion.PriceUnit(
                                priceUnit.index + 1
                            )
                        )
                    }) {
                        Icon(
                            Icons.Default.Add, null
                        )
                    }
                } else {
                    // Removal passes this row's own entry object to remove, not its position in
                    // the list.
                    FilledIconButton(colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer,
                        contentColor = MaterialTheme.colorScheme.onErrorContainer,
                    ), onClick = {
                        priceList.remove(priceUnit)
                    }) {
                        Icon(
                            Icons.Default.Remove, null
                        )
                    }
                }

            }
        }
    }
}
