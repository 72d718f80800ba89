/*
 * Provides the Compose screen for adding or editing one installment of a personal loan, with all
 * state held in AddPInstallmentPageVM. AddPInstallment loads the installment once, optionally
 * prefills it from an SMS, and hosts the form, the action buttons and an optional remove dialog
 * inside a bottom card. The form fields read and write the view model's state directly. On save,
 * onSaveClick checks the amount, builds a PersonalInstallment and adds or updates it, then pops
 * the back stack when that job finishes. Every composable gets the view model through
 * hiltViewModel() from the same owner, so they all share one instance.
 */
package ir.pelrotro.wave.compose.page.personalLoan

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.model.personal.PersonalInstallment
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun AddPInstallment(
    navController: NavHostController,
    pInstallmentId: Long? = null,
    pLoanId: Long?,
    smsId: Long? = null,
    addSmsTxtTodesc: Boolean = false,
    pageVM: AddPInstallmentPageVM = hiltViewModel()
) {
    // rememberSaveable keeps this flag across recreation such as rotation, where
    // LaunchedEffect(Unit) would run again. Without it, setPInstallment would run again and
    // overwrite whatever the user had typed.
    var inited = rememberSaveable { mutableStateOf(false) }

    val context = LocalContext.current

    LaunchedEffect(Unit) {
        if (!inited.value) {
            inited.value = true
            pageVM.setPInstallment(pInstallmentId, pLoanId)
        }
    }

    // smsId is a parameter, so this branch and its remembered state stay stable across
    // recompositions of the same screen.
    if (smsId != null) {
        // This is a separate saved flag, so the SMS prefill also runs only once, independent of
        // the first load.
        var smsInited = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (!smsInited.value) {
                smsInited.value = true
                // The last argument is true only when the stored money-unit setting equals
                // KEYS.MONEY_UNIT_TOMAN. The view model decides how to use it.
                pageVM.fromSms(smsId, addSmsTxtTodesc, Setting(context).moneyUnit == KEYS.MONEY_UNIT_TOMAN)
            }
        }

    }

    // The same close action serves the close button, a finished save and a finished removal.
    val onClose: () -> Unit = { navController.popBackStack() }
    // Validation messages from onSaveClick are shown as a short toast.
    val onError = { msg: String -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
    BottomCardForNavController(
        { FabButtons(onClose, onError) },
        onClose
    ) {
        // Only the flag from the view model controls the dialog. The delete button sets it, and
        // both dialog buttons clear it.
        if (pageVM.showRemoveDialog.value)
            // This calls the private single-argument overload below, not the imported dialog, and
            // passes the close action to run after removal.
            RemoveDialog(onClose)

        Content(navController)
    }
}

/**
 * Holds the form body. It binds each field to view model state, so edits survive recomposition and
 * can be read by onSaveClick without passing values around.
 */
@Composable
private fun Content(
    navController: NavHostController,
    pageVM: AddPInstallmentPageVM = hiltViewModel()

) {
    Column(
        Modifier
            .background(MaterialTheme.mowjBg())
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

        //*********************** mabbalegh , tarikh dariafti/pardakhti *************************///
        WaveCard {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //*********************** mabbalegh  *************************///
                WavePriceTextField(
                    value = pageVM.amount.value,
                    onValueChange = {
                        pageVM.amount.value = it
                    },
                    modifier = Modifier.weight(1.0f),
                    leadingIcon = {},
                    label = "مبلغ",
                    navController = navController
                )
                //*********************** tarikh *************************///
                DatePickerButton(
                    "تاریخ پرداخت",
                    pageVM.payDate.value,
                    modifier = Modifier.weight(1.0f),
                    onValueChange = {
                        pageVM.payDate.value = it
                    })
            }

        }

        //*********************** calc as transaction *************************///
        WaveCard {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                WaveCheckbox(
                    text = "محاسبه به عنوان "+
                    if(pageVM.fromPLoan.value?.giveLoan == 0)
                    "پرداختی"
                    else "دریافتی",
                    checked = pageVM.calcAsTrans.value
                ) {
                    // Turning this off hides the card and category section. onSaveClick then
                    // ignores any card or category already picked.
                    pageVM.calcAsTrans.value = it
                }

                //*********************** psf *************************///
                AnimatedVisibility(
                    visible = pageVM.calcAsTrans.value,
                ) {

                    // A fixed 150dp height is split evenly between the card menu and the category
                    // selector through their equal weights.
                    Column(
                        Modifier
                            .padding(top = 7.dp)
                            .fillMaxWidth()
                            .height(150.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment =
                        Alignment.Start
                    ) {
                        //*********************** card *************************///

                        CardsDropdownMenu(
                            Modifier.weight(1.0f),
                            pageVM.card.value,
                            pageVM
                                .cardList
                                .collectAsState().value,
                            navController = navController
                        ) {
                            pageVM.card.value = it
                        }

                        //*********************** categories *************************///
                        CategorySelector(
                            Modifier.weight(1.0f),
                            pageVM.category.value,
                            if(pageVM.fromPLoan.value?.giveLoan == 1)
                                11
                            else 22
                        ) {
                            // The category goes through setCategory rather than a direct
                            // assignment, so the view model can react to the change.
                            pageVM.setCategory(it)
                        }
                    }
                }//end of psf
            }
        }

        //*********************** optional comment content *************************///
        WaveCard {
            WaveTextField(
                value = pageVM.desc.value,
                onValueChange = {
                    pageVM.desc.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
                    .height(110.dp),
                label = "توضیحات",
                leadingIcon = {}
            )
        }

    }//end of root column
}//end of content

