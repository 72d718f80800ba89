/*
 * Builds the screen for creating or editing a product entry/exit record. EditEntryExitProduct lays
 * out a Scaffold whose top bar and content each obtain the view model through hiltViewModel(), so
 * within one navigation entry they share one instance and its state. Every input writes back by
 * replacing selectedInOutProd with a copy holding the changed field, which recomposes the fields
 * that read it. The flags showTimeDialog and isShowDeleteDialog decide whether the time picker or
 * the delete confirmation appears, and the top bar only offers deletion when isEdit is true.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.ProductSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveDialog
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.clockDialog
import ir.pelrotro.wave.compose.util.PriceVisualTransformation

/**
 * Entry point for the route: a null id means a new record, while a non-null id asks the view model
 * to load that record for editing.
 */
@Composable
fun EditEntryExitProduct(
    id: Long?,
    navController: NavController,
    vm: EditEntryExitProductVM = hiltViewModel()
) {

    // Keyed on id, so the load runs on first composition and again only if the id changes, not on
    // every recomposition.
    LaunchedEffect(id) {
        if (id != null) {
            vm.setEditInOut(id)
        }
    }

    // The bottom bar has no actions; its only control is the floating button built by
    // bottomAppBarFab from the same view model and controller.
    Scaffold(
        topBar = { AppBar(navController) },
        bottomBar = {
            BottomAppBar(
                actions = {

                },
                floatingActionButton = { bottomAppBarFab(vm, navController) }
            )
        },
        snackbarHost = { SnackbarHost(vm.snackbarHostState) },
        content = { padding ->
            ContentEditEntryExit(padding)
        })


    // clockDialog builds a dialog and shows it while showTimeDialog is true. The flag is cleared
    // right after the dialog is shown, so dismissing it leaves the button usable and later
    // recompositions do not show another dialog.
    if (vm.showTimeDialog.value) {
        // The callback copies the picked time into the record and clears the flag, so choosing a
        // time leaves no pending dialog request.
        clockDialog {
            vm.selectedInOutProd.value =
                vm.selectedInOutProd.value.copy(time = it)
            vm.showTimeDialog.value = false
        }.show()
        vm.showTimeDialog.value = false
    }


    // The dialog is composed only while isShowDeleteDialog is true; the top bar icon sets that
    // flag and the negative button clears it.
    WaveAnimatedContent(condition = vm.isShowDeleteDialog.value) { show ->
        if (show)
            // On confirmation the record is deleted through the view model and the screen is then
            // popped from the back stack in the same click.
            WaveDialog(
                title = "آیا مطمئن هستید؟",
                desc = "آیا می خواهید این ورودی/خروجی حذف شود؟ ",
                posBtn = "بله",
                negBtn = "خیر",
                icon = Icons.Rounded.Delete,
                positiveClick = {
                    vm.deleteInOut()
                    navController.popBackStack()
                },
                negativeClick = { vm.isShowDeleteDialog.value = false }
            )
    }
}

/**
 * The title switches between edit and new wording from isEdit, and the delete action is composed
 * only in edit mode, so a new record never reaches the delete dialog.
 */
@Composable
private fun AppBar(
    navController: NavController,
    vm: EditEntryExitProductVM = hiltViewModel()
) {
    SimpleTopBar(
        title = if (vm.isEdit.value)
            "ویرایش ورود و خروج کالا"
        else
            "ورود و خروج کالا جدید",
        backClick = { navController.popBackStack() },
        touchContent = {
            if (vm.isEdit.value) {
                // Tapping only raises the flag; the confirmation itself is composed by
                // EditEntryExitProduct.
                IconButton(onClick = { vm.isShowDeleteDialog.value = true }) {

                }
            }
        },
    )
}

/**
 * Fetches the view model itself through hiltViewModel(), which returns the shared instance when
 * composed inside the same navigation entry; paddingValues keeps the content clear of the top and
 * bottom bars.
 */
