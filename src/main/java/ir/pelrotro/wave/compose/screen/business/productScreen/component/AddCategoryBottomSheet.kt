/*
 * A Compose bottom sheet creates or edits a product category, keeping its name, icon name and
 * color in saveable state and checking the name against the repository for duplicates. Saving goes
 * through submitCategory, which writes the category, resets the inputs and reports success through
 * onClose. Deleting runs on an IO coroutine through deleteCat, which refuses while products still
 * use the category and asks the caller to open the move dialog. After a target is chosen there,
 * applySelectedCat moves the products and runs deleteCat again; toasts are posted through
 * MainScope because these helpers run off the main thread.
 */
package ir.pelrotro.wave.compose.screen.business.productScreen.component

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard
import ir.pelrotro.wave.compose.component.core.IconSelector
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.business.ProductCat
import ir.pelrotro.wave.compose.roomRepository.ProductRepository
import ir.pelrotro.wave.compose.screen.business.productScreen.component.all.ChangeCatSelectedItemsDialog
import ir.pelrotro.wave.compose.util.pressClickEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Composable
fun AddCategoryBottomSheet(
    productRepository: ProductRepository,
    onClose: (success: Boolean) -> Unit
) {
    // Add mode reuses edit mode with a null category and no other categories, so the delete button
    // and the move dialog never appear.
    EditCategoryBottomSheet(
        editCat = null,
        productRepository = productRepository,
        allCats = emptyList(),
        onClose = onClose
    )
}

@Composable
fun EditCategoryBottomSheet(
    editCat: ProductCat? = null,
    productRepository: ProductRepository,
    allCats: List<ProductCat>,
    onClose: (success: Boolean) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val showCatDialog = remember { mutableStateOf(false) }
    // The starting values come from editCat, or from the defaults "cat_ic_3_1119" and -11125120,
    // which submitCategory writes back after saving.
    val name = rememberSaveable { mutableStateOf(editCat?.pcat_name.orEmpty()) }
    val icon = rememberSaveable { mutableStateOf(editCat?.pcat_icon ?: "cat_ic_3_1119") }
    val color = rememberSaveable { mutableIntStateOf(editCat?.pcat_color ?: -11125120) }
    // derivedStateOf re-runs only when name.value changes, so the repository lookup happens once
    // per edit of the name rather than on every recomposition.
    val nameError by remember {
        derivedStateOf {
            val currentItemName = name.value
            // The category's own current name is excluded, so editing "Tea" without renaming gives
            // no error, while typing "Coffee" when a "Coffee" category exists gives the duplicate
            // message.
            if (currentItemName != editCat?.pcat_name && productRepository.findCategoriesByName(currentItemName).isNotEmpty()) {
                context.resources.getString(R.string.category_name_duplicate)
            } else {
                null
            }
        }
    }
    val showIconPicker = remember { mutableStateOf(false) }

    // showCatDialog is set only by the delete callbacks, and the dialog is shown only in edit
    // mode.
    if (showCatDialog.value && editCat != null) {
        ChangeCatSelectedItemsDialog(
            allCats,
            { showCatDialog.value = false },
            onChanged = { slctdCat ->
                showCatDialog.value = false
                coroutineScope.launch(Dispatchers.IO) {
                    applySelectedCat(
                        productRepository,
                        slctdCat,
                        editCat,
                        context,
                        onClose,
                        showCatDialog
                    )
                }
            }
        )
    }

    // runBlocking holds the calling thread until the write finishes, so onClose(true) has run
    // before the click handler returns.
    val onSubmit: () -> Unit = {
        runBlocking {
            submitCategory(
                editCat,
                name,
                icon,
                color,
                productRepository,
                onClose
            )
        }
    }

    BottomCard(
        fabButtons = {
            FloatingActionButton(
                onClick = {
                    if (name.value.isEmpty()) {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.quantity_cannot_be_empty),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (nameError == null) {
                        onSubmit()
                    }
                }
            ) {
                Icon(Icons.Rounded.Done, "done")
            }
            if (editCat != null) {
                // The delete button exists only when an existing category is being edited.
                FloatingActionButton(
                    onClick = {
                        coroutineScope.launch(Dispatchers.IO) {
                            // a category that still has products opens the move dialog instead
                            deleteCat(productRepository, editCat, context) { inUse ->
                                if (inUse) showCatDialog.value = true else onClose(true)
                            }
                        }
                    },
                    containerColor = MaterialTheme.colorScheme.tertiary,
                    contentColor = MaterialTheme.colorScheme.onTertiary
                ) {
                    Icon(Icons.Rounded.Delete, "done")
                }
            }
        },
        onClose = { onClose(false) },
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The stored icon is a drawable name, which getIdentifier turns into a resource id
            // inside the named package.
            Icon(
                painterResource(
                    LocalContext.current.resources.getIdentifier(
                        icon.value,
                        "drawable",
                        "ir.pelrotro.mowj",
                    )
                ),
                contentDescription = "نماد",
                modifier = Modifier
                    .size(46.dp)
                    .padding(top = 12.dp)
                    .pressClickEffect { showIconPicker.value = true },
                tint = if (color.value != -11125120) Color(color.value) else LocalContentColor.current
            )
            Spacer(Modifier.width(7.dp))
            WaveTextField(
                value = name.value,
                onValueChange = { value -> name.value = value },
                placeholder = stringResource(R.string.title_placeholder),
                supportingText = { Text(text = nameError ?: "") },
                isError = nameError != null,
                checkMark = true,
            )
        }
    }

    if (showIconPicker.value) {
        IconSelector(icon.value, color.value, { slctdIcon, slctdColor ->
            if (slctdIcon != "") {
                icon.value = slctdIcon
                color.value = slctdColor
            }
            showIconPicker.value = false
        })
    }
}

