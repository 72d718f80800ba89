/*
 * Shows the bottom bar of the customer list. Its three action icons fade in one at a time, driven
 * by a saved step counter, and a floating button opens the add-customer screen. The PDF and Excel
 * icons only set dialog flags on the view model, so whatever observes those flags must show the
 * dialogs. The sort icon switches the view model's sort order, saves it through Setting and runs
 * the customer search again.
 */
package ir.pelrotro.wave.compose.component.customer

import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FormatListNumbered
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.SortByAlpha
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomerBottomBar(
    navController: NavController,
    vm: AllCustomersScreenVM = hiltViewModel()
) {
    // The context is read here during composition because the click lambdas that need it for Toast
    // and Setting cannot read a composition local themselves.
    val context = LocalContext.current
    // Reveals the action buttons one after another
    val steps = rememberSaveable { mutableIntStateOf(0) }
    // The effect is keyed on the counter, so each increment cancels and relaunches it. From 0, the
    // count reaches 1, 2 and 3 at about 300, 600 and 900 ms, and stops at 10 after about 3 s.
    // Because the counter is saveable, a recreated screen keeps 10 and shows every icon at once
    // with no replay.
    LaunchedEffect(steps.intValue) {
        while (steps.intValue < 10) {
            delay(300)
            steps.intValue++
        }
    }
    // The floating button is not part of the staged reveal and is always shown. Its route string
    // must match a destination registered in the navigation graph.
    BottomAppBar(
        actions = {
            WaveAnimatedContentScale(visible = steps.intValue > 0, withFade = true) {
                // The button is composed only while the lambda's flag is true.
                if (it) {
                    // This only sets the PDF dialog flag to true, and nothing here clears it.
                    IconButton(
                        onClick = {vm.isShowExportPdfDialog.value=true},
                        content = { Icon(Icons.Default.PictureAsPdf, null, tint = Color.Red) }
                    )
                }
            }
            WaveAnimatedContentScale(visible = steps.intValue > 1, withFade = true) {
                if (it) {
                    // Like the PDF button, this only raises the Excel dialog flag.
                    IconButton(
                        onClick = { vm.isShowExcelDialog.value=true},
                        content = { Icon(
                            Icons.Default.GridOn,
                            null,
                            tint = Color(0xff009a00)
                        ) }
                    )
                }
            }
            WaveAnimatedContentScale(visible = steps.intValue > 2, withFade = true) {
                if (it) {
                    // After either branch, the new order's stored value is persisted and the
                    // search runs again, so the next launch and the current list both use it.
                    IconButton(
                        onClick = {
                            if (vm.sortListCustomer.value == AllCustomersScreenVM.Companion.SortBy.CODE){
                                // From CODE the order switches to ALPHA, and a short toast names
                                // the new order.
                                vm.sortListCustomer.value = AllCustomersScreenVM.Companion.SortBy.ALPHA
                                Toast.makeText(
                                    context,
                                    "مرتب سازی براساس حروف الفبا",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }else{
                                // Any order other than CODE switches back to CODE, so repeated
                                // taps alternate between the two.
                                vm.sortListCustomer.value = AllCustomersScreenVM.Companion.SortBy.CODE
                                Toast.makeText(
                                    context,
                                    "مرتب سازی براساس کد اشتراک",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            Setting(context).setOrderCustomer(vm.sortListCustomer.value.value)
                            vm.searchCustomers()
                        },
                        content = {
                            WaveAnimatedContent(
                                condition = vm.sortListCustomer.value == AllCustomersScreenVM.Companion.SortBy.CODE
                            ) {
                                // The icon shows the current order: a numbered list while sorting
                                // by code, and letters otherwise.
                                if (it) {
                                    Icon(
                                        Icons.Default.FormatListNumbered,
                                        null
                                    )
                                } else {
                                    Icon(
                                        Icons.Default.SortByAlpha,
                                        null
                                    )
                                }
                            }
                        }
                    )
                }
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    navController.navigate("AddCustomer")
                },
                content = { Icon(Icons.Default.Add, null) }
            )
        },
    )
}
