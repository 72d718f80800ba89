/*
 * Shows transaction categories as a two-column grid of parent headers, each followed by its
 * children, all driven by CategoryScreenVM. TransactionCategoryScreen pushes the requested mode
 * and type into the view model and has it load categories. The Scaffold then shows an add button,
 * or, in the two select-only modes, a confirm button that counts the picks. Content reads the
 * filtered parent-to-children map and the set of expanded parents from the view model. When the
 * full category map holds nothing useful, Content shows EmptyCats instead, which gets its view
 * model from its own hiltViewModel default rather than from Content.
 */
package ir.pelrotro.wave.compose.screen.personal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Divider
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.category.CategoryItem
import ir.pelrotro.wave.compose.component.category.CategoryTopBar
import ir.pelrotro.wave.compose.component.category.SearchViewCategory
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.model.common.Category

@Composable
fun TransactionCategoryScreen(
    navController: NavController,
    actMode: Int,
    type: Int,
    vm: CategoryScreenVM = hiltViewModel()
) {
    // The key joins both arguments into one string, so the effect runs again whenever either value
    // changes. The values are written before initCats is called, so the load runs after both are
    // set.
    LaunchedEffect("$actMode $type") {
        vm.run {
            // The explicit this is needed inside run because the function parameters share these
            // names and would otherwise shadow the view model's properties.
            this.actMode.intValue = actMode
            this.type.value = type
            initCats()
        }
    }
    Scaffold(
        topBar = { CategoryTopBar(navController) },
        floatingActionButton = {
            // modes 1443 and 5523 get no add button, only the confirm button while selecting
            if (actMode != KEYS.CAT_MODE_onlySELECT_ICON && actMode != KEYS.CAT_MODE_onlyMultiSelect)
                FloatingActionButton(onClick = {
                    navController.navigate("AddTransCategory")
                }) {
                    // The Persian text is the icon's accessibility label.
                    Icon(imageVector = Icons.Filled.Add, contentDescription = "افزودن دسته")
                }
            else {
                // The confirm button appears only while multi-select is on and at least one
                // category is picked, and its label shows how many are picked.
                if (vm.multiSelect.invoke() && vm.slctdCats.isNotEmpty())
                    ExtendedFloatingActionButton(onClick = { }) {
                        Text("تایید (${vm.slctdCats.size})")
                    }
            }
        }
    ) { paddingValues ->
        Content(paddingValues, vm,navController)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Content(
    paddingValues: PaddingValues,
    vm: CategoryScreenVM,
    navController: NavController
) {
    // Reading the flow through collectAsState recomposes the grid whenever the view model
    // publishes a new filtered map.
    val parentCats = vm.filterCats.collectAsState().value
    // Shows the empty state when the map holds no categories, or only the built-in "no category"
    // root without children; otherwise the grid is shown.
    if (vm.allCats.collectAsState().value.let { cats -> cats.keys.all { it.id == Category.NOCATID.toLong() } && cats.values.all { it.isEmpty() } }
    )
        EmptyCats()
    else {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(
                start = 12.dp,
                top = paddingValues.calculateTopPadding(),
                end = 12.dp,
                bottom = paddingValues.calculateBottomPadding()
            )
        ) {
            // The search row spans both columns and uses a fixed key that parent ids must not
            // reuse.
            item(key = -123, span = { GridItemSpan(2) }) {
                AnimatedVisibility(
                    visible = false,
                    enter = fadeIn()
                ) {
                    SearchViewCategory(modifier = Modifier, {}, {})
                }
            }
            // Each parent adds a header item, keyed by its id, that spans both columns. Its
            // children are added only when the parent is in expandsItems, and a divider item
            // follows every parent, expanded or not.
            parentCats.forEach { (parent, list) ->
                item(key = parent.id, span = { GridItemSpan(2) }, contentType = "hdr") {
                    CategoryItem(Modifier.padding(top = 12.dp), parent,navController)
                }
                if (vm.expandsItems.contains(parent))
                    // The last child spans both columns only when the child count is odd, so an
                    // unpaired item fills its own row. With three children, the third gets span 2.
                    // With four, every child gets span 1.
                    items(items = list, key = { it.id },
                        contentType = { "itm" },
                        span = {
                            GridItemSpan(if (list.last() == it && (list.size) % 2 == 1) 2 else 1)
                        }) { subCat ->
                        CategoryItem(Modifier, subCat,navController)
                    }
                // The footer has no key, so the grid keys it by position. animateItemPlacement
                // slides it over 250 ms as groups above it expand or collapse.
                item(span = { GridItemSpan(2) }, contentType = "ftr") {
                    AnimatedVisibility(
                        visible = true,
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateItemPlacement(
                                animationSpec = tween(
                                    durationMillis = 250
                                )
                            )
                    ) {
                        Divider(modifier = Modifier.padding(vertical = 8.dp))
                    }
                }
            }
        }
    }
}

@Composable
fun EmptyCats(vm: CategoryScreenVM = hiltViewModel()) {
    // Centers an illustration, a hint and a button vertically and horizontally on the screen. The
    // hint offers two choices: tap the button below to add default categories, or tap + to make
    // custom ones. The button asks the view model to add the defaults.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.err_no_note), contentDescription = null)
        Text(
            text = "اگه می خوای دسته بندی های پیشفرض واستون اضافه بشه روی دکمه زیر بزنید، یا" +
                    " برای ساخت دسته های دلخواهتون روی + در پایین، سمت چپ صفحه کلیک کنید."
        )
        WaveButton(text = "افزودن دسته های پیش فرض", onClick = {
            vm.addDefaultCats()
        })
    }
}
