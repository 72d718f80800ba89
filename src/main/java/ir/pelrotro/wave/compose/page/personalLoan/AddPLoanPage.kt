/*
 * Compose screen for creating or editing a personal loan, where the loan is either money or an
 * object lent to or borrowed from a customer or another party. Every composable here calls
 * hiltViewModel() with no key inside the same navigation entry, so all of them share one
 * AddPLoanPageVM and read and write its mutable state fields directly. In edit mode the page first
 * loads the stored loan into that state once through setPLoan. On save, onSaveClick checks the
 * required fields and builds a PersonalLoan from the state. It then adds or updates the loan, and
 * only after the write finishes does it rename the temporary picked image to the loan's id and
 * navigate back.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.NoAccounts
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.RestoreFromTrash
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.CircleImagePicker
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonHorizontal
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.model.personal.PersonalLoan
import ir.pelrotro.wave.compose.theme.mowjBg

import java.io.File

@Composable
fun AddPLoanPage(
    navController: NavController,
    editLoanId: Long? = null,
    vm: AddPLoanPageVM = hiltViewModel()
) {
    //init model data
    if (editLoanId != null) {
        // The flag is kept by rememberSaveable, so it survives configuration changes. Without it,
        // a recreated LaunchedEffect would call setPLoan again and overwrite the user's unsaved
        // edits with the stored values.
        val firstTime = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (!firstTime.value) {
                firstTime.value = true
                vm.setPLoan(editLoanId)
            }
        }
    }

    // The title switches between "add" and "edit" according to whether a loan was loaded. The
    // floating buttons and the content read that same editPLoan state.
    Scaffold(
        topBar = {
            SimpleTopBar(
                if (vm.editPLoan.value == null) "افزودن قرض" else "ویرایش قرض",
                docUrl = Docs.Urls.AddPersonalLoan,
                backClick = { navController.popBackStack() }
            )
        },
        snackbarHost = { SnackbarHost(vm.snackbarHostState) },
        floatingActionButton = { FabButtons(navController) },
        content = { padding ->
            Box(
                modifier = Modifier
                    .background(MaterialTheme.mowjBg())
                    .padding(padding)
            ) {
                Content(navController)
            }
        }
    )
}

@Composable
private fun Content(
    controller: NavController,
    vm: AddPLoanPageVM = hiltViewModel()
) {
    // The flag is set by the delete FAB in FabButtons and cleared by either dialog button.
    if (vm.showRemoveDialog.value) RemoveDialog(controller)

    Column(
        Modifier
            .fillMaxSize()
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The lent/borrowed choice appears only when adding, so an existing loan's direction
        // cannot change. Its radio buttons are also disabled in edit mode.
        if (vm.editPLoan.value == null) {
            WaveCard {
                LentBorrowed()
            }
        }

        WaveCard {
            LenderSelector()
        }

        WaveCard {
            Column(
                Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                TypeSelector(controller)
            }
        }

        AnimatedVisibility(vm.type.value == "money") {
            WaveCard() {
                PloanImageCard(vm, controller)
            }
        }

        WaveCard {
            Column(
                Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text("تاریخ:")
                Dates(
                    vm.startDate.value,
                    vm.returnDate.value,
                    onStartDateChange = { vm.startDate.value = it },
                    onReturnDateChange = { vm.returnDate.value = it },
                )
            }
        }
        WaveCard {
            WaveTextField(
                vm.desc.value,
                { vm.desc.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                label = "توضیحات",
                leadingIcon = {
                    Icon(imageVector = Icons.Rounded.Description, contentDescription = "")
                }
            )
        }
        // This gives the scroll extra space after the last card, so the description card can be
        // scrolled above the area the floating buttons cover.
        Spacer(Modifier.height(300.dp))
    } // column
}

/**
 * This private overload differs from the imported RemoveDialog by its NavController parameter, so
 * the inner call resolves to the imported one by its argument list.
 */
