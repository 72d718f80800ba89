/*
 * Composable category pickers that open the category screen and take its result back through the
 * saved state of a back stack entry. CategorySelector and CategoryMultiSelector each add a
 * destination-changed listener to the NavController while they are in composition, and remove it
 * on dispose. When the listener fires, it reads the result key, removes it so the result is
 * delivered once, and passes the value to onCategorySelect. Both draw through CategoryButton,
 * which shows the label, the category icon and a close icon that clears the selection with null.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.compose.model.common.Category

@Composable
fun CategorySelector(
    modifier: Modifier = Modifier,
    category: Category?,
    catType: Int,
    catMode: Int = KEYS.CAT_MODE_FULLMANAGEwithSELCT_ICON,
    navController: NavController,
    onCategoryClick: (() -> Unit)? = null,
    onCategorySelect: (Int?) -> Unit,
) {
    // The back stack entry this selector opened the category screen from, until it is back there
    val pickedFrom = rememberSaveable { mutableStateOf<String?>(null) }
    // Picks up the category id left in the saved state by the category screen
    DisposableEffect(navController) {
        val listener =
            NavController.OnDestinationChangedListener { controller, _, _ ->
                val backStackEntry = controller.currentBackStackEntry
                val savedStateHandle = backStackEntry?.savedStateHandle
                // The listener only reacts when the current entry is the one recorded at
                // navigation time, so results that land on other entries are ignored. Clearing
                // pickedFrom right after stops a later change from taking the result again.
                if (backStackEntry?.id != pickedFrom.value) return@OnDestinationChangedListener
                pickedFrom.value = null
                savedStateHandle?.let { handle ->
                    val catIdRaw = handle.get<Any?>("catId")
                    // The id is accepted as Int, Long or String. A Long is narrowed with toInt, a
                    // non-numeric String makes toInt throw, and any other type gives null, so
                    // nothing is selected.
                    val catId: Int? = when (catIdRaw) {
                        is Int -> catIdRaw
                        is Long -> catIdRaw.toInt()
                        is String -> catIdRaw.toInt()
                        else -> null
                    }
                    if (catId != null) {
                        // The key is removed before the callback, so a later destination change on
                        // this entry finds nothing and does not select again.
                        handle.remove<Any?>("catId")
                        onCategorySelect(catId)
                    }
                }
            }

        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    val displayText = category?.name ?: "بدون دسته"

    val modifierWithTag = Modifier.sentryTag("CategorySelector").then(modifier)
    CategoryButton(
        name = displayText,
        categoryForIcon = category,
        modifier = modifierWithTag,
        showRemoveIcon = category != null,
        onRemove = {
            onCategoryClick?.invoke()
            onCategorySelect(null)
        },
        onClick = {
            onCategoryClick?.invoke()
            pickedFrom.value = navController.currentBackStackEntry?.id
            navController.navigate("AllTransactionCategory?mode=$catMode&type=$catType")
        }
    )
}

@Composable
fun CategoryMultiSelector(
    categories: List<Category>?,
    catType: Int,
    catMode: Int = KEYS.CAT_MODE_onlyMultiSelect,
    modifier: Modifier = Modifier,
    navController: NavController,
    onCategorySelect: (String?) -> Unit,
) {
    // Picks up the selected category ids left in the saved state by the category screen
    DisposableEffect(navController) {
        val listener =
            NavController.OnDestinationChangedListener { controller, _, _ ->
                val backStackEntry = controller.currentBackStackEntry
                val savedStateHandle = backStackEntry?.savedStateHandle
                // Unlike the single selector, there is no entry check here. Any destination change
                // whose current entry holds a non-blank catsId delivers it.
                savedStateHandle?.let { handle ->
                    val catIdRaw = handle.getStateFlow<String?>("catsId", null).value
                    if (!catIdRaw.isNullOrBlank()) {
                        handle.remove<String?>("catsId")
                        onCategorySelect(catIdRaw)
                    }
                }
            }

        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    val displayText = if (categories.isNullOrEmpty()) {
        "همه دسته ها"
    } else {
        // Each name gets a trailing comma, and the substring drops the last one. For example,
        // names A and B give "A,B," and then "A,B". The list is non-empty here, so the comma
        // always exists.
        val joined = categories.fold("") { acc, item -> "$acc${item.name}," }
        joined.substring(0, joined.lastIndexOf(","))
    }
    // Only the first category's icon stands for the whole selection.
    val firstCategory = categories?.getOrNull(0)
    val modifierWithTag = Modifier.sentryTag("CategoryMultiSelector").then(modifier)
    CategoryButton(
        name = displayText,
        categoryForIcon = firstCategory,
        modifier = modifierWithTag,
        showRemoveIcon = !categories.isNullOrEmpty(),
        onRemove = {
            onCategorySelect(null)
        },
        onClick = {
            navController.navigate("AllTransactionCategory?mode=$catMode&type=$catType")
        }
    )
}

@Composable
fun CategoryButton(
    name: String,
    categoryForIcon: Category?,
    modifier: Modifier = Modifier,
    showRemoveIcon: Boolean,
    onRemove: () -> Unit,
    onClick: () -> Unit,
) {
    val modifierWithTag = Modifier.sentryTag("CategoryButton").then(modifier)
    // Names longer than 25 characters keep at most 30 characters plus " ...". For example, 28
    // characters stay whole with " ..." added, and 40 characters are cut to 30.
    val truncatedName = if (name.length > 25) {
        name.take(30) + " ..."
    } else {
        name
    }
    WaveButton(
        modifier = modifierWithTag,
        text = truncatedName,
        leftIcon = {
            CategoryIcon(slctdCat = categoryForIcon)
        },
        rightIcon = {
            WaveAnimatedContentScale (
                targetState = showRemoveIcon
            ){ state ->
                if (state) {
                    // Tapping the close icon calls onRemove. In CategorySelector that runs
                    // onCategoryClick first and then selects null.
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "حذف",
                        modifier = Modifier.sentryTag("CategoryButton").clickable { onRemove() },
                    )
                }
            }
        },
        onClick = { onClick() },
    )
}
