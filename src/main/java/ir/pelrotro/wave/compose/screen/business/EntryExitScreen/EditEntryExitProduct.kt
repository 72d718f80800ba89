/*
 * Builds the screen for creating or editing one product entry/exit record. EditEntryExitProduct
 * asks the view model to load the record when an id is given. It then lays out a top bar, a bottom
 * bar with a save button, and a scrollable form. AppBar and ContentEditEntryExit get their view
 * model from hiltViewModel when none is passed, so under the same ViewModelStoreOwner they share
 * the screen's instance. Form fields write straight into selectedInOutProd by copying it with one
 * field changed. Save and delete go through view-model callbacks, which launch on the main
 * dispatcher to show a snackbar and leave the screen.
 */
package ir.pelrotro.wave.compose.screen.business.EntryExitScreen

import android.content.Context
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddBox
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Notes
import androidx.compose.material.icons.rounded.Sell
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.compose.component.core.ClockPickerButton
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.ProductSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.compose.util.PriceVisualTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Result code 0 means saved and leaves the screen; 1 and 2 mean no product was selected.
fun showBottomBarResult(
    it: Int,
    screenVM: EditEntryExitProductVM,
    context: Context,
    navController: NavController
) {
    // The when has no else branch, so any code other than 0, 1 or 2 shows nothing and keeps the
    // screen open.
    when (it) {
        0 -> {
            screenVM.showSnack(context.resources.getString(R.string.information_saved_successfully))
            // Popping the back stack here makes the screen close right after a successful save.
            navController.popBackStack()

        }
        1 -> {
            screenVM.showSnack(context.resources.getString(R.string.no_product_selected))

        }
        2 -> {
            screenVM.showSnack(context.resources.getString(R.string.no_product_selected))

        }
    }
}

/**
 * Shows the deleted message, then leaves the screen at once without waiting for the snackbar.
 */
fun showDeletedResult(screenVM: EditEntryExitProductVM,context: Context,navController: NavController) {
    screenVM.showSnack(context.resources.getString(R.string.deleted_successfully))
    navController.popBackStack()
}

/**
 * Entry composable: a null id loads nothing into the view model, while a non-null id is handed to
 * setEditInOut.
 */
@Composable
fun EditEntryExitProduct(
    id: Long?,
    navController: NavController,
    screenVM: EditEntryExitProductVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on id, so the load runs on first composition and again only when id changes, not on
    // every recomposition.
    LaunchedEffect(key1 = id) {
        id?.let { screenVM.setEditInOut(it) }
    }
    // The Scaffold passes its inner padding to the content, so the form sits between the top and
    // bottom bars instead of under them.
    Scaffold(
        modifier = Modifier.sentryTag("EditEntryExitProduct"),
        topBar = { AppBar(navController) },
        bottomBar = { BottomBar(screenVM, navController) },
        snackbarHost = { SnackbarHost(screenVM.snackbarHostState, modifier = Modifier.sentryTag("EditEntryExitProduct")) },
        content = { paddingValues -> ContentEditEntryExit(paddingValues, navController) }
    )
    // The dialog is composed outside the Scaffold and appears only while the flag is true. The
    // AppBar delete button sets the flag. The close button, or the delete callback, clears it.
    if (screenVM.isShowDeleteDialog.value) {
        val title = stringResource(id = R.string.delete_entry_exit)
        val text = stringResource(id = R.string.delete_entry_exit_confirmation)
        val confirm = stringResource(id = R.string.yes)
        val dismiss = stringResource(id = R.string.no)
        WaveDialog(title = title,
            text = text,
            confirm = confirm,
            close = dismiss,
            icon = Icons.Rounded.Delete,
            onConfirmClick = {
                screenVM.deleteThisInOut {
                    // showSnackbar suspends until the snackbar is dismissed or times out. Because
                    // of that, popBackStack runs only after the message has been shown.
                    // GlobalScope ties this coroutine to nothing in the composition.
                    GlobalScope.launch(Dispatchers.Main) {
                        screenVM.snackbarHostState.showSnackbar(context.getString(R.string.delete_entry_exit))
                        navController.popBackStack()
                    }
                    // This runs inside the callback before the launched coroutine gets dispatched
                    // on Main, so the dialog is hidden first.
                    screenVM.isShowDeleteDialog.value = false
                }
            },
            onCloseClick = { screenVM.isShowDeleteDialog.value = false })
    }
}