@Composable
private fun RemoveDialog(
    controller: NavController,
    vm: AddPLoanPageVM = hiltViewModel()
) {
    RemoveDialog(
        "حذف قرض",
        "قصد حذف کامل این قرض و اقساط آن را دارید؟",
        {
            vm.showRemoveDialog.value = false
        },
        {
            vm.showRemoveDialog.value = false
            // removePLoan returns a Job, and the screen is popped only when that job completes. If
            // no loan is loaded, confirming only closes the dialog.
            vm.editPLoan.value?.apply {
                vm.removePLoan(this).invokeOnCompletion { controller.popBackStack() }
            }
        }

    )
}

/**
 * A null isLent counts as borrowed, because the second button is selected whenever the value is
 * not true. Changing direction clears the chosen category, so a category picked under the old
 * direction is not saved with the new one.
 */
@Composable
internal fun LentBorrowed(
    vm: AddPLoanPageVM = hiltViewModel()
) {
    val lent = vm.isLent
    Row(
        Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        WaveRadioButtonHorizontal(
            Modifier.weight(1f),
            lent.value,
            "قرض دادم",
            Icons.Rounded.KeyboardArrowUp,
            enabled = vm.editPLoan.value == null,
            isStart = true
        ) {
            if (lent.value != true) {
                lent.value = true
                vm.category.value = null
            }
        }

        WaveRadioButtonHorizontal(
            Modifier.weight(1f),
            lent.value != true,
            "قرض گرفتم",
            Icons.Rounded.KeyboardArrowDown,
            enabled = vm.editPLoan.value == null,
        ) {
            if (lent.value == true) {
                lent.value = false
                vm.category.value = null
            }
        }
    }
}

/**
 * Money and object loans share vm.value: the first holds a price string, the second a product
 * name. Each switch of type therefore empties it, so a price is never saved as a name or the
 * reverse.
 */
@Composable
private fun TypeSelector(
    controller: NavController,
    vm: AddPLoanPageVM = hiltViewModel()
) {
    val type = vm.type
    Text(text = "نوع قرض:")
    Row(
        Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        WaveRadioButtonVertical(
            Modifier.weight(1f),
            type.value == "money",
            "نقد",
            Icons.Rounded.AttachMoney,
            enabled = vm.editPLoan.value == null,
        ) {
            if (type.value != "money") {
                type.value = "money"
                vm.value.value = ""
            }
        }

        WaveRadioButtonVertical(
            Modifier.weight(1f),
            type.value == "object",
            "غیر نقد",
            Icons.Rounded.Category,
            enabled = vm.editPLoan.value == null,
        ) {
            if (type.value != "object") {
                type.value = "object"
                vm.value.value = ""
            }
        }
    }
    // A true target shows the price field, and false shows the image picker and name field. The
    // content animates on each change.
    WaveAnimatedContent(targetState = type.value == "money") {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            if (it) {
                WavePriceTextField(
                    vm.value.value,
                    { vm.value.value = it },
                    Modifier.fillMaxWidth(),
                    label = "مبلغ",
                    notEmpty = true,
                    controller = controller
                )
            } else {
                val context = LocalContext.current
                val imgAdrs = Extra.getPersonalLoanImgAdrs(context)
                // When adding, the id is null, so the name becomes "Ploan_null.png". The picker
                // receives an existing image path only if a file with that name exists.
                val fullPath = imgAdrs + File.separator + "Ploan_" + vm.editPLoan.value?.pLoan?.id + ".png"
                // vm.tmpNamePng is the same name that updateImage later renames and removeImage
                // deletes inside this image directory.
                CircleImagePicker(
                    imgAdrs = if (File(fullPath).exists()) fullPath else null,
                    imgPath = imgAdrs,
                    tmpNamePng = vm.tmpNamePng
                )

                WaveTextField(
                    vm.value.value,
                    { vm.value.value = it },
                    Modifier.fillMaxWidth(),
                    label = "نام کالا",
                    notEmpty = true,
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)
                )
            }
        }
    }
}

