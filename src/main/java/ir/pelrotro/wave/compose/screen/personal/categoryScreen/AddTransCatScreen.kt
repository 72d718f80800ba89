/*
 * Composable screen for creating or editing a transaction category: a bottom card holds a name
 * field with voice input, a cost/income/both selector and an optional parent-category picker, with
 * save and delete floating buttons. Every composable here reads the same AddTransCatScreenVM
 * uiState; hiltViewModel() called within one navigation entry returns one shared instance, so
 * Content, FabButtons and IconPicker see the screen's state. User actions go through the view
 * model's update calls, the new uiState triggers recomposition, and uiState flags decide which
 * dialogs appear. For an existing category, setEditCat runs once on first composition, before any
 * edits are made.
 */
package ir.pelrotro.wave.compose.screen.personal.categoryScreen

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.SwapVert
import androidx.compose.material.icons.rounded.Title
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.saveable.rememberSaveable
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController
import ir.pelrotro.wave.compose.component.core.CategoryButton
import ir.pelrotro.wave.compose.component.core.CategoryIcon
import ir.pelrotro.wave.compose.component.core.IconSelector
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.addCat.RemoveCatDialog
import ir.pelrotro.wave.compose.screen.personal.categoryScreen.component.addCat.TransferHelpDialog
import ir.pelrotro.wave.compose.util.voiceIntent

/**
 * Entry point of the screen: a null catId opens an empty form for a new category, and a non-null
 * catId is passed to setEditCat to edit that category.
 */
@Composable
fun AddTransCatScreen(
    catId: Long? = null,
    navController: NavController,
    pageVM: AddTransCatScreenVM = hiltViewModel()
) {
    val uiState by pageVM.uiState.collectAsState()

    // The reserved no-category id cannot be edited, so the screen pops itself and returns before
    // it registers any effect or draws any UI.
    if (catId?.toInt() == Category.NOCATID) {
        navController.popBackStack()
        return
    }

    // rememberSaveable keeps this flag through activity recreation, so setEditCat runs at most
    // once per screen visit instead of again on state the user has already changed.
    val inited = rememberSaveable {
        mutableStateOf(false)
    }

    // With a Unit key the effect starts only when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        if (!inited.value) {
            inited.value = true
            if (catId != null) pageVM.setEditCat(catId)
        }
    }

    // Both dialogs are driven only by uiState flags; the remove dialog also gets catId and the
    // NavController so it can act on the category and leave the screen.
    if (uiState.showRemoveDialog) RemoveCatDialog(navController, catId)
    if (uiState.showTransferTransHelp) TransferHelpDialog()

    BottomCardForNavController(
        content = {
            Content(
                navController = navController
            )
        },
        onClose = {
            navController.popBackStack()
        },
        fabButtons = {
            FabButtons(
                controller = navController
            )
        }
    )

    // showChangeDialog is set by tapping the icon in IconPicker. An empty result leaves the icon
    // name and color as they were, and the dialog flag is cleared in both cases.
    if (uiState.showChangeDialog)
        IconSelector(defaultIcon = uiState.iconName, defaultColor = uiState.iconColor) { res, color ->
            if (res != "") {
                pageVM.updateIconName(res)
                pageVM.updateIconColor(color)
            }
            pageVM.updateShowChangeDialog(false)
        }
}

/**
 * Form body: it wires the title, type selector, subcategory checkbox and parent picker to the view
 * model, and hosts the snackbar used for validation messages.
 */
