/*
 * Builds the warehouse value report screen: a scaffold with a top bar, a bottom bar with a search
 * button, and a body that shows either a loading spinner or the value list. A category search
 * sheet appears over it whenever the view model's isShowSearchBar flag is set. Every composable
 * gets its view model from hiltViewModel(), which returns the instance scoped to the current
 * navigation entry, so they all read and write the same state. Category loading starts once, on
 * first composition. From then on, the screen only reacts to the view model's state values and
 * flows.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.model.business.WareHouseValue

@Composable
fun WarehouseValueReport(navController: NavController, vm: WarehouseValueVM = hiltViewModel()) {
    // The constant key means this effect runs on first composition and is not restarted by
    // recomposition; it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(1) {
        vm.fetchAllProductCategories()
    }

    Scaffold(topBar = {
        SimpleTopBar(
            title = "تحلیل موجودی انبار",
            onNavBack = { navController.warehouseNavBack() }
        )
    }, bottomBar = {
        ValueReportBottomBar()
    }, content = {
        ContentWarehouse(paddingValues = it)
    })
    // Shown and hidden purely from vm.isShowSearchBar, so opening the sheet is done by setting
    // that flag elsewhere, and dismissing it clears the flag.
    WaveAnimatedContent(isVisible = vm.isShowSearchBar.value) { BottomSearchSheet() }
}

@Composable
fun ValueReportBottomBar(vm: WarehouseValueVM = hiltViewModel()) {
    BottomAppBar(actions = {
    }, floatingActionButton = {
        FloatingActionButton(onClick = {
            valueReportFabClick(vm)
        }, content = {
            Icon(Icons.Rounded.Search, "search")
        })
    })
}

@Composable
fun BottomSearchSheet(vm: WarehouseValueVM = hiltViewModel()) {
    // This flag lives only while the sheet is in composition, so it resets to false each time the
    // sheet is reopened.
    val btnChecker = remember {
        mutableStateOf(false)
    }

    val list = vm.productCategories.collectAsState().value
    // True when no category is chosen, which selects the all-groups option; choosing a specific
    // group makes it false and reveals the category search content below.
    val catSelected = (vm.selectedCategory.value == null)
    BottomCard(sheetTitle = { Text("جستجو در گروه") }, onDismiss = {
        vm.isShowSearchBar.value = false
    }) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(
                modifier = Modifier
                    .selectableGroup()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both radio buttons share weight 1, so each takes half of the row's width.
                val weightModifier = Modifier.weight(1f)
                WaveRadioButtonVertical(
                    modifier = weightModifier,
                    selected = catSelected,
                    text = "همه گروه\u200cها",
                    onClick = { selectAllCategories(vm) },
                    imageVector = Icons.Rounded.DoneAll,
                )
                WaveRadioButtonVertical(
                    modifier = weightModifier,
                    selected = catSelected.not(),
                    text = "گروه خاص",
                    imageVector = Icons.Rounded.Done,
                    onClick = { selectCategoryGroup(vm, list) }
                )
            }
            // Only shown while a category is selected, so the search content stays collapsed in
            // the all-groups case.
            WaveAnimatedContent(isVisible = catSelected.not()) {
                categorySearchContent(
                    vm = vm,
                    btnChecker = btnChecker,
                    list = list
                )
            }
        }
    }
}


/**
 * Starts the warehouse value search first and then closes the sheet by clearing the shared
 * visibility flag.
 */
@Composable
private fun FabButtons(vm: WarehouseValueVM = hiltViewModel()) {
    FloatingActionButton(
        onClick = {
            vm.findWarehouseValue()
            vm.isShowSearchBar.value = false
        },
        content = {
            Icon(Icons.Rounded.Done, "done")
        }
    )
}


@Composable
fun ContentWarehouse(paddingValues: PaddingValues, vm: WarehouseValueVM = hiltViewModel()) {
    // While vm.isProgress is true, the list is replaced by a centred spinner; once it is false,
    // ValueList is composed and starts collecting the values.
    if (vm.isProgress.value) Box(
        Modifier
            .fillMaxSize()
            .padding(16.dp), Alignment.Center
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
    else ValueList(paddingValues)
}

@Composable
fun ValueList(paddingValues: PaddingValues, vm: WarehouseValueVM = hiltViewModel()) {
    // Recomposes whenever the listValue flow emits, so the rows always reflect the latest search
    // result.
    val warehouseItem = vm.listValue.collectAsState().value
    Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            item {
                HeaderCard()
            }
            item {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .drawBehind {
                            // The rectangle has the box's own size but its top edge is 16 pixels
                            // above the box, so the blue band rises into the space above; the 20dp
                            // top padding below pushes the label down inside it.
                            drawRect(color = Color.Blue, topLeft = Offset(0f, -16f), size = size)
                        }
                        .padding(top = 20.dp), contentAlignment = Alignment.Center
                ) {
                    Text(text = "محصولات:", color = Color.White)
                }
            }
            // Each row's key is its "uid" entry. A missing uid throws at the !! assertion, and two
            // items sharing a uid make LazyColumn reject the duplicate key. The displayed position
            // is 1-based, so index 0 is shown as 1.
            itemsIndexed(warehouseItem, key = {position: Int, item: WareHouseValue -> item.value["uid"]!!}) { position, value: WareHouseValue ->
                ValueItem(position = position + 1, value = value)
            }
        }
    }

}

/**
 * Shows four totals read from vm.sumValues under the keys "value", "buy", "sell" and "stock", each
 * in a two-column row with equal weights.
 */
@Composable
private fun HeaderCard(vm: WarehouseValueVM = hiltViewModel()) {
    WaveCard(
        modifier = Modifier
            .padding(7.dp)
            .fillMaxWidth(),
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Text("سود فروش کل کالاهای انبار(بر اساس قیمت اول محصولات):", modifier = Modifier.weight(1f))
            // Extra.seRaghmBandi may return null, for example when the key is absent from
            // sumValues, and then the fixed fallback text is shown instead of a number.
            Text(Extra.seRaghmBandi(vm.sumValues["value"]) ?: "خطا۲", modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold)
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Text("ارزش خرید:", modifier = Modifier.weight(1f))
            Text(Extra.seRaghmBandi(vm.sumValues["buy"]) ?: "خطا۲", modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold)
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Text("ارزش فروش:", modifier = Modifier.weight(1f))
            Text(Extra.seRaghmBandi(vm.sumValues["sell"]) ?: "خطا۲", modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold)
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Text("مجموع موجودی محصولات:", modifier = Modifier.weight(1f))
            Text(Extra.seRaghmBandi(vm.sumValues["stock"]) ?: "خطا۲", modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold)
        }
        // A static footnote under the totals explaining how the stock total should be read; it
        // does not depend on any view model state.
        Text(
            "مجموع موجودی محصولات برای کاربرانی که تمامی محصولاتشان یک واحد دارد کاربرد دارد.\n" +
                    "این محاسبات شامل خدمات نمی شود", modifier = Modifier
                .padding(7.dp)
                .fillMaxWidth()
        )
    }
}