/**
 * lenderOtherOrCId holds either a selected customer's id as text or a free-text party name.
 * Switching the lender type clears it and the customer, so a value of one kind is never read as
 * the other.
 */
@Composable
internal fun LenderSelector(
    vm: AddPLoanPageVM = hiltViewModel(),
) {
    val lenderType = vm.lenderType
    Text(text = "طرف حساب:")
    Row(
        Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        WaveRadioButtonVertical(
            Modifier.weight(1f),
            lenderType.value == PersonalLoan.FROM_CUSTOMER,
            "طرف حساب",
            Icons.Rounded.Person,
            onClick = {
                if (lenderType.value != PersonalLoan.FROM_CUSTOMER) {
                    lenderType.value = PersonalLoan.FROM_CUSTOMER
                    vm.lenderOtherOrCId.value = ""
                    vm.lenderCustomer.value = null
                }
            }
        )

        WaveRadioButtonVertical(
            Modifier.weight(1f),
            lenderType.value == PersonalLoan.FROM_OTHER,
            "دیگر",
            Icons.Rounded.NoAccounts,
            onClick = {
                if (lenderType.value != PersonalLoan.FROM_OTHER) {
                    lenderType.value = PersonalLoan.FROM_OTHER
                    vm.lenderOtherOrCId.value = ""
                    vm.lenderCustomer.value = null
                }
            }
        )
    }

    // A cleared selection writes an empty id, which makes the save validation report the lender as
    // missing.
    AnimatedVisibility(lenderType.value == PersonalLoan.FROM_CUSTOMER) {
        // Person Customer Selector
        PersonSelector(
            person = vm.lenderCustomer.value,
            onPersonSelect = {
                vm.lenderCustomer.value = it
                vm.lenderOtherOrCId.value = it?.id?.toString() ?: ""
            }
        )
    }
    // In "other" mode the typed text itself is stored as lenderOtherOrCId.
    AnimatedVisibility(lenderType.value == PersonalLoan.FROM_OTHER) {
        WaveTextField(
            vm.lenderOtherOrCId.value,
            { vm.lenderOtherOrCId.value = it },
            Modifier.fillMaxWidth(),
            label = "دیگر ...",
            notEmpty = true,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)
        )
    }
}

/**
 * This row holds no state of its own: it shows the given dates and passes each picked date back
 * through its callback to the view model.
 */
@Composable
private fun Dates(
    startDate: String,
    returnPayDate: String,
    onStartDateChange: (String) -> Unit,
    onReturnDateChange: (String) -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        DatePickerButton(
            text = "تاریخ شروع",
            selectedDate = startDate,
            modifier = Modifier.weight(1f),
            onDateChange = onStartDateChange
        )
        Spacer(Modifier.height(8.dp))
        DatePickerButton(
            text = "موعد برگشت",
            selectedDate = returnPayDate,
            modifier = Modifier.weight(1f),
            onDateChange = onReturnDateChange
        )
    }
}

/**
 * Save is always shown. Delete appears only in edit mode and just raises the dialog flag, so
 * removal still needs confirmation.
 */
@Composable
private fun FabButtons(
    controller: NavController,
    vm: AddPLoanPageVM = hiltViewModel()
) {
    val context = LocalContext.current
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    )
    {
        FloatingActionButton(
            content = {
                Icon(imageVector = Icons.Rounded.Done, contentDescription = "save")
            },
            onClick = { onSaveClick(context, { controller.popBackStack() }, vm) }
        )
        if (vm.editPLoan.value != null) {
            FloatingActionButton(
                content = {
                    Icon(imageVector = Icons.Rounded.RestoreFromTrash, contentDescription = "")
                },
                onClick = { vm.showRemoveDialog.value = true },
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.error,
            )
        }
    }
}

/**
 * This runs from the FAB click, outside composition, so it receives the context and view model as
 * arguments.
 */
