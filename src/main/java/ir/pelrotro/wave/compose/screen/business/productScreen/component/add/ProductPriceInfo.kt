/*
 * Renders the editable list of unit prices for selling or buying, reading and writing the view
 * model's price list directly so every edit lands in that shared list. Each entry gets a price
 * field and a discount field. When isPercent is set and the price is filled in, an icon opens a
 * dialog that turns an entered percentage into the discount amount. The icon stores the row's
 * index in selectedIndex before showing the dialog, and the dialog reads that index rather than
 * the loop index. Every row except the first can be removed.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.add

import android.widget.Toast
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Percent
import androidx.compose.material.icons.rounded.Percent
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.screen.business.productScreen.AddNewProductVM
import ir.pelrotro.wave.compose.util.pressClickEffect
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlin.text.toFloatOrNull

@Composable
fun ProductPriceInfo(
    isSell: Boolean,
    navController: NavController,
    isPercent: Boolean = false,
    screenVM1: AddNewProductVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // The settings instance is used here only for the money unit text shown in the header.
    val pref = SettingVM.getInstance(context)
    // These two states are set together by the percent icon and read together by the dialog, so
    // the dialog always edits the row whose icon was pressed last.
    val showDiscountDialog = remember { mutableStateOf(false) }
    val selectedIndex = remember { mutableIntStateOf(0) }

    // This is the view model's own list, not a copy, so the add, edit and remove actions below
    // change the data the view model holds.
    val unitPriceList = if (isSell) screenVM1.priceSellList else screenVM1.priceBuyList

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                stringResource(R.string.unit_price2) + " ${
                    stringResource(if (isSell) R.string.sales else R.string.buy)
                } *:(${pref.moneyUnitText.value})"
            )
            Spacer(
                modifier = Modifier.weight(1f),
            )

            // Appends a new entry built from PriceUnit(0) to the end of the list, which adds one
            // more row on the next recomposition.
            FilledIconButton(
                onClick = {
                    unitPriceList.add(
                        AddNewProductVM.Companion.PriceUnit(0)
                    )
                },
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer
                )
            ) {
                androidx.compose.material3.Icon(
                    Icons.Outlined.Add,
                    contentDescription = "add price and off"
                )
            }

        }

        // Each row looks its entry up again by index instead of using item, so the fields and
        // handlers read the list's current contents.
        unitPriceList.forEachIndexed { index, item ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(7.dp),
            ) {

                // If the index is no longer in the list, getOrNull makes the field show an empty
                // string instead of throwing.
                WavePriceTextField(
                    unitPriceList.getOrNull(index)?.price ?: "",
                    onValueChange = {
                        val current = unitPriceList.getOrNull(index)
                        if (current != null) {
                            // Removing and then inserting at the same index replaces the entry in
                            // place, so row order and numbering stay the same. The null check
                            // skips the edit if the row has already gone.
                            unitPriceList.removeAt(index)
                            unitPriceList.add(
                                index,
                                current.copy(price = it)
                            )
                        }
                    },
                    label = {
                        Text(
                            stringResource(R.string.unit_price2) + " ${index + 1}",
                            modifier = Modifier.basicMarquee(),
                            maxLines = 1
                        )
                    },
                    modifier = Modifier.weight(1f),
                    id = Random.nextInt(),
                    singleLine = true,
                    navController = navController
                )


                // The discount field follows the same replace-in-place pattern as the price field,
                // but it copies only the off value.
                WavePriceTextField(
                    unitPriceList.getOrNull(index)?.off ?: "",
                    onValueChange = {
                        val current = unitPriceList.getOrNull(index)
                        if (current != null) {
                            unitPriceList.removeAt(index)
                            unitPriceList.add(
                                index,
                                current.copy(off = it)
                            )
                        }
                    },
                    label = {
                        Text(
                            stringResource(R.string.unit_discount) + " ${index + 1}",
                            modifier = Modifier.basicMarquee(),
                            maxLines = 1
                        )
                    },
                    modifier = Modifier.weight(1f),
                    id = Random.nextInt(),
                    singleLine = true,
                    navController = navController
                )


                // The percent icon needs a non-blank price because the dialog computes the
                // discount from that price.
                val priceUnit = unitPriceList.getOrNull(index)
                if (isPercent && priceUnit != null) {
                    if (!priceUnit.price.isNullOrBlank()) {
                        androidx.compose.material3.Icon(
                            Icons.Outlined.Percent,
                            contentDescription = "درصد تخفیف",
                            tint = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.pressClickEffect {
                                // The dialog is shown first and then pointed at this row. Both are
                                // state writes, so the dialog appears on the next recomposition
                                // with the index already set.
                                showDiscountDialog.value = true
                                selectedIndex.intValue = index
                            }
                        )
                    }
                }

                // Index 0 never gets a remove icon, so removal through this screen cannot empty a
                // list that has at least one row.
                if (index != 0) {
                    androidx.compose.material3.Icon(
                        Icons.Rounded.Remove,
                        contentDescription = "remove",
                        tint = MaterialTheme.colorScheme.error,
                        modifier = Modifier.pressClickEffect {
                            // Removes by value, meaning the first element equal to item, not by
                            // position.
                            unitPriceList.remove(item)
                        }
                    )
                }

            }

            // The dialog uses selectedIndex for its description and its result, not the index of
            // the loop pass in which it is placed.
            if (showDiscountDialog.value) {
                WaveInputDialog(
                    title = stringResource(R.string.calculate_percentage),
                    desc = stringResource(R.string.calculate_discount_for) + " ${Extra.seRaghmBandi(unitPriceList[selectedIndex.intValue].price)}",
                    icon = Icons.Rounded.Percent,
                    maxLength = 4,
                    placeholder = stringResource(R.string.discount_percentage),
                    onCloseClick = { showDiscountDialog.value = false },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    onConfirmClick = { enteredPercent ->
                        val percent = enteredPercent.toFloatOrNull() ?: 0f

                        if (percent in 0.1f..100f) {
                            // This repeats the bounds check before writing, because the list may
                            // have changed since the icon was pressed.
                            val currentItemState = unitPriceList.getOrNull(selectedIndex.intValue)

                            if (currentItemState != null) {

                                // Builds an expression string from the stored price and the text
                                // exactly as typed. For a price of 250000 and an entry of 15, the
                                // string passed on becomes (250000 × 15)÷100.
                                val finalString =
                                    unitPriceList[selectedIndex.intValue].price + " × ${enteredPercent}"
                                // The result of the expression is rounded to a whole number. In
                                // the example above, a result of 37500.0 becomes 37500.
                                val offValue =
                                    Extra.Calculator("($finalString)÷100").roundToLong()
                                // Writes only the off value and leaves the price unchanged. Any
                                // discount typed by hand is overwritten.
                                unitPriceList[selectedIndex.intValue] = unitPriceList[selectedIndex.intValue].copy(
                                    off = offValue.toString()
                                )
                            }

                            // The dialog closes after a valid percentage even if the row no longer
                            // exists. An invalid entry leaves the dialog open.
                            showDiscountDialog.value = false
                        } else {
                            // Non-numeric text becomes 0 and is rejected here, along with anything
                            // below 0.1 or above 100. For example, "0" and "150" both show this
                            // toast.
                            Toast.makeText(
                                context,
                                R.string.incorrect_discount_percentage,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                )
            }


        }


    }
}