@Composable
private fun Content(
    vm: AddTransCatScreenVM = hiltViewModel(),
    navController: NavController
) {
    val uiState by vm.uiState.collectAsState()

    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // cat Content
        (Column(
            modifier = Modifier
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //  name
            Title(
                title = uiState.name,
                onValueChange = { new: String ->
                    vm.updateName(new)
                }
            )
            //     types
            TransTypes(vm = vm)
            //      hasParent
            WaveCheckbox(
                text = stringResource(R.string.subcategory_of_another_category),
                checked = uiState.hasParent,
                onCheckedChange = {
                    vm.updateHasParent(!uiState.hasParent)
                },
            )
            // The parent picker exists only while hasParent is true; hiding it leaves parentCat in
            // the view model as it was.
            AnimatedVisibility(visible = uiState.hasParent) {
                Column(
                    modifier = Modifier
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Open/closed state of the dropdown is kept locally with remember, not in the
                    // view model, so it resets whenever AnimatedVisibility removes this content.
                    val parentHolder = remember { mutableStateOf(false) }
                    Box(
                        modifier = Modifier.fillMaxSize()
                            .wrapContentSize(Alignment.TopStart),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // The remove icon is hidden when the parent is the reserved no-category
                        // id; removing sets the parent back to Category.DefCat.
                        CategoryButton(
                            name = uiState.parentCat.name,
                            categoryForIcon = uiState.parentCat,
                            onRemove = { vm.updateParentCat(Category.DefCat) },
                            onClick = { parentHolder.value = true },
                            showRemoveIcon = uiState.parentCat.id.toInt() != Category.NOCATID
                        )
                        DropdownMenu(
                            expanded = parentHolder.value,
                            onDismissRequest = { parentHolder.value = false }
                        ) {
                            // Only parents whose type suits the current selection are offered. A
                            // parent used for both types is always listed; otherwise the flags
                            // must match. Example: with a cost-only selection (forCosts=1,
                            // forIncoms=0), parents with forCosts=1 are listed, both cost-only and
                            // both-type. With "both" selected (1,1), only both-type parents pass.
                            uiState.allParentCats.filter {
                                ((it.forCosts == 1 && it.forIncoms == 1) || (
                                        uiState.forCosts == 1 && uiState.forIncoms == 0 && it.forCosts == 1) || (
                                        uiState.forCosts == 0 && uiState.forIncoms == 1 && it.forIncoms == 1)
                                        )
                            }
                                .forEach { category ->
                                    DropdownMenuItem(
                                        onClick = {
                                            parentHolder.value = false
                                            vm.setParentCat(category)
                                        },
                                        text = {
                                            Text(
                                                category.name,
                                                textAlign = TextAlign.End,
                                                modifier = Modifier.fillMaxWidth()

                                            )
                                        },
                                        trailingIcon = {
                                            CategoryIcon(slctdCat = category)
                                        }

                                    )
                                }
                        }
                    }
                }
            }
        })

        // Shows the messages queued through vm.showSnack, such as the blank-title warning from
        // FabButtons.
        SnackbarHost(hostState = vm.snackbarHostState)
    }
}

/**
 * Three radio buttons that map to flag pairs: cost (1,0), income (0,1), both (1,1). Each click
 * makes two separate update calls, and which button is selected is worked out again from both
 * flags.
 */
@Composable
private fun TransTypes(vm: AddTransCatScreenVM) {
    val uiState by vm.uiState.collectAsState()

    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // enabled is false while editCat is set, so a category's type can only be picked when it
        // is first created.
        WaveRadioButtonVertical(
            modifier = Modifier
                .weight(1f),
            selected = uiState.forCosts == 1 && uiState.forIncoms == 0,
            onClick = {
                vm.updateForCosts(1)
                vm.updateForIncoms(0)
            },
            text = stringResource(R.string.cost),
            icon = Icons.Rounded.KeyboardArrowUp,
            enabled = uiState.editCat == null,
        )
        WaveRadioButtonVertical(
            modifier = Modifier
                .weight(1f),
            selected = uiState.forCosts == 0 && uiState.forIncoms == 1,
            onClick = {
                vm.updateForCosts(0)
                vm.updateForIncoms(1)
            },
            text = stringResource(R.string.income),
            icon = Icons.Rounded.KeyboardArrowDown,
            enabled = uiState.editCat == null,
        )
        WaveRadioButtonVertical(
            modifier = Modifier
                .weight(1f),
            selected = uiState.forCosts == 1 && uiState.forIncoms == 1,
            onClick = {
                vm.updateForCosts(1)
                vm.updateForIncoms(1)
            },
            text = stringResource(R.string.both),
            icon = Icons.Rounded.SwapVert,
            enabled = uiState.editCat == null,
        )
    } // row
}

