/*
 * Draws one category as a clickable card whose tap and long-press actions depend on the view
 * model's act mode and selection state. A tap may return the category id to the previous screen,
 * toggle the item in the selected list, or open the edit route. Long-press opens editing only in
 * the two full-manage modes. Top-level categories get rounded top corners and a chevron that adds
 * or removes the item in the expanded list.
 */
package ir.pelrotro.wave.compose.component.category

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.component.core.CategoryBadgeIcon
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.screen.personal.CategoryScreenVM

@Composable
fun CategoryItem(
    modifier: Modifier,
    item: Category,
    navController: NavController,
    vm: CategoryScreenVM = hiltViewModel()
) {
    // The checks run in order: the picking modes win over multi-select, and a tap navigates to the
    // edit route only when neither applies. The run block is called on the result of the safe-call
    // chain, so the pop happens even when there is no previous back stack entry.
    val onClick: () -> Unit = {
        // in these modes the screen was opened to pick a category: hand its id back to the caller
        if (vm.actMode.intValue == KEYS.CAT_MODE_onlySELECT_ICON || vm.actMode.intValue == KEYS.CAT_MODE_FULLMANAGEwithSELCT_ICON)
            navController.previousBackStackEntry?.savedStateHandle?.set("catId", item.id)
                .run { navController.popBackStack() }
        else if (vm.multiSelect())
            if (vm.slctdCats.contains(item)) vm.slctdCats.remove(item) else vm.slctdCats.add(item)
        else navController.navigate("AddTransCategory?catId=${item.id}")
    }
    // In the full-manage-with-select mode a tap returns the id while a long press edits; in modes
    // outside these two, a long press does nothing.
    val onLongClick: () -> Unit = {
        if (vm.actMode.intValue == KEYS.CAT_MODE_FULLMANAGEwithSELCT_ICON || vm.actMode.intValue == KEYS.CAT_MODE_FULLMANAGE)
            navController.navigate("AddTransCategory?catId=${item.id}")
    }
    // A fatherCatId above zero marks a child row, which gets square corners; zero or negative gets
    // 12dp and 24dp top corners.
    Card(
        shape = if (item.fatherCatId > 0) RoundedCornerShape(0)
        else RoundedCornerShape(topStart = 12.dp, topEnd = 24.dp),
        modifier = modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)
    ) {
        Column(
            modifier = Modifier.padding(7.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CategoryBadgeIcon(item)
                Spacer(modifier = Modifier.size(5.dp))
                Text(text = item.name, maxLines = 1)
                // The weighted spacer takes the leftover width, pushing the chevron to the row's
                // end.
                Spacer(modifier = Modifier.weight(1f))
                // Only top-level items (fatherCatId of zero or less) show the toggle.
                if (item.fatherCatId <= 0) IconButton(onClick = {
                    if (vm.expandsItems.contains(item)) vm.expandsItems.remove(item)
                    else vm.expandsItems.add(item)
                }) {
                    Icon(
                        imageVector = Icons.Rounded.ChevronLeft,
                        contentDescription = "expand",
                        modifier = Modifier.rotate(
                            rotateAnimation(vm.expandsItems.contains(item), -90f)
                        ),
                        tint = LocalContentColor.current.copy(alpha = .3f)
                    )
                }
            }
        }
    }
}