@Composable
private fun AppBar(navController: NavController, screenVM: EditEntryExitProductVM = hiltViewModel()) {
    // The title and the delete action both follow isEdit, so the bar switches from the "new"
    // layout to the "edit" layout once a record is marked as being edited.
    val title = stringResource(id = if (screenVM.isEdit.value) R.string.edit_product_entry_exit else R.string.new_product_entry_exit)
    SimpleTopBarNew(title = title, actions = {
        if (screenVM.isEdit.value) {
            IconButton(
                onClick = {
                    screenVM.isShowDeleteDialog.value = true
                },
                modifier = Modifier.sentryTag("AppBar")
            ) { Icon(Icons.Rounded.Delete, stringResource(id = R.string.delete_entry_exit)) }
        }
    }) {
        // The final lambda given to SimpleTopBarNew pops the back stack without saving.
        navController.popBackStack()
    }
}

@Composable
private fun BottomBar(screenVM: EditEntryExitProductVM, navController: NavController) {
    // The context is read during composition because LocalContext cannot be read inside the
    // onClick callback.
    val context = LocalContext.current
    BottomAppBar(
        actions = { Text(text = stringResource(id = R.string.wave_app), modifier = Modifier.padding(end = 12.dp)) },
        modifier = Modifier.sentryTag("BottomBar"),
        floatingActionButton = {
            FloatingActionButton(modifier = Modifier.sentryTag("BottomBar"), onClick = {
                // the callback hands back a result code (0 saved, 1 no product, 2 no amount), not a string id
                screenVM.addNewEntryExit {
                    // The result is handled on the main dispatcher because showBottomBarResult may
                    // navigate with popBackStack.
                    GlobalScope.launch(Dispatchers.Main) {
                        showBottomBarResult(it, screenVM, context, navController)
                    }
                }
            }) { Icon(Icons.Rounded.AddBox, stringResource(id = R.string.product_entry_exit)) }
        }
    )
}