internal suspend fun deleteCat(
    productRepository: ProductRepository,
    cat: ProductCat,
    context: Context,
    done: (inUse: Boolean) -> Unit
) {
    // While any product references this category, nothing is deleted and done(true) tells the
    // caller to offer moving the products.
    if (productRepository.countProductWithCategoryId(cat.id) > 0) {
        // MainScope dispatches to the main thread, which Toast needs while this function runs on
        // Dispatchers.IO.
        MainScope().launch {
            Toast.makeText(
                context,
                "♻️ " + context.resources.getString(R.string.move_or_delete_products_first),
                Toast.LENGTH_SHORT
            ).show()
        }
        // done is called right away on the calling thread, without waiting for the toast
        // coroutine.
        done(true)
        return
    }

    // Deletion happens only when the product count is zero, and a toast with the category's name
    // then confirms it.
    productRepository.deleteProductCat(cat)
    MainScope().launch {
        Toast.makeText(
            context,
            context.resources.getString(R.string.category2) +
                    " " + cat.pcat_name + " " +
                    context.resources.getString(R.string.deleted2),
            Toast.LENGTH_SHORT
        ).show()
    }
    // done(false) tells the caller the category is gone, which in both call sites closes the sheet
    // with success.
    done(false)
}

/** Moves the products of rmvCat into slctdCat, then deletes rmvCat. */
private suspend fun applySelectedCat(
    productRepository: ProductRepository,
    slctdCat: ProductCat,
    rmvCat: ProductCat,
    context: Context,
    onClose: (Boolean) -> Unit,
    showChangeDialog: MutableState<Boolean>
) {
    // The products are moved first so that the count check in deleteCat sees zero; if products
    // still remain, the callback reopens the dialog instead of closing.
    productRepository.updateProductsCategory(slctdCat.id, rmvCat.id)
    deleteCat(productRepository, rmvCat, context) { itemsExist ->
        if (itemsExist) showChangeDialog.value = true else onClose(true)
    }
}

/** Saves the category (a new one when editCat is null), resets the inputs and closes the sheet. */
private suspend fun submitCategory(
    editCat: ProductCat?,
    newCategoryName: MutableState<String>,
    newCategoryIcon: MutableState<String>,
    newCategoryColor: MutableIntState,
    productRepository: ProductRepository,
    onClose: (Boolean) -> Unit
) {
    // The id is 0L for a new category and editCat's id otherwise, and both cases go through the
    // same addNewCategory call.
    productRepository.addNewCategory(
        ProductCat(
            id = editCat?.id ?: 0L,
            pcat_name = newCategoryName.value,
            pcat_icon = newCategoryIcon.value,
            pcat_color = newCategoryColor.intValue
        )
    )
    // The inputs return to the same defaults used at creation, so reused state starts empty.
    newCategoryName.value = ""
    newCategoryIcon.value = "cat_ic_3_1119"
    newCategoryColor.intValue = -11125120
    onClose(true)
}
