/*
 * Draws a loan search bar and its filter menu, with the search text, the selected lender and three
 * filter flags all held in a PersonalLoanScreenVM. The bar's leading area shows a search icon
 * while no lender is selected, and a clearable lender chip once one is. FilterDropDownMenu reads
 * the three flags once per composition and builds a summary label and a checkbox menu from them.
 * Its toggle handlers write back to the view model, and only the not-returned flag is also saved
 * through Setting.
 */
package ir.pelrotro.wave.compose.component.personalLoan.all

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.component.core.WaveSearchBar
import ir.pelrotro.wave.compose.component.core.chip.LenderChip
import ir.pelrotro.wave.compose.screen.personal.PersonalLoanScreenVM

/**
 * Typing writes straight into vm.searchState, and the bar shows that same state, so the view model
 * is the only copy of the query.
 */
@Composable
fun PLoanSearchBar(
    vm: PersonalLoanScreenVM = hiltViewModel(),
) {

    WaveSearchBar(
        text = vm.searchState.value,
        leadingIcon = {
            Row(
                modifier = Modifier.padding(start = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The key is whether a lender is selected: true shows the search icon, and false
                // shows the chip.
                WaveAnimatedContentScale(vm.selectedLender.value == null) { showSearchIcon ->
                    if (showSearchIcon)
                        Icon(imageVector = Icons.Rounded.Search, contentDescription = "جستجو")
                    else {
                        // The lambda reads the state again, so let still guards against a null
                        // lender. Clearing the chip sets the lender to null, which swaps back to
                        // the icon.
                        vm.selectedLender.value?.let { lender ->
                            LenderChip(
                                lender = lender, modifier = Modifier.padding(start = 7.dp, end = 4.dp),
                                trailingIcon = { Icon(imageVector = Icons.Rounded.Close, contentDescription = null) },
                                onClear = { vm.selectedLender.value = null }
                            )
                        }
                    }
                }

                // It gets no vm argument, so it resolves its own through hiltViewModel(). It
                // shares filters with this bar only when that call returns the same instance.
                FilterDropDownMenu()
            }
        },
        onSearchChanged = { vm.searchState.value = it }
    )
}

@Composable
fun FilterDropDownMenu(
    vm: PersonalLoanScreenVM = hiltViewModel(),
) {

    val mContext = LocalContext.current
    // rememberSaveable keeps the menu's open state across recreation such as rotation.
    val showFilterMenu = rememberSaveable {
        mutableStateOf(false)
    }

    // Comparing with == true turns a null flag into false.
    val onlyNotReturned = vm.searchNotReturnState.value == true
    val lent = vm.searchLentState.value
    val borrowed = vm.searchBorrowedState.value

    // The setting and the view model both get the negation of the value captured in this
    // composition. The trailing Unit makes the lambda a () -> Unit so it fits onClick.
    val onOnlyNotReturnedClick = {
        Setting(mContext).setShowReturnedPloanOnly(!onlyNotReturned) //saves setting
        vm.searchNotReturnState.value = !onlyNotReturned
        Unit
    }

    // Turning borrowed off while lent is off would leave neither on, so a toast is shown instead.
    // For example, borrowed=true and lent=false gives the toast, while borrowed=true and lent=true
    // makes borrowed false.
    val onBorrowedClick = {
        if (borrowed && !lent) {
            Toast.makeText(
                mContext, "حداقل یکی از موارد قرض دادم یا گرفتم باید فعال باشد.",
                Toast.LENGTH_SHORT
            ).show()
        } else vm.searchBorrowedState.value = !borrowed
        Unit
    }

    // This mirrors onBorrowedClick with the roles swapped, so at least one of lent and borrowed
    // stays on.
    val onLentClick = {
        if (lent && !borrowed) {
            Toast.makeText(
                mContext, "حداقل یکی از موارد قرض دادم یا گرفتم باید فعال باشد.",
                Toast.LENGTH_SHORT
            ).show()
        } else
            vm.searchLentState.value = !lent
        Unit
    }

    // The label comes from the three flags. For example, onlyNotReturned=true, lent=true and
    // borrowed=false match the first branch. Both lent and borrowed true without onlyNotReturned
    // falls to else.
    val menuText = when {
        onlyNotReturned && lent && !borrowed -> "تسویه نشده، قرض دادم"
        onlyNotReturned && !lent && borrowed -> "تسویه نشده، قرض گرفتم"
        onlyNotReturned && lent && borrowed -> "تسویه نشده"
        !onlyNotReturned && lent && !borrowed -> "قرض دادم"
        !onlyNotReturned && !lent && borrowed -> "قرض گرفتم"
        else -> "همه"
    }


    Box(modifier = Modifier.padding(start = 8.dp), contentAlignment = Alignment.TopStart) {

        // Tapping the label row toggles the menu open or closed.
        Row(modifier = Modifier.clickable { showFilterMenu.value = !showFilterMenu.value },
            verticalAlignment = Alignment.CenterVertically) {

            Text(text = menuText)
            Icon(imageVector = Icons.Rounded.ArrowDropDown, contentDescription = null)
            Divider(modifier = Modifier
                .height(24.dp)
                .width(1.dp))
        }

        DropdownMenu(
            expanded = showFilterMenu.value,

            onDismissRequest = {
                showFilterMenu.value = false
            },
            modifier = Modifier.wrapContentSize(Alignment.TopEnd),
        ) {

            // Items inside the menu are forced to right-to-left layout, so each checkbox leading
            // icon sits on the right.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {


                // The checkbox and the row call the same handler, so either tap toggles the flag
                // once.
                DropdownMenuItem(
                    text = { Text(text = "تسویه نشده") },
                    leadingIcon = {
                        Checkbox(
                            checked = onlyNotReturned,
                            onCheckedChange = { onOnlyNotReturnedClick() })
                    },
                    onClick = onOnlyNotReturnedClick
                )

                Divider()

                DropdownMenuItem(
                    text = { Text(text = "قرض گرفتم") },
                    leadingIcon = {
                        Checkbox(checked = borrowed, onCheckedChange = { onBorrowedClick() })
                    },
                    onClick = onBorrowedClick
                )

                DropdownMenuItem(
                    text = { Text(text = "قرض دادم") },
                    leadingIcon = {
                        Checkbox(checked = lent, onCheckedChange = { onLentClick() })
                    },
                    onClick = onLentClick
                )


            }
        }
    }


}
