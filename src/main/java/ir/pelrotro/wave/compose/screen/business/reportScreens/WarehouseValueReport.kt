/*
 * Builds the warehouse value report screen: a scaffold with a back-navigating top bar, a bottom
 * bar whose button opens a category search sheet, and a body that shows either a spinner or a list
 * headed by totals. Every composable here gets WarehouseValueVM from hiltViewModel(), so within
 * one navigation destination they all read and write the same instance. The sheet edits
 * selectedCategory, and its confirm button calls findWarehouseValue and then hides the sheet. The
 * body redraws from isProgress, listValue and sumValues. Categories are requested when the screen
 * enters composition.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical

/**
 * Entry composable for the report; navController is used here for back navigation and passed on to
 * the list rows.
 */
@Composable
fun WarehouseValueReport(
    navController: NavController,
    screenVM: WarehouseValueVM = hiltViewModel()
) {
    // The constant key means the fetch runs when this composable enters composition and is not
    // repeated on recomposition; it runs again only if the screen leaves composition and comes
    // back.
    LaunchedEffect(key1 = 1) {
        screenVM.fetchAllProductCategories()
    }
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = stringResource(id = R.string.inventory_analysis),
                onBackClick = {
                    navController.popBackStack()
                },
            )
        },
        bottomBar = {
            ValueReportBottomBar()
        },
        content = { paddingValues ->
            ContentWarehouse(paddingValues, navController)
        }
    )
    // The sheet is emitted after the Scaffold in the same parent and exists only while
    // isShowSearchBar is true, a flag set by the bottom bar and cleared by the sheet's close and
    // confirm actions.
    WaveAnimatedContent(screenVM.isShowSearchBar.value) {
        if (it) BottomSearchSheet()
    }
}

/**
 * The bottom bar has no actions; its only job is the button that opens the search sheet.
 */
@Composable
fun ValueReportBottomBar(
    screenVM: WarehouseValueVM = hiltViewModel()
) {
    BottomAppBar(
        actions = { },
        floatingActionButton = {
            FloatingActionButton(onClick = {
                screenVM.isShowSearchBar.value = true
            }) {
                Icon(Icons.Rounded.Search, null)
            }
        })
}

/**
 * Search sheet letting the user choose between all groups and one product category before running
 * the report.
 */