/**
 * Wraps the shared remove dialog with this screen's texts and removal logic. It closes the screen
 * only after the delete job completes.
 */
@Composable
private fun RemoveDialog(
    onRemoved: () -> Unit,
    pageVM: AddPInstallmentPageVM = hiltViewModel()
) {
    RemoveDialog(
        "حذف بازگشت وجه",
        "می خواهید این مورد حذف شود؟",
        {
            // Dismissing only hides the dialog and removes nothing.
            pageVM.showRemoveDialog.value = false
        }) {
        pageVM.showRemoveDialog.value = false

        // If no installment is being edited, the dialog just closes and the screen stays open.
        pageVM.editPInstallment.value?.let { pi ->
            pageVM.removePInstallment(pi.pInstallment).invokeOnCompletion {
                onRemoved()
            }
        }

    }
}
/**
 * Shows the save button, plus a delete button in edit mode.
 */
@Composable
private fun FabButtons(
    onDone: () -> Unit,
    onError: (msg: String) -> Unit,
    pageVM: AddPInstallmentPageVM = hiltViewModel(),
) {
    FloatingActionButton(onClick = {
        onSaveClick(pageVM, onDone, onError)
    }) {


    }

    // A delete button appears only when an existing installment was loaded.
    if(pageVM.editPInstallment.value != null) {
        FloatingActionButton(onClick = {
            pageVM.showRemoveDialog.value = true
        }, containerColor = MaterialTheme.colorScheme.errorContainer, contentColor = MaterialTheme.colorScheme.error) {

        }
    }
}

/**
 * Checks the form, builds the database row from view model state, and saves it. The close callback
 * runs only after the save job completes.
 */
private fun onSaveClick (
    pageVM: AddPInstallmentPageVM,
    onDone: () -> Unit,
    onError: (msg: String) -> Unit) {

    //حذف کاما از آخر استرینگ نماینده این است که غیر از همین فیلیداهبای تصمفب شده هیچی نباشد مگر توضیح
    var lackNote: String = ""

    // The amount is the only required field. For example, an empty amount adds its label to the
    // note and stops the save below.
    if (pageVM.amount.value.isEmpty()) lackNote += "مبلغ، "

    // When a field is missing, the error is reported and the method returns before anything is
    // written.
    if (lackNote.isNotEmpty()) {
        onError( "${lackNote.replace(",$", "")} را مشخص نمایید.")
        return
    }

    // The id is null when adding and the loaded row's id when editing, which is what separates an
    // insert from an update.
    val pInsDB = PersonalInstallment(
        id = pageVM.editPInstallment.value?.pInstallment?.id,
        date = pageVM.payDate.value,
        amount = pageVM.amount.value,
        note = pageVM.desc.value,
        PLoan_id = pageVM.fromPLoan.value?.id!!,
        card_id =
        if (pageVM.calcAsTrans.value && pageVM.card.value != null) pageVM.card.value!!.id.toInt()
        else -1,
        calcAsTrans = if (pageVM.calcAsTrans.value) 1 else 0,
        category_id = if (pageVM.calcAsTrans.value && pageVM.category.value != null) pageVM.category.value!!.id.toInt()
        else ir.pelrotro.wave.AccountingPart.obj_adapter.Category.NOCATID
    )

    // The mode is picked by whether an installment was loaded for editing: null means add,
    // otherwise update.
    if (pageVM.editPInstallment.value == null) {//ezafe
        pageVM.addPInstallment(pInsDB).invokeOnCompletion {
            onDone()
        }
    } else {//edit
        // The updated row keeps the loaded id, so it replaces that row.
        pageVM.updatePInstallment(pInsDB).invokeOnCompletion {
            onDone()
        }
    }
}