private fun onSaveClick(
    context: Context,
    onDone: () -> Unit,
    pageVM: AddPLoanPageVM
) {
    val editmode = pageVM.editPLoan.value != null

    // Each missing required field adds its label followed by an Arabic comma and a space, and one
    // snackbar lists them all.
    var msg = ""
    if (pageVM.type.value.isEmpty()) msg += "نوع قرض، "
    if (pageVM.value.value.isEmpty()) msg += "مقدار قرض، "
    if (pageVM.lenderOtherOrCId.value.isEmpty()) msg += "طرف حساب، "

    // For example, if type and lender are empty, the text "نوع قرض، طرف حساب، " loses its final
    // comma and space and becomes "نوع قرض، طرف حساب را وارد نمایید.".
    if (msg.isNotEmpty()) {
        // drop the trailing separator before the closing phrase
        msg = (msg.replace("،\\s*$".toRegex(), "")) + " را وارد نمایید."
        pageVM.showSnack(msg)
        return
    }

    // A null id marks a new loan. The return state is copied from the edited loan, or set to
    // S_NO_RETURN for a new one, so the return state is not reset when editing.
    val ploan = PersonalLoan(
        /*       id  =*/ if (editmode) pageVM.editPLoan.value?.pLoan?.id else null,
        /*   isLent  =*/ pageVM.isLent.value,
        /*     type  =*/ pageVM.type.value,
        /*    value  =*/ pageVM.value.value,
        lenderType = pageVM.lenderType.value,
        lenderOrOtherId = pageVM.lenderOtherOrCId.value,
        sDate = pageVM.startDate.value,
        returnDate = pageVM.returnDate.value,
        returnState = pageVM.editPLoan.value?.pLoan?.returnState ?: PersonalLoan.S_NO_RETURN,
        desc = pageVM.desc.value,
        calcAsTrans = pageVM.calcAsTrans.value,
        catId = if (pageVM.calcAsTrans.value) pageVM.category.value?.id?.toInt()
            ?: ir.pelrotro.wave.AccountingPart.obj_adapter.Category.NOCATID
        else ir.pelrotro.wave.AccountingPart.obj_adapter.Category.NOCATID,
        cardId = if (pageVM.calcAsTrans.value) pageVM.card.value?.id?.toInt() ?: -1 else -1
    )

    // A money loan keeps no object image. This deletes the temporary file and, when editing, the
    // stored Ploan_<id>.png before the save, so the later rename finds no source file.
    if (ploan.type == "money")
        removeImage(context, ploan.id, pageVM.tmpNamePng)

    if (editmode) {
        // updatePLoan returns a Job. The image rename and navigation wait for it, so they follow
        // the finished write.
        pageVM.updatePLoan(ploan).invokeOnCompletion {
            updateImage(context, ploan.id, pageVM.tmpNamePng)
            onDone()
        }
    } else {
        // addPLoan passes the new loan's id to this callback. That id names the image file,
        // because ploan.id is still null for a new loan.
        pageVM.addPLoan(ploan){
            updateImage(context, it, pageVM.tmpNamePng)
            onDone()
        }
    }
}


/**
 * Moves the temporary picked image to Ploan_<id>.png in the loan image directory. A null id does
 * nothing. If no temporary file exists, renameTo returns false and the result is ignored, so any
 * stored image stays.
 */
private fun updateImage(context: Context, ploanId : Long?, tmpNamePng: String) {
    ploanId?.let { it ->
        File(Extra.getPersonalLoanImgAdrs(context) + tmpNamePng).renameTo(
            File(
                Extra.getPersonalLoanImgAdrs(context) + "Ploan_$it.png"
            )
        )
    }
}

/**
 * The temporary file is always deleted. The stored image is deleted only when an id is known, and
 * failed deletes are ignored.
 */
private fun removeImage(context: Context, ploanId: Long?, tmpNamePng: String) {
    File(Extra.getPersonalLoanImgAdrs(context) + tmpNamePng).delete()
    ploanId?.let {
        File(Extra.getPersonalLoanImgAdrs(context) + "Ploan_$it.png").delete()
    }
}
