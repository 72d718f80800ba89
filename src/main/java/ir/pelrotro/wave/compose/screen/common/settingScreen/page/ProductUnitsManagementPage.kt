/*
 * Shows the product units as a list where each unit can be moved up or down, renamed or deleted,
 * and a button adds a new unit. The page builds a Scaffold, and three pieces of view model state
 * control the dialogs: a Boolean for adding, plus two nullable units for editing and removing.
 * Each dialog is shown while its state is set and is hidden by its close callback. Both
 * composables get the view model from hiltViewModel() by default, so under the same owner they
 * share one instance and the same dialog state.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Card
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog

/**
 * Product units management page
 */
@Composable
fun ProductUnitsManagementPage(
    navController: NavController,
    pageVM:ProductUnitsManagementVM = hiltViewModel()
) {
    // The padding from the Scaffold's content lambda is passed to the list so rows are not drawn
    // under the top bar.
    Scaffold(
        topBar = { SimpleTopBar(
            title = stringResource(R.string.product_units_management_title),
            onBackClick = { navController.popBackStack() }
        )},
        snackbarHost = { SnackbarHost(pageVM.snackbarHostState) },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text("New unit") },
                icon = { Icon(Icons.Rounded.Add, contentDescription = null) },
                onClick = { pageVM.newDialog.value = true }
            )
        }
    ) { PaddingValues ->
        ProductUnitsContent(PaddingValues)
    }

    // This dialog stays visible while newDialog is true. The confirm callback here only calls
    // addUnit and does not reset newDialog itself.
    if (pageVM.newDialog.value){
        WaveInputDialog(
            title = stringResource(R.string.new_unit),
            icon = Icons.Rounded.Add,
            onCloseClick = { pageVM.newDialog.value = false },
            onConfirmClick = { pageVM.addUnit(it) }
        )
    }

    // A non-null editDialog is the unit being renamed. defVal fills the field with its current
    // name, and editUnit receives both the entered text and that original unit.
    pageVM.editDialog.value?.let { edit_unit ->
        WaveInputDialog(
            title = stringResource(R.string.edit_unit),
            icon = Icons.Rounded.Edit,
            defVal = edit_unit.name,
            onCloseClick = { pageVM.editDialog.value = null },
            onConfirmClick = { pageVM.editUnit(it, edit_unit) }
        )
    }

    // A non-null removeDialog is the unit awaiting deletion. The message puts its name in quotes
    // and appends the confirmation resource, so a unit named Box shows "Box" followed by that
    // text.
    pageVM.removeDialog.value?.let {
        RemoveDialog(
            title = stringResource(R.string.remove_unit),
            text = "\"${it.name}\"" + stringResource(R.string.delete_confirmation),
            onCloseClick = { pageVM.removeDialog.value = null },
            onConfirmClick = { pageVM.removeUnit(it) }
        )
    }
}

/**
 * Draws the rows for allUnits and sends each row's button clicks to the view model, which owns the
 * ordering and the dialog state.
 */
@Composable
internal fun ProductUnitsContent(
    paddingValues: PaddingValues,
    pageVM:ProductUnitsManagementVM = hiltViewModel()
) {
    // The list is read from the view model on every recomposition, and its size decides which
    // row's plus button is disabled.
    val units = pageVM.allUnits
    LazyColumn (
        modifier = Modifier
            .padding(paddingValues),

        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keys give each row a stable identity, so animateItem can animate rows to their new
        // positions after a sort change. A unit with a null id is keyed as -1.
        itemsIndexed(units, key = { _, item -> item.id ?: -1  }) { index, item ->
            Card(
                modifier = Modifier
                    .animateItem(),
                shape = RoundedCornerShape(12.dp, 24.dp, 12.dp, 12.dp),
            ) {
                Row (
                    verticalAlignment = Alignment.CenterVertically
                ){

                    // Disabled on the first row (index 0), so the top item never gets this sort
                    // action.
                    IconButton(
                        onClick = { pageVM.decrementSortUnit(item) },
                        enabled = index != 0,
                        content = {
                            Icon(
                                imageVector = Icons.Rounded.Remove,
                                contentDescription = null,
                            )
                        }
                    )

                    // Disabled on the last row. With 3 units, index 2 gives 3-1 == 2, so the
                    // button is off.
                    IconButton(
                        onClick = { pageVM.incrementSortUnit(item) },
                        enabled = units.size-1 != index,
                        content = {
                            Icon(
                                imageVector = Icons.Rounded.Add,
                                contentDescription = null,
                            )
                        }
                    )

                    // Shows a one-based position, so index 0 named Kg reads "1 _ Kg". weight(1f)
                    // lets the text take the free width and pushes the edit and delete buttons to
                    // the end.
                    Text("${index+1} _ ${item.name}",
                        modifier = Modifier
                            .weight(1f)
                    )

                    // Passes the row's unit to the view model. The edit dialog above appears only
                    // once editDialog becomes non-null.
                    IconButton(onClick = { pageVM.onEditUnit(item) },
                        content = {
                            Icon(
                                imageVector = Icons.Rounded.Edit,
                                contentDescription = null,
                            )
                        }
                    )

                    // Passes the row's unit to the view model. Deletion waits for the remove
                    // dialog, which appears only while removeDialog is non-null.
                    IconButton(
                        onClick = { pageVM.onRemoveUnit(item) },
                        content = {
                            Icon(
                                imageVector = Icons.Rounded.Delete,
                                contentDescription = null,
                            )
                        }
                    )
                }

            }
        }
    }
}