@Composable
fun ContentEditEntryExit(
    paddingValues: PaddingValues,
    navController: NavController,
    screenVM: EditEntryExitProductVM = hiltViewModel()
) {
    Box(
        modifier = Modifier
            .sentryTag("ContentEditEntryExit")
            .then(
                Modifier
                    .padding(paddingValues)
                    .background(MaterialTheme.mowjBg(true))
            )
    ) {
        // The scroll state is remembered, so the scroll position survives recompositions of the
        // form.
        val sc = rememberScrollState()
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .sentryTag("ContentEditEntryExit")
                .then(
                    Modifier
                        .padding(12.dp)
                        .verticalScroll(sc)
                )
        ) {
            WaveShadowCard(modifier = Modifier.sentryTag("ContentEditEntryExit")) {
                // ProductSelector receives the navController. Whatever it reports back is passed
                // to setProducts, and the selector shows selectedProduct.
                ProductSelector(product = screenVM.selectedProduct.value,
                    navController = navController,
                    modifier = Modifier.sentryTag("ContentEditEntryExit")) {
                    screenVM.setProducts(it)
                }
                // The amount is kept as a raw string. For example, typing "1,250.5a" stores
                // "1250.5". More than one dot is not rejected, so "1.2.3" is stored as is.
                // PriceVisualTransformation changes only how the text is displayed, never the
                // stored value.
                WaveTextField(value = screenVM.selectedInOutProd.value.amount,
                    onValueChange = {
                        // keep only digits and the decimal point
                        screenVM.selectedInOutProd.value = screenVM.selectedInOutProd.value.copy(
                            amount = it.filter { it.isDigit() || it == '.' }
                        )
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Next, keyboardType = KeyboardType.Number
                    ),
                    visualTransformation = PriceVisualTransformation(),
                    modifier = Modifier.sentryTag("ContentEditEntryExit").then(Modifier
                        .fillMaxWidth()
                        .padding(14.dp)),
                    label = stringResource(id = R.string.amount2),
                    leadingIcon = { Icon(Icons.Rounded.Sell, stringResource(id = R.string.amount2)) })
                // The entry/exit radio pair sits in the same card as the product and the amount.
                TypesEntryExit(screenVM)
            }
            WaveShadowCard(modifier = Modifier.sentryTag("ContentEditEntryExit")) {
                // A null description is shown as empty. Any edit stores the typed string, so
                // clearing the field stores "" rather than null.
                WaveTextField(value = screenVM.selectedInOutProd.value.desc ?: "",
                    onValueChange = {
                        screenVM.selectedInOutProd.value = screenVM.selectedInOutProd.value.copy(
                            desc = it
                        )
                    },
                    label = stringResource(id = R.string.description),
                    trailingIcon = { Icon(Icons.Rounded.Notes, stringResource(id = R.string.description)) },
                    modifier = Modifier
                        .sentryTag("ContentEditEntryExit")
                        .fillMaxWidth()
                        .padding(12.dp)
                )
            }
            WaveShadowCard(modifier = Modifier.sentryTag("ContentEditEntryExit")) {
                Row(horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .sentryTag("ContentEditEntryExit")
                        .then(Modifier.padding(12.dp))) {
                    // A null date from the picker keeps the previously stored date instead of
                    // clearing it.
                    DatePickerButton(title = stringResource(id = R.string.date),
                        date = screenVM.selectedInOutProd.value.date,
                        onChangedDate = {
                            screenVM.selectedInOutProd.value =
                                screenVM.selectedInOutProd.value.copy(
                                    date = it ?: screenVM.selectedInOutProd.value.date
                                )
                        },
                        modifier = Modifier
                            .sentryTag("ContentEditEntryExit")
                            .then(Modifier.weight(1f)))
                    // The picked time is stored exactly as received, without the null fallback
                    // used for the date.
                    ClockPickerButton(title = stringResource(id = R.string.time),
                        time = screenVM.selectedInOutProd.value.time,
                        onChangedDate = {
                            screenVM.selectedInOutProd.value =
                                screenVM.selectedInOutProd.value.copy(
                                    time = it
                                )
                        },
                        modifier = Modifier
                            .sentryTag("ContentEditEntryExit")
                            .then(Modifier.weight(1f)))
                }
            }
        }
    }
}

@Composable
private fun TypesEntryExit(screenVM: EditEntryExitProductVM) {
    // selectableGroup marks the two radio buttons as one group for accessibility, and weight(1f)
    // gives them equal widths.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .sentryTag("TypesEntryExit")
            .then(
                Modifier
                    .selectableGroup()
                    .fillMaxWidth()
                    .padding(14.dp)
            )) {
        // entryIs 1 selects "entry" and 0 selects "exit". Any other value leaves both buttons
        // unselected until the user picks one.
        WaveRadioButtonVertical(selected = screenVM.selectedInOutProd.value.entryIs == 1,
            modifier = Modifier.sentryTag("TypesEntryExit").then(Modifier.weight(1f)),
            image = Icons.Rounded.KeyboardArrowDown,
            title = stringResource(id = R.string.product_entry),
            isLast = false
        ) {
            // Choosing entry replaces the whole record with a copy whose entryIs is 1. This
            // triggers a recomposition that moves the selection.
            screenVM.selectedInOutProd.value = screenVM.selectedInOutProd.value.copy(
                entryIs = 1
            )
        }
        WaveRadioButtonVertical(selected = screenVM.selectedInOutProd.value.entryIs == 0,
            modifier = Modifier.sentryTag("TypesEntryExit").then(Modifier.weight(1f)),
            image = Icons.Rounded.KeyboardArrowUp,
            title = stringResource(id = R.string.product_exit),
            isLast = true
        ) {
            // Choosing exit sets entryIs to 0 the same way, leaving every other field of the
            // record unchanged.
            screenVM.selectedInOutProd.value = screenVM.selectedInOutProd.value.copy(
                entryIs = 0
            )
        }
    }
}