/**
 * Shows the current category icon. Tapping it raises showChangeDialog, which AddTransCatScreen
 * handles, while showIconSelector drives a second IconSelector placed here with the same result
 * handling.
 */
@Composable
internal fun IconPicker(vm: AddTransCatScreenVM = hiltViewModel()) {
    val uiState by vm.uiState.collectAsState()

    //      Icon
    if (uiState.showIconSelector)
        IconSelector(defaultIcon = uiState.iconName, defaultColor = uiState.iconColor) { res, color ->
            if (res != "") {
                vm.updateIconName(res)
                vm.updateIconColor(color)
            }
            vm.updateShowIconSelector(false)
        }
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        //      Icon
        LocalContext.current.run {
            Icon(
                modifier = Modifier.clickable {
                    vm.updateShowChangeDialog(true)
                },
                painter = painterResource(
                    id = resources.getIdentifier(
                        uiState.iconName,
                        "drawable",
                        "ir.pelrotro.mowj"
                    )
                ),
                contentDescription = "نمادک",
                // -11125120 is the default icon color; it falls back to the content color
                tint = if (uiState.iconColor != -11125120) Color(uiState.iconColor) else LocalContentColor.current
            )
        }
    }
}

/**
 * Title field whose trailing mic icon starts speech recognition and adds the recognized text to
 * the current title.
 */
@Composable
private fun Title(
    modifier: Modifier = Modifier,
    title: String,
    onValueChange: (String) -> Unit,
) {
    // The launcher is registered during composition so it survives recomposition; a result other
    // than RESULT_OK, or one with no data, leaves the title unchanged.
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                result.data?.also { data: Intent ->
                    val results = data.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS
                    )
                    // Only the first recognition result is used. It is appended with no separator:
                    // a title "Food" plus spoken "Taxi" gives "FoodTaxi".
                    val spokenText: String? = results?.get(0)
                    onValueChange(title + spokenText)
                }
            }
        }

    WaveTextField(
        currentValue = title,
        onValueChange = onValueChange,

        leadingIcon = {
            Icon(imageVector = Icons.Rounded.Title, contentDescription = null)
        },

        hasTrailingIcon = true,
        trailingIcon = {
            Icon(imageVector = Icons.Rounded.Mic,
                modifier = Modifier.clickable {
                    launcher.launch(voiceIntent())
                },
                contentDescription = "ثبت با صدا")
        },

        modifier = modifier.fillMaxWidth(),

        labelText = stringResource(R.string.title_placeholder),

        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Next
        )
    )
}

/**
 * Floating buttons: save is always shown, and delete is shown only when an existing category is
 * being edited.
 */
@Composable
private fun FabButtons(
    controller: NavController,
    vm: AddTransCatScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState by vm.uiState.collectAsState()

    // A blank name, including one made only of spaces, is rejected with a snackbar and save is not
    // called; on save, the callback leaves the screen once the view model calls it.
    FloatingActionButton(
        onClick = {
            if (uiState.name.isBlank()) vm.showSnack(context.resources.getString(R.string.enter_category_title))
            else vm.save {
                controller.popBackStack()
            }
        },
    ) {
        Icon(Icons.Rounded.Done, "ذخیره")
    }

    // editCat is non-null only after setEditCat has loaded a category, so a new category shows no
    // delete button.
    if (uiState.editCat != null)
        // setEditCat is called again with the current id before showRemoveDialog is raised, and
        // that flag makes AddTransCatScreen show RemoveCatDialog.
        FloatingActionButton(onClick = {
            vm.setEditCat(uiState.editCat!!.id)
            vm.updateShowRemoveDialog(true)
        }, containerColor = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.error) {
            Icon(Icons.Rounded.Delete, "حذف")
        }
}