@Composable
fun ContentEditEntryExit(
    paddingValues: PaddingValues,
    vm: EditEntryExitProductVM = hiltViewModel()
) {
    Box(
        modifier = Modifier.padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        // The column scrolls vertically so all three cards stay reachable when the keyboard or a
        // small screen leaves too little height.
        Column(
            modifier = Modifier
                .padding(4.dp)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            WaveCard(Modifier.padding(14.dp)) {
                // The chosen product is kept in selectedProduct, separate from selectedInOutProd,
                // so it is not part of the copied record.
                ProductSelector(
                    product = vm.selectedProduct.value,
                    onProductSelect = { vm.selectedProduct.value = it }
                )
                // The visual transformation only changes how the amount is displayed; the stored
                // amount stays the raw text typed on the number keyboard.
                WaveTextField(
                    text = vm.selectedInOutProd.value.amount,
                    onChangeText = {
                        vm.selectedInOutProd.value = vm.selectedInOutProd.value.copy(amount = it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(14.dp),
                    trailingIcon = {

                    },
                    title = "مقدار",
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    visualTransformation = PriceVisualTransformation()
                )

                // The entry/exit radio pair receives the view model directly rather than through
                // hiltViewModel.
                TypesEntryExit(vm)
            }
            WaveCard(Modifier.padding(14.dp)) {
                // A null description is shown as an empty field; once the user types, the record
                // holds a non-null string, even if it is emptied again.
                WaveTextField(
                    text = vm.selectedInOutProd.value.desc ?: "",
                    onChangeText = {
                        vm.selectedInOutProd.value = vm.selectedInOutProd.value.copy(desc = it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(14.dp),
                    title = "توضیحات",
                    leadingIcon = {

                    }
                )
            }
            WaveCard(Modifier.padding(14.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The date and time controls each take weight 1f, so they split the row
                    // evenly.
                    DatePickerButton(
                        title = "تاریخ",
                        currentDate = vm.selectedInOutProd.value.date,
                        modifier = Modifier
                            .weight(1f)
                            .padding(14.dp),
                        onConfirm = {
                            vm.selectedInOutProd.value = vm.selectedInOutProd.value.copy(date = it)
                        }
                    )


                    // Clicking only sets showTimeDialog; the clock dialog is built and shown by
                    // EditEntryExitProduct on the next recomposition.
                    Button(
                        onClick = { vm.showTimeDialog.value = true },
                        shape = RoundedCornerShape(size = 12.dp),
                        modifier = Modifier
                            .padding(14.dp)
                            .weight(1f)
                    ) {
                        // The label is the record's current time text, so it updates as soon as a
                        // picked time is copied in.
                        Text(vm.selectedInOutProd.value.time)
                    }
                }
            }
        }
    }

}


/**
 * isInput encodes the direction as 1 for entry and 0 for exit; any other value leaves both buttons
 * unselected. selectableGroup marks the row as a single group of choices for accessibility.
 */
@Composable
private fun TypesEntryExit(vm: EditEntryExitProductVM) {
    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(14.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Selecting entry replaces the record with a copy whose isInput is 1, which deselects the
        // exit button on recomposition.
        WaveRadioButtonVertical(
            Modifier.weight(1f),
            text = "ورود کالا",
            icon = Icons.Rounded.KeyboardArrowDown,
            selected = vm.selectedInOutProd.value.isInput == 1,
            isRtl = false,
            onSelect = {
                vm.selectedInOutProd.value = vm.selectedInOutProd.value.copy(isInput = 1)
            })

        // Selecting exit replaces the record with a copy whose isInput is 0.
        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            text = "خروج کالا",
            icon = Icons.Rounded.KeyboardArrowUp,
            selected = vm.selectedInOutProd.value.isInput == 0,
            isRtl = true,
            onSelect = {
                vm.selectedInOutProd.value = vm.selectedInOutProd.value.copy(isInput = 0)
            })
    }
}
