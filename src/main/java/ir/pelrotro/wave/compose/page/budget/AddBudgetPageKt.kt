/*
 * Runs the screen for adding or editing a budget. The page composable can load an existing budget
 * into the view model once, then builds a scaffold whose top bar, floating buttons and scrolling
 * form all read and write that view model's state holders. Each form section writes straight into
 * those holders as the user edits. Saving reads them back in onSaveClick, which validates, builds
 * a Budget and updates or adds it, then pops the back stack when the job completes. Deleting goes
 * through a confirmation dialog and also pops back when its job completes.
 */
package ir.pelrotro.wave.compose.page.budget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Entry composable; editbudgetId is non-null only for edit mode, where the budget is loaded into
 * the view model before the form is shown.
 */
@Composable
fun AddBudgetPage(navController: NavController, editbudgetId: Long? = null, pageVM:AddBudgetPageVM = hiltViewModel()) {

    if(editbudgetId!=null) {
        val longValue = editbudgetId
        // rememberSaveable keeps the flag across configuration changes, so when
        // LaunchedEffect(Unit) launches again (for example after rotation) setBudget is not called
        // a second time and does not overwrite the user's edits.
        val inited = rememberSaveable{ mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if(!inited.value){
                inited.value = true
                pageVM.setBudget(longValue)
            }
        }
    }

    // The title follows editBudget rather than editbudgetId, so in edit mode it shows the add
    // title until setBudget has filled editBudget in.
    Scaffold(snackbarHost = { SnackbarHost(pageVM.snackbarHostState) }, topBar = {
        SimpleTopBar(
            title =   if(pageVM.editBudget.collectAsState().value!=null) "ویرایش بودجه بندی" else "افزودن بودجه بندی",
            backClick = { navController.popBackStack() })
    },floatingActionButton = {
        FabButtons(navController)
    },content ={
        Box(
            Modifier
                .background(MaterialTheme.mowjBg())
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            Content(navController)
        }
    })
}

/**
 * Scrolling form body plus the delete confirmation dialog; all values come from and go back to the
 * shared view model.
 */
@Composable
private fun Content(controller: NavController, vm:AddBudgetPageVM = hiltViewModel()) {
    // On confirm the dialog is hidden first. Removal runs only when an edited budget is loaded,
    // and the page pops back only after the returned job completes. With nothing loaded, nothing
    // is removed and the page stays open.
    if (vm.showRemoveDialog.value) RemoveDialog(
        title = "حذف بودجه بندی",
        errDesc = "قصد حذف کامل این بودجه بندی را دارید؟",
        onDismiss = { vm.showRemoveDialog.value = false }, onOk = {
            vm.showRemoveDialog.value = false
            val bookAndLang = vm.editBudget.value
            if (bookAndLang != null) vm.removeBudget(bookAndLang.budget).invokeOnCompletion { controller.popBackStack() }
        })

    val scroll = rememberScrollState()
    Column(Modifier
        .fillMaxSize()
        .padding(12.dp)
        .verticalScroll(scroll), Arrangement.spacedBy(12.dp)) {
        WaveCard {
            Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The amount is kept as the raw field string; at save time the only check on it is
                // that it is not empty.
                WavePriceTextField(text = vm.amount.value, onValueChanged = { vm.amount.value = it }, modifier = Modifier.fillMaxWidth(), leadingIcon = { Icon(Icons.Rounded.AttachMoney, null) }, hint = "مبلغ بودجه", singleLine = true, focusManager = controller)

                // This is the local account-scope composable defined below, not a material card.
                Card(controller = controller)

                // The selected category may be null; onSaveClick then stores Category.NOCATID
                // instead.
                CategorySelector(selected = vm.category.value, type = 22, onSelectedChange = { vm.category.value = it }, controller = controller)

                Text(text = "در صورت انتخاب دسته های اصلی، زیردسته های آن نیز محاسبه می شود.",color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.bodySmall)

            }
        }

        WaveCard {
            BudgetPeriod()
        }

        WaveCard {
            FavArchive(vm)
        }

        WaveCard {
            WaveTextField(text = vm.desc.value, onValueChanged = { vm.desc.value = it }, modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp), hint = "توضیحات", leadingIcon = { Icon(Icons.Rounded.Description, null) })
        }

        // Adds fixed blank space after the last card so the scrolling column can move past it.
        Spacer(modifier = Modifier.height(300.dp))
    }

}

