/*
 * Builds two Compose dialogs for bulk work on products. ChangeGroupPricesDialog edits price-change
 * settings held as state in AllProductsScreenVM: increase or decrease, percent or fixed amount,
 * the value, sell, buy or both, rounding digits and target category. Its confirm button sends them
 * through updateChangeGroupPrices and then hides the dialog. ChangeCatSelectedItemsDialog keeps
 * its chosen category in local remembered state and hands it to the caller through onChanged. In
 * both dialogs, the menus and the price dialog's body are forced into right-to-left layout
 * whatever the device direction is.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component.all

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Percent
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonHorizontal
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.productScreen.AllProductsScreenVM

/**
 * Every choice made here is written straight into the view model's state, so settings persist
 * across openings of the dialog as long as the view model lives. Only the two dropdown open flags
 * and the rounding preview text are local remembered state. The dialog never closes itself except
 * through BottomCard's onClose or a successful confirm, both of which set
 * isShowChangeGroupPricesDialog to false.
 */
@Composable
fun ChangeGroupPricesDialog(
    screenVM: AllProductsScreenVM = hiltViewModel()
) {
    // Sample preview values for rounding, indexed by rounding count. The dropdown below offers
    // counts 0 to 6 and reads list[i], so this list must keep at least seven entries or picking a
    // count throws IndexOutOfBounds.
    val list = arrayListOf<String>(
        "۱۲,۳۴۵,۶۷۸",
        "۱۲,۳۴۵,۶۷۰",
        "۱۲,۳۴۵,۶۰۰",
        "۱۲,۳۴۵,۰۰۰",
        "۱۲,۳۴۰,۰۰۰",
        "۱۲,۳۰۰,۰۰۰",
        "۱۲,۰۰۰,۰۰۰"
    )
    // Starts at list[0] regardless of the view model's current changeGroupPricesRoundCount, and
    // changes only when a dropdown item is clicked.
    val selectedPreview = remember {
        mutableStateOf(list[0])
    }
    val context = LocalContext.current
    // BottomCard receives three slots: the form as content, a close callback and the confirm FAB.
    BottomCard(
        content = {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl){
                // Children are spaced 12dp apart and start-aligned, which under the RTL provider
                // means right-aligned.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.bulk_price_change),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // selectableGroup marks the row as one radio group for accessibility, so the
                    // two options are announced together.
                    Row(
                        Modifier
                            .selectableGroup()
                            .fillMaxWidth()
                            .padding(7.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The direction is stored as the string "+" or "-"; if the view model
                        // holds any other value, neither button shows as selected.
                        WaveRadioButtonHorizontal(
                            modifier = Modifier.weight(1f),
                            selected = screenVM.changeGroupPricesTypeIncreaseReduction.value == "+",
                            text = stringResource(R.string.increase),
                            icon = Icons.Rounded.Add,
                            onClick = {
                                screenVM.changeGroupPricesTypeIncreaseReduction.value = "+"
                            }
                        )
                        // Decrease writes "-" into the same state, so the two buttons are mutually
                        // exclusive.
                        WaveRadioButtonHorizontal(
                            modifier = Modifier.weight(1f),
                            selected = screenVM.changeGroupPricesTypeIncreaseReduction.value == "-",
                            text = stringResource(R.string.decrease),
                            icon = Icons.Rounded.Remove,
                            onClick = {
                                screenVM.changeGroupPricesTypeIncreaseReduction.value = "-"
                            }
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .padding(1.dp)
                            .fillMaxWidth(),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)
                    )

                    // Second radio group: "%" means percent and "$" means a fixed amount.
                    // Switching between them also adjusts the entered value to fit the new mode.
                    Row(
                        Modifier
                            .selectableGroup()
                            .fillMaxWidth()
                            .padding(7.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Percent mode accepts only values up to 100; the check runs only at the
                        // moment the mode is switched, not while typing.
                        WaveRadioButtonHorizontal(
                            modifier = Modifier.weight(1f),
                            selected = screenVM.changeGroupPricesTypePercentAmount.value == "%",
                            text = stringResource(R.string.percent),
                            icon = Icons.Rounded.Percent,
                            onClick = {
                                screenVM.changeGroupPricesTypePercentAmount.value = "%"
                                // A percentage above 100 (or a non-numeric value) is cleared
                                if ((screenVM.changeGroupPricesPercentAmount.value.toFloatOrNull() ?: 101f) > 100f) {
                                    // Example: "150" gives 150f, which is above 100, so it is
                                    // cleared; "abc" gives null, which falls back to 101f and is
                                    // also cleared; "80" stays. An empty value also maps to 101f
                                    // and is simply set to empty again.
                                    screenVM.changeGroupPricesPercentAmount.value = ""
                                }
                            }
                        )
                        // Amount mode drops any decimal part from the current value when selected.
                        WaveRadioButtonHorizontal(
                            modifier = Modifier.weight(1f),
                            selected = screenVM.changeGroupPricesTypePercentAmount.value == "$",
                            text = stringResource(R.string.rial),
                            icon = Icons.Rounded.AttachMoney,
                            onClick = {
                                screenVM.changeGroupPricesTypePercentAmount.value = "$"
                                if (screenVM.changeGroupPricesPercentAmount.value.contains(".")) {
                                    // Keeps only the text before the first dot. For example "12.5"
                                    // becomes "12" and "1.2.3" becomes "1", while ".5" becomes an
                                    // empty string, which the confirm button then rejects.
                                    screenVM.changeGroupPricesPercentAmount.value = screenVM.changeGroupPricesPercentAmount.value.split(".").let {
                                        if (it.size > 0) it[0] else "0"
                                    }
                                }
                            }
                        )
                    }
                    // Label above the field; the same string is reused as the field's hint.
                    Text(text = stringResource(R.string.amount2) )
                    // Every keystroke is written to changeGroupPricesPercentAmount unchanged.
                    // KeyboardType.Number only picks the on-screen keyboard and does not filter
                    // characters, so the range and decimal clean-up above happen only when the
                    // mode buttons are clicked.
                    WaveTextField(
                        value = screenVM.changeGroupPricesPercentAmount.value ,
                        onValueChange = {
                            screenVM.changeGroupPricesPercentAmount.value = it
                        },
                        modifier = Modifier.fillMaxWidth(),
                        hint = stringResource(R.string.amount2),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        keyboardActions = KeyboardActions.Default
                    )

                    // Third group picks which price the change targets, using the BuySaleType
                    // values SELL, BUY and SALE_BUY.
                    Row(
                        Modifier
                            .selectableGroup()
                            .fillMaxWidth()
                            .padding(7.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each button is selected by comparing the view model's value with one
                        // enum constant and sets that constant when clicked.
                        WaveRadioButton(
                            modifier = Modifier.weight(1f),
                            selected = screenVM.changeGroupPricesTypeSELLBuy.value == AllProductsScreenVM.Companion.BuySaleType.SELL,
                            text = stringResource(R.string.sell),
                            onClick = {
                                screenVM.changeGroupPricesTypeSELLBuy.value = AllProductsScreenVM.Companion.BuySaleType.SELL
                            }
                        )
                        // BUY option, shown with the purchase label.
                        WaveRadioButton(
                            modifier = Modifier.weight(1f),
                            selected = screenVM.changeGroupPricesTypeSELLBuy.value == AllProductsScreenVM.Companion.BuySaleType.BUY,
                            text = stringResource(R.string.purchase),
                            onClick = {
                                screenVM.changeGroupPricesTypeSELLBuy.value = AllProductsScreenVM.Companion.BuySaleType.BUY
                            }
                        )
                        // SALE_BUY option, shown with the "both" label.
                        WaveRadioButton(
                            modifier = Modifier.weight(1f),
                            selected = screenVM.changeGroupPricesTypeSELLBuy.value == AllProductsScreenVM.Companion.BuySaleType.SALE_BUY,
                            text = stringResource(R.string.both),
                            onClick = {
                                screenVM.changeGroupPricesTypeSELLBuy.value = AllProductsScreenVM.Companion.BuySaleType.SALE_BUY
                            }
                        )

                    }
                    // Open flag for the rounding menu. It is remembered at this position inside
                    // the Column, so it is reset when the dialog leaves composition.
                    val expandedRound = remember {
                        mutableStateOf(false)
                    }
                    // Label and control share the row in a 1:2 width ratio.
                    Row(
                        Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Rounding label followed by a colon; the digit count chosen sits beside
                        // it.
                        Text(text = "${stringResource(R.string.rounding)}:", Modifier.weight(1f))
                        // Holding the button, menu and preview in one Column anchors the
                        // DropdownMenu to this column's position.
                        Column(
                            Modifier.weight(2f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Shows the current rounding count from the view model's int state;
                            // clicking only opens the menu.
                            WaveButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = "${screenVM.changeGroupPricesRoundCount.intValue}",
                                onClick = {
                                    expandedRound.value = true
                                }
                            )
                            // Dismissing by tapping outside closes the menu without changing the
                            // count.
                            DropdownMenu(
                                expanded = expandedRound.value,
                                onDismissRequest = { expandedRound.value = false }
                            ) {
                                // Right-to-left is applied again here because the menu renders in
                                // its own popup.
                                CompositionLocalProvider(
                                    LocalLayoutDirection provides LayoutDirection.Rtl
                                ) {
                                    // Offers seven counts, 0 through 6. Each click sets the view
                                    // model's count and sets the preview to the list entry at the
                                    // same index, so for i = 3 the preview shows list[3].
                                    for (i in 0..6) {
                                        DropdownMenuItem(
                                            text = {
                                                Text(
                                                    modifier = Modifier.fillMaxWidth(),
                                                    textAlign = TextAlign.Start,
                                                    text = i.toString()
                                                )
                                            },
                                            onClick = {
                                                expandedRound.value = false
                                                screenVM.changeGroupPricesRoundCount.intValue = i
                                                selectedPreview.value = list[i]
                                            },
                                            modifier = Modifier.padding(3.dp)
                                        )
                                    }
                                }
                            }
                            // Shows the fixed sample value next to the preview chosen from the
                            // list, so the user sees how many digits rounding will affect.
                            Text(text = "۱۲,۳۴۵,۶۷۸ -> ${selectedPreview.value}")
                        }
                    }

                    // Separates the price settings from the choice of target category.
                    Divider(
                        modifier = Modifier
                            .padding(1.dp)
                            .fillMaxWidth(),
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)
                    )
                    // Heading for the scope selector: all groups or a single category.
                    Text(text = "${stringResource(R.string.apply_to)}:" )
                    // Open flag for the category menu, separate from the rounding menu flag.
                    val expanded = remember {
                        mutableStateOf(false)
                    }
                    // collectAsState with no initial value means productCategories is a StateFlow,
                    // so the menu always lists its latest value and recomposes when it changes.
                    val collectAsState = screenVM.productCategories.collectAsState()
                    // A null category is shown as the "all groups" label; otherwise the category's
                    // pcat_name is shown, falling back to "-" if that name is null.
                    WaveButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = if (screenVM.changeGroupPricesCategory.value == null) stringResource(R.string.all_groups) else screenVM.changeGroupPricesCategory.value?.pcat_name ?: "-",
                        onClick = {
                            expanded.value = true
                        }
                    )

                    // The Box fills the remaining space and wraps its content to the top center,
                    // which sets where the category menu pops up.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .wrapContentSize(
                                Alignment.TopCenter
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Closing the menu without a pick leaves changeGroupPricesCategory
                        // unchanged.
                        DropdownMenu(
                            expanded = expanded.value,
                            onDismissRequest = { expanded.value = false }
                        ) {
                            CompositionLocalProvider(
                                LocalLayoutDirection provides LayoutDirection.Rtl
                            ) {
                                // The first item sets the category back to null, which the button
                                // above shows as "all groups".
                                DropdownMenuItem(
                                    text = {
                                        Text(
                                            modifier = Modifier.fillMaxWidth(),
                                            textAlign = TextAlign.Start,
                                            text = stringResource(R.string.all_groups)
                                        )
                                    },
                                    onClick = {
                                        screenVM.changeGroupPricesCategory.value = null
                                        expanded.value = false
                                    },
                                    modifier = Modifier.padding(3.dp)
                                )
                                // One item per category in the flow's current list. An empty list
                                // leaves only the "all groups" option.
                                for (cat in collectAsState.value) {
                                    DropdownMenuItem(
                                        text = {
                                            Text(
                                                modifier = Modifier.fillMaxWidth(),
                                                textAlign = TextAlign.Start,
                                                text = cat.pcat_name
                                            )
                                        },
                                        onClick = {
                                            screenVM.changeGroupPricesCategory.value = cat
                                            expanded.value = false
                                        },
                                        modifier = Modifier.padding(3.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            }

        },
        onClose = {
            screenVM.isShowChangeGroupPricesDialog.value = false
        },
        fabButtons = {
            FloatingActionButton(
                onClick = {
                    if (screenVM.changeGroupPricesPercentAmount.value.length == 0){
                        // Only an empty amount is blocked. Any other text goes to
                        // updateChangeGroupPrices before the dialog is hidden, so the view model
                        // reads the settings while they are still in place.
                        Toast.makeText(context, context.resources.getString(R.string.quantity_cannot_be_empty), Toast.LENGTH_LONG).show()

                    }else {
                        // Runs the bulk update with all the settings the view model now holds.
                        screenVM.updateChangeGroupPrices()
                        // Hiding is done here rather than through onClose, and only after the
                        // update call has been made.
                        screenVM.isShowChangeGroupPricesDialog.value = false
                    }
                }
            ) {
                // contentDescription is null, so screen readers get no label for this confirm
                // icon.
                Icon(
                    imageVector = Icons.Rounded.Done,
                    contentDescription = null
                )
            }
        }
    )
}

/**
 * Lets the user choose one category from the given list for the selected products. The pick is
 * held only in remembered local state, which starts as null each time the dialog enters
 * composition. Confirming calls onChanged with the pick, or does nothing if nothing is picked yet.
 * The dialog never closes itself; the caller must do that through onClose or inside onChanged.
 */
@Composable
fun ChangeCatSelectedItemsDialog(
    categories: List<ProductCat>,
    onClose: () -> Unit,
    onChanged: (ProductCat) -> Unit = {},
){
    // Nullable so the button can show the "select" prompt until a category is chosen.
    val category = remember { mutableStateOf<ProductCat?>(null) }
    // Open flag for the category dropdown inside the dialog body.
    val expanded = remember {
        mutableStateOf(false)
    }
    // onClose runs on outside taps and the back gesture; there is no dismiss button, only the
    // confirm icon.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // let skips onChanged while category is null, so pressing confirm before choosing
                // does nothing visible.
                IconButton(
                    onClick = {
                        category.value?.let(onChanged)
                    }
                ) {
                    // Done icon without a content description, matching the FAB in the price
                    // dialog.
                    Icon(
                        imageVector = Icons.Rounded.Done,
                        contentDescription = null
                    )
                }
            }
        },
        title = {
            Text(text = stringResource(R.string.select2))
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // Explains that the selected products will be moved to the chosen category.
                Text(text = stringResource(R.string.products_selected_to_transfer))
                // Shows the chosen name or the "select" prompt; clicking opens the menu below.
                WaveButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = category.value?.pcat_name ?: stringResource(R.string.select2),
                    onClick = {
                        expanded.value = true
                    }
                )
                // Anchored to the Column of the dialog text; dismissing the menu keeps the
                // previous choice.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    // Right-to-left direction is set again because the dropdown is drawn in a
                    // separate popup.
                    CompositionLocalProvider(
                        LocalLayoutDirection provides LayoutDirection.Rtl
                    ) {
                        // Lists exactly the categories passed in by the caller. There is no "all"
                        // entry here, and an empty list gives an empty menu, so confirm can never
                        // fire.
                        for (cat in categories) {
                            // Picking an item only records it and closes the menu; onChanged waits
                            // for the confirm icon.
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        modifier = Modifier.fillMaxWidth(),
                                        textAlign = TextAlign.Start,
                                        text = cat.pcat_name
                                    )
                                },
                                onClick = {
                                    category.value = cat
                                    expanded.value = false
                                },
                                modifier = Modifier.padding(3.dp)
                            )
                        }
                    }
                }
            }
        },
        modifier = Modifier
    )
}