@Composable
fun BottomSearchSheet(
    screenVM: WarehouseValueVM = hiltViewModel()
) {
    // Kept as local remembered state rather than in the view model, so the dropdown starts closed
    // each time the sheet is composed again.
    val expanded = remember { mutableStateOf(false) }
    val categories = screenVM.productCategories.collectAsState().value
    // A null selectedCategory is the encoding of "all groups"; the two radio buttons below read
    // this one flag with opposite sense, so exactly one of them is always selected.
    val selectedAll = screenVM.selectedCategory.value == null
    // WarehouseFabButtons is the sheet's confirm action; onClose only hides the sheet and does not
    // run the query.
    BottomCard(Modifier, { WarehouseFabButtons() }, onClose = {
        screenVM.isShowSearchBar.value = false
    }) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // select group 
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .selectableGroup()
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                WaveRadioButtonVertical(
                    modifier = Modifier.weight(1f),
                    selected = selectedAll,
                    title = stringResource(id = R.string.all_groups),
                    icon = Icons.Rounded.DoneAll
                ) {
                    screenVM.selectedCategory.value = null
                }
                WaveRadioButtonVertical(
                    modifier = Modifier.weight(1f),
                    selected = selectedAll.not(),
                    title = stringResource(id = R.string.specific_group),
                    icon = Icons.Rounded.Done
                ) {
                    // Selecting "specific group" preselects the first category. If the category
                    // list is still empty, getOrNull returns null, so selectedAll stays true, this
                    // button stays unselected and no dropdown appears.
                    screenVM.selectedCategory.value = categories.getOrNull(0)
                }
            }
            // The category picker appears only while a specific category is selected.
            WaveAnimatedContent(selectedAll.not()) {
                if (it) {
                    WaveButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = screenVM.selectedCategory.value?.pcat_name ?: ""
                    ) {
                        expanded.value = true
                    }
                    DropdownMenu(expanded = expanded.value, onDismissRequest = {
                        expanded.value = false
                    }) {
                        // Forces right-to-left layout inside the menu items only, so
                        // TextAlign.Start places names against the right edge regardless of the
                        // device direction.
                        CompositionLocalProvider(
                            LocalLayoutDirection provides LayoutDirection.Rtl,
                        ) {
                            // Each category becomes one menu entry; picking it stores the category
                            // in the view model and closes the menu.
                            categories.forEach {
                                DropdownMenuItem(
                                    modifier = Modifier.padding(3.dp),
                                    text = {
                                        Text(
                                            text = it.pcat_name,
                                            modifier = Modifier.fillMaxWidth(),
                                            textAlign = TextAlign.Start
                                        )
                                    },
                                    onClick = {
                                        screenVM.selectedCategory.value = it
                                        expanded.value = false
                                    })
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Confirms the search: it asks the view model to compute values for the current selection, then
 * hides the sheet, in that order.
 */
@Composable
internal fun WarehouseFabButtons(
    screenVM: WarehouseValueVM = hiltViewModel()
) {
    FloatingActionButton(onClick = {
        screenVM.findWarehouseValue()
        screenVM.isShowSearchBar.value = false
    }) {
        Icon(Icons.Rounded.Done, null)
    }
}

/**
 * Shows a centered spinner while isProgress is true and the report list otherwise, so the list is
 * not composed at all during loading.
 */
@Composable
fun ContentWarehouse(paddingValues: PaddingValues, navController: NavController, screenVM: WarehouseValueVM = hiltViewModel()) {
    if (screenVM.isProgress.value) Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    } else {
        ValueList(paddingValues = paddingValues, navController = navController)
    }
}

/**
 * Lazy list whose first two entries are the totals card and a spacer, followed by one row per
 * report item.
 */
@Composable
fun ValueList(paddingValues: PaddingValues, navController: NavController, screenVM: WarehouseValueVM = hiltViewModel()) {
    val items = screenVM.listValue.collectAsState().value
    Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            item { HeaderCard() }
            item { Spacer(modifier = Modifier.height(16.dp)) }
            // Keys join the position and the item id, so duplicate ids cannot clash. For example,
            // two items with id 5 get keys "0-5" and "1-5". A key also changes when an item's
            // position shifts.
            itemsIndexed(items, key = { index, item -> "$index-${item.id}" }) { index, _ ->
                ItemContent(items, navController)(this, index)
            }
        }
    }
}

/**
 * Card of report totals read from sumValues under the keys "value", "buy", "sell" and "stock";
 * each row splits its width equally between label and figure.
 */
@Composable
internal fun HeaderCard(screenVM: WarehouseValueVM = hiltViewModel()) {
    WaveCard(modifier = Modifier
        .padding(7.dp)
        .fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.total_profit_all_warehouse_products),
                modifier = Modifier.weight(1f)
            )
            // When Extra.seRaghmBandi returns null for the looked-up total, the row shows the
            // not_detected text instead, and the same fallback is used in the rows below.
            Text(
                text = Extra.seRaghmBandi(screenVM.sumValues.get("value")) ?: stringResource(id = R.string.not_detected),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(id = R.string.purchase_value) + ":", modifier = Modifier.weight(1f))
            Text(
                text = Extra.seRaghmBandi(screenVM.sumValues.get("buy")) ?: stringResource(id = R.string.not_detected),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(id = R.string.sale_value) + ":", modifier = Modifier.weight(1f))
            Text(
                text = Extra.seRaghmBandi(screenVM.sumValues.get("sell")) ?: stringResource(id = R.string.not_detected),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(id = R.string.total_stock_products) + ":", modifier = Modifier.weight(1f))
            Text(
                text = Extra.seRaghmBandi(screenVM.sumValues.get("stock")) ?: stringResource(id = R.string.not_detected),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )
        }
        // trimIndent removes the template's leading and trailing blank lines and its shared
        // indentation, so only the note resource text is shown.
        Text(
            text = """
                        ${stringResource(id = R.string.total_stock_note)}
                    """.trimIndent(),
            modifier = Modifier
                .padding(7.dp)
                .fillMaxWidth()
        )
    }
}
