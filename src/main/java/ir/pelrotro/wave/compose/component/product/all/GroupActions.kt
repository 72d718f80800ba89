/*
 * Defines two composable dialogs for acting on a group of products. ChangeGroupPricesDialog hands
 * BottomCard three lambdas: a button that calls changeGroupPrices with the view model and context,
 * a dismiss that clears vm.isShowChangeGroupPricesDialog, and a right-to-left body holding
 * GroupPriceRoundingOptions. ChangeCatSelectedItemsDialog keeps a chosen category and a menu-open
 * flag in remembered state. A WaveButton opens a DropdownMenu filled by CategoryDropdownItems, and
 * confirming calls onChanged only once a category is chosen.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.WaveButton
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.screen.business.AllProductsScreenVM

@Composable
fun ChangeGroupPricesDialog(vm: AllProductsScreenVM = hiltViewModel()) {
    // This list is rebuilt on every recomposition and is not remembered; only its first entry is
    // read here, to seed roundExample.
    val roundNumbersExample = arrayListOf(
        "۱۲,۳۴۵,۶۷۸",
        "۱۲,۳۴۵,۶۷۰",
        "۱۲,۳۴۵,۶۰۰",
        "۱۲,۳۴۵,۰۰۰",
        "۱۲,۳۴۰,۰۰۰",
        "۱۲,۳۰۰,۰۰۰",
        "۱۲,۰۰۰,۰۰۰"
    )
    // Held in remember so the same MutableState holder reaches GroupPriceRoundingOptions on every
    // recomposition.
    val roundExample = remember { mutableStateOf(roundNumbersExample[0]) }
    // Read during composition because composition locals cannot be read inside the onClick lambda.
    val context = LocalContext.current

    BottomCard(
        {
            // The button has empty content, so it shows no icon or label of its own.
            FloatingActionButton(
                onClick = { changeGroupPrices(vm, context) },
                content = { }
            )
        },
        { vm.isShowChangeGroupPricesDialog.value = false },
        {
            // The rounding options are laid out right-to-left
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                GroupPriceRoundingOptions(vm, roundExample, roundNumbersExample)
            }
        }
    )
}

@Composable
fun ChangeCatSelectedItemsDialog(
    categories: List<ProductCat>,
    onClose: () -> Unit,
    onChanged: (ProductCat) -> Unit = {}

) {
    // Stays null until a category is stored; while null, confirm does nothing and the WaveButton
    // shows the fallback text.
    val selectedTargetCategory = remember { mutableStateOf<ProductCat?>(null) }
    // Set true by the WaveButton and false by the menu's dismiss; CategoryDropdownItems receives
    // the same holder.
    val isOpenApplyDropMenu = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // Keyed on onChanged so a new caller callback rebuilds the lambda; reading value
                // at click time uses the latest selection.
                IconButton(
                    onClick = remember(selectedTargetCategory,onChanged) {
                        { selectedTargetCategory.value?.let { onChanged(it) } }
                    },
                    content = { }
                )
            }
        },
        title = { },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "محصولات انتخاب شده به دسته زیر منتقل شوند")
                WaveButton(
                    Modifier.fillMaxWidth(),
                    selectedTargetCategory.value?.pcat_name ?: "انتخاب کنید.",
                    remember(isOpenApplyDropMenu) { { isOpenApplyDropMenu.value = true } }
                )
                DropdownMenu(
                    expanded = isOpenApplyDropMenu.value,
                    onDismissRequest = remember(isOpenApplyDropMenu) { { isOpenApplyDropMenu.value = false } }
                ) {
                    // Receives the same state holders that drive the WaveButton label and the
                    // menu's expansion.
                    CategoryDropdownItems(categories,selectedTargetCategory,isOpenApplyDropMenu)
                }
            }
        }
    )
}