/**
 * Chooses between counting all accounts and one chosen account; the choice is the cntAllCard flag.
 */
@Composable
private fun ColumnScope.Card(controller: NavController, vm: AddBudgetPageVM = hiltViewModel()) {

    Row(
        Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A single weight modifier is shared, so both radio buttons take equal width.
        val w = Modifier.weight(1f)
        WaveRadioButton(selected = vm.cntAllCard.value, onClick = { vm.cntAllCard.value = true }, modifier = w, text = "همه حساب ها")
        WaveRadioButton(selected = vm.cntAllCard.value.not(), onClick = { vm.cntAllCard.value = false }, modifier = w, text = "حساب خاص")
    }

    // The dropdown appears only for the specific-account choice. A card picked earlier stays in
    // the view model while hidden, but onSaveClick stores -1 whenever all accounts is selected.
    AnimatedVisibility(visible = vm.cntAllCard.value.not()) {
        CardsDropdownMenu(selected = vm.card.value, cards =vm.cardList.collectAsState().value , controller = controller, onSelectedChange = { vm.card.value = it })
    }
}


/**
 * Two flags, each toggled by its checkbox or by tapping its label.
 */
@Composable
private fun FavArchive(vm:AddBudgetPageVM){
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = vm.isFavorite.value, onCheckedChange = { vm.isFavorite.value = it })
            Text("نمایش در صفحه امور شخصی", modifier = Modifier
                .weight(1f)
                .clickable {
                    // The label toggles the same flag as the checkbox, so either tap gives the
                    // same result.
                    vm.isFavorite.value = vm.isFavorite.value.not()
                })

        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = vm.isArchive.value, onCheckedChange = { vm.isArchive.value = it })
            Text("بایگانی شود", modifier = Modifier
                .weight(1f)
                .clickable {
                    vm.isArchive.value = vm.isArchive.value.not()
                })

        }
    }
}

/**
 * Four radio buttons set the view model's mode to 1, 30, 365 or -1; only -1 opens the custom date
 * range.
 */
@Composable
internal fun BudgetPeriod(pageVM: AddBudgetPageVM = hiltViewModel()) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
        val periodType = pageVM.mode
        Text("دوره بودجه بندی:")
        Row(
            Modifier
                .selectableGroup()
                .fillMaxWidth()
                .padding(7.dp), horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val w = Modifier.weight(1f)
            // The click lambda is remembered per state holder, so it is rebuilt only if a
            // different holder is passed; the guard skips writing a value that is already set.
            val onDaily = remember(periodType) { { if (periodType.value != 1) periodType.value = 1 } }
            WaveRadioButton(selected = periodType.value == 1, onClick = onDaily, modifier = w, text = "روزانه")
            val onMonthly = remember(periodType) { { if (periodType.value != 30) periodType.value = 30 } }
            WaveRadioButton(selected = periodType.value == 30, onClick = onMonthly, modifier = w, text = "ماهانه")
        }

        Row(
            Modifier
                .selectableGroup()
                .fillMaxWidth()
                .padding(7.dp), horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val w = Modifier.weight(1f)
            val onYearly = remember(periodType) { { if (periodType.value != 365) periodType.value = 365 } }
            WaveRadioButton(selected = periodType.value == 365, onClick = onYearly, modifier = w, text = "سالانه")
            val onOther = remember(periodType) { { if (periodType.value != -1) periodType.value = -1 } }
            WaveRadioButton(selected = periodType.value == -1, onClick = onOther, modifier = w, text = "دیگر")
        }

        // Custom dates are shown only for mode -1. Values entered earlier stay in the view model
        // while the pickers are hidden.
        AnimatedVisibility(visible = periodType.value == -1) {
            Dates(pageVM.periodCustomFrom.value, pageVM.periodCustomTo.value, { pageVM.periodCustomFrom.value = it }, { pageVM.periodCustomTo.value = it })
        }
    }
}

/**
 * Two equal-width date pickers side by side; each reports the picked date string through its
 * setter.
 */
