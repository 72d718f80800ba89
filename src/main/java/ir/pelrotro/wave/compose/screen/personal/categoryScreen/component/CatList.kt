/*
 * Builds a two-column lazy grid from the category screen's view-model state. It shows a guide row,
 * then for each header category a full-width header, its subcategories (visible only while that
 * header is expanded) and a divider, and finally a spacer. Selection comes from slctdCats and
 * expansion from expandsItems, both read fresh on each recomposition.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.CategoryScreenVM

@Composable
fun CatList(
    paddingValues: PaddingValues,
    navController: NavController,
    screenVM: CategoryScreenVM = hiltViewModel(),
) {
    // collectAsState recomposes the grid whenever uiState emits, and .value takes the current
    // snapshot.
    val uiState = screenVM.uiState.collectAsState().value
    val filterCats = uiState.filterCats
    // Horizontal padding is fixed at 12dp, while top and bottom come from the passed
    // paddingValues.
    val modifier =
        Modifier
            .padding(
                start = 12.dp,
                top = paddingValues.calculateTopPadding(),
                end = 12.dp,
                bottom = paddingValues.calculateBottomPadding(),
            )

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
    ) {
        // A span of 2 makes the guide fill a whole row, and the constant key keeps its identity
        // stable.
        item(key = -123, span = { GridItemSpan(2) }) { WaveGuide() }
        for ((headerCat, subCats) in filterCats) {
            // Lazy-grid keys must be unique, so a header id must not match any subcategory id or
            // the other fixed keys.
            item(key = headerCat.id, contentType = "hdr", span = { GridItemSpan(2) }) {
                CategoryItem(
                    modifier = Modifier.padding(top = 12.dp),
                    item = headerCat,
                    selected = uiState.slctdCats.contains(headerCat),
                    navController = navController,
                    selectAll = remember(screenVM, headerCat, subCats) { { screenVM.toggleSelectAll(headerCat, subCats) } },
                )
            }
            // For example, with 3 subCats the third spans 2, giving rows [a, b] and then [c]
            // alone.
            items(
                subCats,
                key = { it.id },
                contentType = { "itm" },
                // the last item fills the whole row when the count is odd
                span = { GridItemSpan(if (it == subCats.last() && subCats.size.mod(2) == 1) 2 else 1) },
            ) { cat ->
                val isExpandable = uiState.expandsItems.contains(headerCat)
                AnimatedVisibility(
                    visible = isExpandable,
                    enter = fadeIn(animationSpec = tween(300)) + expandVertically(animationSpec = tween(300)),
                    exit = fadeOut(animationSpec = tween(300)) + shrinkVertically(animationSpec = tween(300)),
                ) {
                    CategoryItem(
                        modifier = Modifier,
                        item = cat,
                        navController = navController,
                        selected = uiState.slctdCats.contains(cat),
                    )
                }
            }
            // This divider has no key, so the grid tracks it by position.
            item(contentType = "ftr", span = { GridItemSpan(2) }) { MyHr(modifier = Modifier.padding(top = 12.dp)) }
        }
        item(key = "bottom_space", span = { GridItemSpan(2) }) { Spacer(modifier = Modifier.padding(8.dp)) }
    }
}
