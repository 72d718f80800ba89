/*
 * Shows the form for creating a budget or editing an existing one, with a save button and, when
 * editing, a delete button. Every field reads from the view model's `uiState` flow and writes back
 * through one of its update methods, so the view model holds all form state and the composables
 * only render it. In edit mode the page asks the view model once to load the budget by id. Saving
 * checks the amount and the custom period, builds a `Budget`, and hands it to the view model's add
 * or update call. Deleting first asks for confirmation. In both cases the screen pops only when
 * the returned job completes.
 */
package ir.pelrotro.wave.compose.screen.personal.budgetScreen

import android.content.Context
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.personal.Budget
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Entry point of the screen. `editbudgetId` selects edit mode, and `pageVM` defaults to the Hilt
 * view model scoped to the current navigation entry.
 */
@Composable
fun AddBudgetPage(navController: NavController,
                  editbudgetId:Long?=null,
                  pageVM: AddBudgetPageVM = hiltViewModel()
) {
    // `inited` is a saveable flag, so it survives rotation and state restoration. Without it, the
    // `LaunchedEffect` would run again after a configuration change and call `setBudget`, which
    // could overwrite edits the user had already typed.
    if (editbudgetId!=null){
        var inited = rememberSaveable() { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (inited.value) return@LaunchedEffect
            inited.value=true
            pageVM.setBudget(editbudgetId)
        }
    }
    // Collecting the state flow here makes the whole scaffold recompose on every new
    // `AddBudgetUiState`.
    val uiState: AddBudgetUiState by pageVM.uiState.collectAsState()

    // The title is chosen from `uiState.editBudget`, not from `editbudgetId`, so it follows
    // whatever budget the view model currently holds.
    Scaffold(modifier = Modifier.sentryTag("AddBudgetPage"),
        topBar = { SimpleTopBarNew(if(uiState.editBudget!=null)stringResource(R.string.edit_budgeting)
        else stringResource(R.string.add_budgeting),
            onBackClick = { navController.popBackStack() }) },
        snackbarHost = { SnackbarHost(pageVM.snackbarHostState, modifier = Modifier.sentryTag("AddBudgetPage")) },
        floatingActionButton = {
            FabButtons(navController = navController)
        }
    ) {
        // `padding(it)` applies the scaffold's inner padding so the content does not sit under the
        // top bar.
        Box(modifier = Modifier.sentryTag("AddBudgetPage")
            .background(MaterialTheme.mowjBg(true)).padding(it), contentAlignment = Alignment.TopStart) {
            // The same view model and state snapshot are passed down explicitly, so `Content` does
            // not fall back to its own default arguments.
            Content(navController,pageVM,uiState)
        }
    }


}

