/*
 * Renders one category as a clickable card whose behaviour depends on the actMode in
 * CategoryScreenVM's UI state. A click either hands the category back and pops, toggles its
 * selection when the view model reports multi-select, or opens the AddTransCategory route for
 * editing. A long click opens that route only in the two full-manage modes. Categories whose
 * fatherCatId is not above zero get a rounded card and an expand chevron, plus a select-all button
 * in the only-multi-select mode; child categories are drawn square with neither.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Checklist
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM

@Composable
fun CategoryItem(
    modifier: Modifier,
    item: Category,
    selected: Boolean,
    navController: NavController,
    screenVM: CategoryScreenVM = hiltViewModel(),
    selectAll: (() -> Unit)? = null
) {
    // The state is read again on each recomposition, so the click handlers and the chevron use the
    // latest actMode and expandsItems.
    val state = screenVM.uiState.collectAsState().value

    Card(
        modifier = modifier.combinedClickable(
            onLongClick = {
                if (state.actMode == KEYS.CAT_MODE_FULLMANAGEwithSELCT_ICON || state.actMode == KEYS.CAT_MODE_FULLMANAGE)
                    navController.navigate("AddTransCategory?catId=${item.id}")
            },
            onClick = {
                // In these modes a click hands the category back to the previous screen
                if (state.actMode == KEYS.CAT_MODE_onlySELECT_ICON || state.actMode == KEYS.CAT_MODE_FULLMANAGEwithSELCT_ICON) {
                    // The id is written under "catId" before popping, so the previous entry's
                    // SavedStateHandle already holds it when that screen is shown again; with no
                    // previous entry nothing is stored, but the pop still runs.
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "catId", item.id
                    )
                    navController.popBackStack()
                } else if (screenVM.multiSelect()) screenVM.toggleSelectCategory(item)
                else navController.navigate("AddTransCategory?catId=${item.id}")
            },
        ),
        shape = when (item.fatherCatId > 0) {
            // A fatherCatId above zero marks a child category, so fatherCatId 3 gives square
            // corners, while 0 or a negative value takes the branch below.
            true -> RoundedCornerShape(0)
            false -> RoundedCornerShape(topStart = 12.dp, topEnd = 24.dp)
        }
    ) {
        Column(
            modifier = Modifier.padding(7.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                CategoryBadgeIcon(
                    slctdCat = item,
                    selected = selected
                )
                Spacer(modifier = Modifier.size(5.dp))
                Text(item.name, maxLines = 1)
                // The weighted spacer takes all leftover width, which pushes the buttons to the
                // end of the row.
                Spacer(modifier = Modifier.weight(1f))
                if (item.fatherCatId <= 0) {
                    selectAll?.let {
                        // The select-all button needs both a non-null selectAll callback and the
                        // CAT_MODE_onlyMultiSelect mode.
                        if (state.actMode == KEYS.CAT_MODE_onlyMultiSelect)
                            IconButton(
                                onClick = it
                            ) {
                                Icon(Icons.Rounded.Checklist, null)
                            }
                    }
                    IconButton(
                        onClick = { screenVM.toggleExpand(item) }
                    ) {
                        // The angle comes from rotateAnimation, given whether the item is in
                        // expandsItems and -90f, so toggleExpand changes the angle once uiState
                        // emits. The tint is the current content color at 0.3 alpha.
                        Icon(
                            Icons.Rounded.ChevronLeft,
                            "expand",
                            modifier = Modifier.rotate(
                                rotateAnimation(
                                    state.expandsItems.contains(item),
                                    -90f
                                )
                            ),
                            tint = LocalContentColor.current.copy(0.3f)
                        )
                    }
                }
            }
        }
    }
}