@Composable
private fun Dates(fromDate: String, toDate: String, fromDateSet: (String) -> Unit, toDateSet: (String) -> Unit) {
    Row(Modifier
        .fillMaxWidth()
        .padding(7.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        DatePickerButton(title = "تاریخ شروع", date = fromDate, modifier = Modifier.weight(1f),  onDateSelected = fromDateSet)
        Spacer(Modifier.height(8.dp))
        DatePickerButton(title = "تاریخ پایان", date = toDate, modifier = Modifier.weight(1f),  onDateSelected = toDateSet)
    }
}



/**
 * Save button, plus a delete button in edit mode; both act on the view model shared with the form.
 */
@Composable
private fun FabButtons(controller: NavController, vm: AddBudgetPageVM =  hiltViewModel()) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.CenterHorizontally)) {
        // hiltViewModel resolves the view model scoped to the current navigation entry. This
        // button, the content and the period section therefore all read and write the same state.
        // Set once a save job has started, so further taps do not start another one.
        val saving = remember { mutableStateOf(false) }
        // saving becomes true only when onSaveClick returns true after starting a job. A
        // validation failure returns false, so the button stays usable. The flag is never reset,
        // because the page pops back when the job completes.
        FloatingActionButton(onClick = { if (!saving.value) saving.value = onSaveClick(onDone = { controller.popBackStack() },vm)}) {
            Icon(Icons.Rounded.Save, null)
        }
        // The delete button appears only once an edited budget is loaded, and it just opens the
        // confirmation dialog shown by Content.
        if (vm.editBudget.collectAsState().value!=null)
            FloatingActionButton(
                onClick = { vm.showRemoveDialog.value = true }, containerColor = MaterialTheme.colorScheme.errorContainer, contentColor = MaterialTheme.colorScheme.error
            ){
                Icon(Icons.Rounded.Delete, null)
            }
    }

}

/**
 * Validates the form, reports missing fields in a snackbar, or builds a Budget and saves it.
 * Returns whether a save job was started.
 */
private fun onSaveClick(onDone : () -> Unit, pageVM: AddBudgetPageVM): Boolean {
    val isEdit = pageVM.editBudget.value!=null

    var errs = ""
    if(pageVM.amount.value.isEmpty()) errs += "مبلغ ، "
    // The else binds to the inner if. With mode -1, an empty start date adds the period error; if
    // the start is set, an empty end date adds it instead. Other modes skip the period checks
    // entirely.
    if(pageVM.mode.value==-1)  if(pageVM.periodCustomFrom.value.isNullOrEmpty()) errs += "دوره "
    else {
        if(pageVM.periodCustomTo.value.isNullOrEmpty()) errs += "دوره "
    }

    // For example, an empty amount plus mode -1 with no start date puts both fragments into one
    // message, amount first and then period. Nothing is saved and false is returned.
    if (errs.isNotEmpty()){
        val errMsg = "$errs بودجه بندی را وارد نمایید."
        pageVM.showSnack(errMsg)
        return false
    }

    // The id is taken from the loaded budget only in edit mode, so the add path passes null.
    // card_id falls back to -1 when all accounts is selected or no card is picked. Both custom
    // dates are copied whatever the mode, and the two flags become 1 or 0.
    val loy = Budget(
        id = if(isEdit) pageVM.editBudget.value?.budget?.id else null,
        category_id = pageVM.category.value?.id ?: Category.NOCATID,
        amount = pageVM.amount.value,
        mode = pageVM.mode.value,
        card_id = if(pageVM.cntAllCard.value.not()) pageVM.card.value?.id ?: -1L else -1L,
        desc = pageVM.desc.value,
        period_type_custom_from = pageVM.periodCustomFrom.value,
        period_type_custom_to = pageVM.periodCustomTo.value,
        is_archive = if(pageVM.isArchive.value) 1 else 0,
        is_favorite = if(pageVM.isFavorite.value) 1 else 0,
    )

    // Editing calls updateLoan and adding calls addLoan. onDone, which pops back, runs only when
    // the returned job completes.
    if(isEdit)  pageVM.updateLoan(loy).invokeOnCompletion{ onDone() }
    else  pageVM.addLoan(loy).invokeOnCompletion{ onDone() }
    // True tells FabButtons that a job has started, so further taps are ignored.
    return true

}
