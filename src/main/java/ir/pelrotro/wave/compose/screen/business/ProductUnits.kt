/*
 * Shows a screen listing product units with a bottom sheet for editing a unit's name. The three
 * composables that take a default ProductUnitVM call hiltViewModel() without arguments, so they
 * share one instance from the screen's owner. That instance holds the unit list, the selected unit
 * and the isShowBottomBar flag, which connects the add button, the sheet and the save button.
 * Loading starts once, when the screen enters composition.
 */
package ir.pelrotro.wave.compose.screen.business

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent

@Composable
fun ProductUnits(
    navController: NavController,
    vm: ProductUnitVM = hiltViewModel()
) {
    // Keyed on Unit, so the fetch runs once when the screen is first composed and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        vm.findAllProductUnits()
    }
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = "مدیریت واحدها",
                onBack = {
                    navController.popBackStack()
                })
        },
        bottomBar = { UnitsBottomBar() },
        content = {
            ContentUnits(paddingValues = it)
        }
    )
    // The sheet appears only while isShowBottomBar is true; the add button sets it to true, and
    // both dismissing and a successful save set it back to false.
    WaveAnimatedContent(targetState = vm.isShowBottomBar.value) {
        if (it) {
            BottomCard(
                title = { Text(text = "ویرایش واحد") },
                onDismiss = {
                    vm.isShowBottomBar.value = false
                },
                content = {
                    FabButtons(vm = vm)
                }
            )
        }
    }
}

@Composable
fun ContentUnits(
    paddingValues: PaddingValues,
    vm: ProductUnitVM = hiltViewModel()
) {
    // Collecting as state recomposes the list whenever the view model emits a new list, for
    // example after the initial fetch completes.
    val list = vm.listProductUnits.collectAsState().value
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            itemsIndexed(list, key = { index, _ -> index }) { _, item ->
                ProductUnitItem(productUnit = item, vm = vm)
            }
        }
    }
}

@Composable
internal fun FabButtons(vm: ProductUnitVM = hiltViewModel()) {
    val context = LocalContext.current
    FloatingActionButton(
        onClick = {
            // An empty title is rejected; a missing name is saved as is
            if (vm.selectedProductUnit.value?.name?.isEmpty() == true) {
                // The flag is left unchanged here, so the sheet stays open and the user can
                // correct the title.
                Toast.makeText(context, "عنوان نمی تواند خالی باشد", Toast.LENGTH_LONG).show()
            } else {
                // The update is issued before the sheet is hidden, so the save is triggered even
                // though the sheet leaves composition.
                vm.updateNameProductUnit()
                vm.isShowBottomBar.value = false
            }
        }
    ) {
        Icon(imageVector = Icons.Default.Check, contentDescription = null)
    }
}

@Composable
fun UnitsBottomBar(
    vm : ProductUnitVM = hiltViewModel()
) {
    // The actions slot is empty, so the floating button is the bar's only control.
    BottomAppBar(
        actions = {

        },
        floatingActionButton = {
            FloatingActionButton(onClick = {
                vm.isShowBottomBar.value = true
            }) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
        })
}