@Composable
private fun Content(
                    navController: NavController,
                    pageVM: AddBudgetPageVM = hiltViewModel(),
                    uiState: AddBudgetUiState = pageVM.uiState.collectAsState().value) {
    // The remove dialog is driven entirely by `showRemoveDialog`. Dismissing it only resets the
    // flag. Confirming resets the flag and then removes the loaded budget.
    when {
        uiState.showRemoveDialog -> {
             RemoveDialog(
                 stringResource(R.string.delete_budgeting),
                 stringResource(R.string.delete_budgeting_confirmation),
                  {pageVM.updateShowRemoveDialog(false)}){
                 pageVM.updateShowRemoveDialog(false)
                // If no budget is loaded, `editBudget` is null and confirming just closes the
                // dialog without removing anything or leaving the screen.
                uiState.editBudget.let {editLoan->
                    if (editLoan != null){
                        // `removeBudget` returns a job. The back navigation is attached to its
                        // completion, so the page stays visible until the removal has finished.
                        pageVM.removeBudget(editLoan.budget).let{
                            it.invokeOnCompletion {
                                navController.popBackStack()
                            }
                        }
                    }
                }
             }
        }
    }

        // The column scrolls as a whole. The 300dp spacer at its end adds blank room, so the
        // description card can be scrolled up past the floating buttons.
        Column(modifier = Modifier.sentryTag("Content").fillMaxSize().padding(12.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start) {
            WaveShadowCard(Modifier.sentryTag("Content")) {
                Column(modifier = Modifier.sentryTag("Content").padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start) {
                    // Amount
                    WavePriceTextField(input = uiState.amount,onInputChange = { pageVM.updateAmount(it) }, modifier = Modifier.sentryTag("Content").fillMaxWidth(),
                        leadingIcon = { Icon(painter = painterResource(id = R.drawable.ic_money_24dp), contentDescription = null) },
                        label = stringResource(R.string.budget_amount), showCalculator = true, navController = navController)
                    // This is the account selector. When it is left on all accounts, save writes
                    // -1 as the card id.
                    Card(navController=navController, pageVM = pageVM, uiState = uiState)
                    // CATEGORY choose
                    CategorySelector(modifier = Modifier.sentryTag("Content"), category = uiState.category, catType = 22, navController = navController, onCategorySelect = { pageVM.setCategory(it) } )
                    // This hint sits directly under the category picker, whose selection goes to
                    // `setCategory`. If no category is picked, save falls back to
                    // `Category.NOCATID`.
                    Text(text = stringResource(R.string.main_category_includes_subcategories), modifier = Modifier.sentryTag("Content"),
                        color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.bodySmall)


                }
            }
            // Each card receives the same `pageVM` and `uiState`, so all sections render from one
            // state snapshot.
            WaveShadowCard(Modifier.sentryTag("Content")) { BudgetPeriod(pageVM=pageVM, uiState = uiState) }
            WaveShadowCard(Modifier.sentryTag("Content")) { FavArchive(pageVM=pageVM, uiState = uiState) }
            WaveShadowCard(Modifier.sentryTag("Content")) {
                // The description is stored unvalidated. An empty value is saved as is.
                WaveTextField(input = uiState.desc, onInputChange = {pageVM.updateDesc(it)}, modifier = Modifier.sentryTag("Content").fillMaxWidth().padding(7.dp), label = stringResource(R.string.description),
                    leadingIcon = { Icon(painter = painterResource(id = R.drawable.ic_description_24dp), contentDescription = null) })
            }
            Spacer(modifier = Modifier.sentryTag("Content").height(300.dp))
    }
}

/**
 * The `ColumnScope` receiver is needed for the column-scoped `AnimatedVisibility` below, which
 * expands and collapses the dropdown vertically.
 */
@Composable
private fun ColumnScope.Card(navController: NavController,
                       pageVM: AddBudgetPageVM = hiltViewModel(),
                       uiState: AddBudgetUiState = pageVM.uiState.collectAsState().value) {
    // `cntAllCard` true means the budget covers all accounts. Each radio button writes a fixed
    // boolean, so tapping an already selected option changes nothing.
    Row(modifier = Modifier.sentryTag("Card").selectableGroup().fillMaxWidth().padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
        WaveRadioButton(modifier = Modifier.sentryTag("Card").weight(1f), selected = uiState.cntAllCard, text = stringResource(R.string.all_accounts)) { pageVM.updateCntAllCard(true) }
        WaveRadioButton(modifier = Modifier.sentryTag("Card").weight(1f), selected = !uiState.cntAllCard, text = stringResource(R.string.specific_account)) { pageVM.updateCntAllCard(false) }

    }
    // The dropdown is hidden when all accounts is selected. Any card chosen earlier stays in
    // `uiState.card`, but save ignores it while `cntAllCard` is true.
    AnimatedVisibility(visible = !uiState.cntAllCard,
        modifier = Modifier.sentryTag("Card")) {
    CardsDropdownMenu(modifier = Modifier.sentryTag("Card"),navController=navController, selectedCard = uiState.card, cards = uiState.cardList, onChanged = { pageVM.updateCard(it) }, ) }

}

/**
 * Two toggles, for showing the budget on the personal page and for archiving it. Save turns each
 * into 1 or 0.
 */
@Composable
private fun FavArchive(pageVM: AddBudgetPageVM , uiState: AddBudgetUiState) {
            Column(modifier = Modifier.sentryTag("FavArchive").padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                Row(modifier = Modifier.sentryTag("FavArchive").fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically)  {
                    Checkbox(checked = uiState.isFavorite, onCheckedChange = {pageVM.updateIsFavorite(it)}, modifier = Modifier.sentryTag("FavArchive"))
                    // The label is clickable too. It flips the value using the current `uiState`,
                    // so tapping the text behaves like tapping the checkbox.
                    Text(text = stringResource(R.string.show_on_personal_page), modifier = Modifier.sentryTag("FavArchive").weight(1f).clickable { pageVM.updateIsFavorite(!uiState.isFavorite) })
                }
                Row(modifier = Modifier.sentryTag("FavArchive").fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically)  {
                    Checkbox(checked = uiState.isArchive, onCheckedChange = {pageVM.updateIsArchive(it)}, modifier = Modifier.sentryTag("FavArchive"))
                    Text(text = stringResource(R.string.archive), modifier = Modifier.sentryTag("FavArchive").weight(1f).clickable { pageVM.updateIsArchive(!uiState.isArchive) })
                }

            }
}

/**
 * Four radio buttons pick the period mode. The custom date range only appears when mode -1 is
 * selected.
 */
@Composable
private fun BudgetPeriod(pageVM: AddBudgetPageVM = hiltViewModel(),
                   uiState: AddBudgetUiState = pageVM.uiState.collectAsState().value) {
            // mode: 1 daily, 30 monthly, 365 yearly, -1 custom date range
            var mode = uiState.mode
            Column(modifier = Modifier.sentryTag("BudgetPeriod").padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(text = stringResource(R.string.budgeting_period), modifier = Modifier.sentryTag("BudgetPeriod"))
            Row(modifier = Modifier.sentryTag("BudgetPeriod").selectableGroup().fillMaxWidth().padding(7.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                // Each click only calls `updateMode` when the mode actually differs, so
                // reselecting the current period sends no update.
                WaveRadioButton(modifier = Modifier.sentryTag("BudgetPeriod").weight(1f), selected = mode==1, text = stringResource(R.string.daily)) { if (mode!=1) pageVM.updateMode(1) }
                WaveRadioButton(modifier = Modifier.sentryTag("BudgetPeriod").weight(1f), selected = mode==30, text = stringResource(R.string.monthly)) { if (mode!=30) pageVM.updateMode(30) }

            }
            Row(modifier = Modifier.sentryTag("BudgetPeriod").selectableGroup().fillMaxWidth().padding(7.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                WaveRadioButton(modifier = Modifier.sentryTag("BudgetPeriod").weight(1f), selected = mode==365, text = stringResource(R.string.yearly)) { if (mode!=365) pageVM.updateMode(365) }
                WaveRadioButton(modifier = Modifier.sentryTag("BudgetPeriod").weight(1f), selected = mode==-1, text = stringResource(R.string.other)) { if (mode!=-1) pageVM.updateMode(-1) }
            }


            // Switching away from -1 only hides the date pickers. The stored custom dates stay in
            // state and are still copied into `from_date` and `to_date` on save, whatever the
            // mode.
            AnimatedVisibility(visible = mode == -1, modifier = Modifier.sentryTag("BudgetPeriod")) {
                val fromDate = uiState.periodCustomFrom
                val toPayDate = uiState.periodCustomTo
                // `toPayDate` is the end date of the range. It is passed as the second date
                // together with its setter.
                Dates(fromDate, toPayDate, { pageVM.updatePeriodCustomFrom(it) }, { pageVM.updatePeriodCustomTo(it) })
            }

        }
}

/**
 * Two date pickers side by side, for the start and end of a custom period. A null date from the
 * picker is dropped by `it?.let`, so the stored date is never cleared from here.
 */
@Composable
private fun Dates(fromDate: String?, toPayDate: String?, onFromDateChange:(String)->Unit, onToPayDateChange: (String)->Unit) {
    Row (modifier = Modifier.sentryTag("Dates").fillMaxWidth().padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top){
        DatePickerButton(stringResource(R.string.start_date), fromDate,
            modifier = Modifier.sentryTag("Dates").weight(1f), onChangedDate = { it?.let(onFromDateChange) })
        Spacer(modifier = Modifier.sentryTag("Dates").height(8.dp))
        DatePickerButton(stringResource(R.string.end_date), toPayDate,
            modifier = Modifier.sentryTag("Dates").weight(1f), onChangedDate = { it?.let(onToPayDateChange) })
    }
}
/**
 * The save and delete buttons. `pageVM` comes from the default `hiltViewModel()`, which resolves
 * to the same instance as the page's within one navigation entry.
 */
@Composable
private fun FabButtons(navController: NavController,
                       pageVM: AddBudgetPageVM = hiltViewModel()) {
    val LocalContext = LocalContext.current
    val uiState: AddBudgetUiState by pageVM.uiState.collectAsState()
    // Set once a save job has started, so further taps do not start another one.
    val saving = remember { mutableStateOf(false) }
    Row (modifier = Modifier.sentryTag("FabButtons").fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = 12.dp, alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top){
        // `saving` takes `onSaveClick`'s result. It stays false after a failed validation, so the
        // user can fix the fields and tap again. It becomes true once a save job has been
        // launched.
        FloatingActionButton(onClick = {
            if (!saving.value) {
                saving.value = onSaveClick(
                    { navController.popBackStack() },
                    pageVM,
                    LocalContext
                )
            }
        }, modifier = Modifier.sentryTag("FabButtons")) {
            Icon(
                modifier = Modifier.sentryTag("FabButtons"),
                painter = painterResource(id = R.drawable.ic_done_24dp),
                contentDescription = stringResource(id = R.string.save)
            )
        }


        // The delete button exists only when a budget is loaded for editing. It just raises the
        // dialog flag that `Content` reacts to.
        if (uiState.editBudget != null) {
            FloatingActionButton(
                onClick = {pageVM.updateShowRemoveDialog(true)},
                modifier = Modifier.sentryTag("FabButtons"),
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.error
            ) {
                Icon(modifier = Modifier.sentryTag("FabButtons"),
                    painter = painterResource(id = R.drawable.ic_delete_24dp),
                    contentDescription = stringResource(id = R.string.delete)
                )
            }
        }
    }
}

/**
 * Validates the form, builds a `Budget` and starts the add or update job. It returns true only if
 * a job was started. It reads `uiState.value` directly, so it sees the latest state at click time
 * rather than the last composed one.
 */
private fun onSaveClick(onDone: () -> Unit,
                        pageVM: AddBudgetPageVM, context: Context): Boolean {
    val uiState = pageVM.uiState.value
    val isEdit= (uiState.editBudget!=null)
    var mssg = ""
    // Missing fields are concatenated into one message. For example, an empty amount in mode -1
    // with no end date gives the amount label followed by the period label, and then the
    // required-fields text.
    if (uiState.amount.isEmpty()) mssg += "${context.resources.getString(R.string.amount)} ، "
    if (uiState.mode==-1){
        val from = uiState.periodCustomFrom
        val to = uiState.periodCustomTo
        // In custom mode both dates must be present. Either one being null or empty adds the
        // period error.
        if (from.isNullOrEmpty() || to.isNullOrEmpty()) mssg += "${context.resources.getString(R.string.period)} "
    }


    if (mssg.isNotEmpty()) {
        mssg += " " + context.resources.getString(R.string.budgeting_required_fields)
        // With any error, nothing is saved. The message goes to the view model's snackbar callback
        // and false is returned.
        pageVM.showSnack.invoke(mssg)
        return false
    }else{
        // A null id marks a new budget. In edit mode, the id of the loaded budget is reused so the
        // update targets that record.
        val id = if (isEdit) uiState.editBudget?.budget?.id else null
        // -1 stands for all accounts. It is also used when a specific account was requested but no
        // card was selected, so that case is not rejected.
        val cardId = if (!uiState.cntAllCard) (uiState.card?.id ?: -1L) else -1L
        val catId = uiState.category?.id ?: Category.NOCATID.toLong()

        // The amount is passed as the raw entered string. Boolean flags become 1 or 0, and the
        // custom dates are always copied.
        val budget = Budget(id = id,
            cat_id = catId,
            card_id = cardId,
            amount = uiState.amount,
            mode = uiState.mode,
            desc = uiState.desc,
            from_date = uiState.periodCustomFrom,
            to_date = uiState.periodCustomTo,
            is_archive = if (uiState.isArchive) 1 else 0,
            is_fav = if (uiState.isFavorite) 1 else 0

        )
        // Edit mode calls `updateLoan` and new budgets call `addLoan`. Either way `onDone` pops
        // the screen only after the returned job completes.
        if (isEdit) {
            pageVM.updateLoan(budget).let { it.invokeOnCompletion { onDone.invoke() } }
        } else {
            pageVM.addLoan(budget).let { it.invokeOnCompletion { onDone.invoke() } }

        }
    }
    // True is returned as soon as the job is launched, not when it finishes, so `saving` blocks
    // further taps while the save is still running.
    return true
}
