/*
 * Builds two Material 3 bottom app bars for the product list screen. Both read and write state
 * held in AllProductsScreenVM. AllPrdBottomBar uses a saved step counter, advanced by a coroutine,
 * to bring its controls in one at a time; its buttons set view model flags or navigate to the
 * add-product route. SelectInvoiceBottomBar shows the basket's item count and sum, and sets a flag
 * for a bottom sheet.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM

import kotlinx.coroutines.delay

@Composable
fun AllPrdBottomBar(navController: NavController, vm: AllProductsScreenVM = hiltViewModel()) {
    // rememberSaveable keeps the counter across configuration changes, so a rotation does not
    // replay the reveal.
    val steps = rememberSaveable {
        mutableIntStateOf(0)
    }

    // Reveals the bar's buttons one after another
    LaunchedEffect(steps.intValue) {
        // The effect is keyed on the counter, so each increment cancels this coroutine and starts
        // a new one. The value rises by one about every 300 ms: 1 at 300, 2 at 600, 3 at 900. At
        // 10 the loop body is skipped and nothing more runs.
        while (steps.intValue < 10) {
            delay(300)
            steps.intValue++
        }
    }

    BottomAppBar(
        actions = {
            WaveAnimatedContentScale(targetState = steps.intValue > 0, isFade = true) {
                // The thresholds >0, >1 and >2 fix the order in which the three controls appear.
                if (it) DisplayModeButton(vm)
            }
            WaveAnimatedContentScale(targetState = steps.intValue > 1, isFade = true) {
                if (it) CheckModeButton(vm)
            }
        },
        floatingActionButton = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                WaveAnimatedContentScale(targetState = steps.intValue > 2, isFade = true) {
                    if (it) Icon(
                        imageVector = Icons.Filled.CreateNewFolder,
                        contentDescription = "add category",
                        modifier = Modifier
                            .padding(7.dp)
                            .clickable {
                                // This only sets the flag to true; nothing in this bar sets it
                                // back to false.
                                vm.isShowCatSheet.value = true
                            }
                    )
                }
                // The spacer is outside the animated block, so the gap stays reserved before the
                // icon shows.
                Spacer(Modifier.width(21.dp))
                FloatingActionButton(onClick = {
                    navController.navigate(route = "add_new_product")
                }, content = {
                    fabContent()
                })
            }

        }
    )
}

@Composable
private fun CheckModeButton(vm: AllProductsScreenVM) {
    // Each click flips the flag, and the animated content switches its icon to match the new
    // value.
    IconButton(onClick = {
        vm.isShowCheckBox.value = !vm.isShowCheckBox.value
    }) {
        WaveAnimatedContent(targetState = vm.isShowCheckBox.value, isFade = true) {
            checkModeContent(it)
        }
    }
}

@Composable
private fun DisplayModeButton(vm: AllProductsScreenVM) {
    IconButton(onClick = {
        vm.isShowModeDialog.value = true
    }) {
        // The animation key is the value derived from the mode, so it animates only when that
        // derived value changes.
        WaveAnimatedContent(
            targetState = vm.prdShowModeCoulumns(vm.prdShowMode.intValue), isFade = true
        ) {
            displayModeContent(it)
        }
    }
}

@Composable
fun SelectInvoiceBottomBar(vm: AllProductsScreenVM = hiltViewModel()) {
    BottomAppBar(
        actions = {
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                // The basket size is followed by a fixed unit label.
                Text(
                    text = vm.basket.size.toString() + " قلم ",
                    style = MaterialTheme.typography.labelMedium
                )
                // The sum is recalculated on every recomposition and animates whenever the result
                // differs.
                WaveAnimatedContent(targetState = vm.calcSumBasket(), isFade = true) {
                    sumContent(it)
                }
            }
        },
        floatingActionButton = {
            TextButton(onClick = {
                vm.isShowBottomSheet.value=true
            }) {
                selectInvoiceContent()
            }
        }
    )
}
