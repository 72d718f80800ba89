/*
 * A Compose screen that marks a consecutive run of a loan's installments as paid in one action.
 * PayAllInstallment checks the loan id and asks the view model to load that loan. It then lays out
 * a scaffold whose floating button runs onSaveClick. Content and ToInstallment draw the form and
 * send each edit to the view model's update methods. Both get the same hiltViewModel instance,
 * because they share one navigation destination. The run starts at firstNotPayedInstallment and
 * ends at the toInstallment picked from a dropdown. Saving copies the form's shared fields into
 * each installment in that run that is still unpaid, hands it to the view model, then pops the
 * screen.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.outlined.InsertInvitation
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Entry point. A null loanId pops the back stack and returns before any UI is composed. The
 * LaunchedEffect is keyed on loanId, so it runs again only when the id changes, not on every
 * recomposition.
 */
@Composable
fun PayAllInstallment(navController: NavController, loanId: Long?, pageVM: PayAllInstallmentPageVM = hiltViewModel()) {
    if(loanId == null) {
        navController.popBackStack()
        return
    }
    val context = LocalContext.current
    val value = pageVM.uiState.collectAsState().value
    LaunchedEffect(loanId) {
        // When no loan is loaded, the elvis gives -1, so any real id loads. For example, id 5
        // compares 5 != -1 and calls setLoan(5). A recomposition with the id that is already
        // loaded skips the reload.
        if(loanId != (value.loan?.loan?.id ?: -1) ) { // page reComposed with new loan
            pageVM.setLoan(loanId)
        }
    }
    // The floating button's save reads the view model state at click time. A validation message is
    // shown as a short toast. Success pops back to the previous screen.
    Scaffold(
        topBar = {
            SimpleTopBarNew(stringResource(R.string.pay_all_installments_single),
                onBackClick = { navController.popBackStack() },)
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    onSaveClick(pageVM,context, onDone = { navController.popBackStack() },
                        onError = {
                            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                        })
                }) {
                fabIcon()
            }
        },
        content = { values ->
            Content(values, navController)
        }
    )
}
/**
 * Draws four cards: the installment range, the optional expense settings, the payment date and the
 * description. Each control shows a field of the collected ui state and writes changes back only
 * through a pageVM update method. Each new state therefore recomposes the form.
 */
@Composable
private fun Content(values: PaddingValues, controller: NavController,pageVM: PayAllInstallmentPageVM = hiltViewModel()) {
    val value = pageVM.uiState.collectAsState().value
    Column(
        Modifier
            .background(MaterialTheme.mowjBg(true))
            .padding(values)
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        WaveShadowCard {
            ToInstallment(pageVM)
        }
        WaveShadowCard {
            Column(Modifier
                .fillMaxWidth()
                .padding(7.dp), verticalArrangement = Arrangement.Top)  {
                WaveCheckbox(Modifier
                    .fillMaxWidth()
                    .padding(6.dp),
                    stringResource(R.string.calculate_as_expense),
                    value.calcAsTrans
                ) {
                    pageVM.updateCalcAsTrans(it)
                }
                // The card and category pickers are shown only while calcAsTrans is on. Hiding
                // them does not clear value.card or value.category. onSaveClick writes both into
                // every saved installment whatever the checkbox says.
                AnimatedVisibility(value.calcAsTrans) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(7.dp),
                    ) {
                        CardsDropdownMenu(
                            selectedCard = value.card,
                            cards = value.cardList,
                            navController = controller,
                            onChanged = {
                                pageVM.updateCard(it)
                            }
                        )
                        CategorySelector(
                            category = value.category,
                            navController = controller,
                            catType = 22,
                            onCategorySelect = {
                                pageVM.setCategory(it)
                            }
                        )
                    }
                }
            }
        }
        WaveShadowCard {
            DatePickerButton(
                title = stringResource(R.string.payment_date),
                date = value.payDate,
                modifier = Modifier.fillMaxWidth()
            ) { date ->
                pageVM.updatePayDate(date)
            }
        }
        WaveShadowCard {
            WaveTextField(
                value = value.desc,
                label = stringResource(R.string.description),
                leadingIcon = {
                    Icon(Icons.Default.Edit, contentDescription = null)
                },
                onValueChange = { pageVM.updateDesc(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
                    .height(110.dp)
            )
        }
    }
}

/**
 * Draws nothing when the loan or its installments list is null. mx is the installment count and
 * the highest installment number that can be chosen.
 */
@Composable
private fun ToInstallment(pageVM: PayAllInstallmentPageVM) {
    val value = pageVM.uiState.collectAsState().value
    val installments = value.loan?.installments ?: return
    val mx = installments.size
    Row(modifier = Modifier.fillMaxWidth().padding(7.dp), verticalAlignment = Alignment.CenterVertically)
    {
        Text(" ${stringResource(R.string.pay_from_installment)} ${value.firstNotPayedInstallment} ${stringResource(R.string.until_installment)} ")
        // The menu's open flag is local remembered UI state, not part of the view model. It resets
        // when this composable leaves composition.
        var expanded by remember { mutableStateOf(false) }
        Box(
            Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.TopStart)
        ) {
            TextButton(onClick = { expanded = true }) {
                Icon(Icons.Default.ArrowDropDown, contentDescription = "Localized description")
                Text(value.toInstallment.toString())
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // The choices run from the installment after firstNotPayedInstallment up to mx,
                // inclusive. For example, with a first unpaid installment of 3 and 10
                // installments, the menu offers 4 through 10. When the first unpaid installment is
                // already the last one, the range is empty and the menu has no items.
                for (it in value.firstNotPayedInstallment + 1..mx) {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.installment) +" "+ it) },
                        onClick = {
                            pageVM.updateToInstallment(it)
                            expanded = false
                        },
                        leadingIcon = {
                            dropdownItemIcon()
                        }
                        )
                }
            }
        }
    }
}
/**
 * Reads a snapshot of uiState.value directly, because it runs from a click handler rather than
 * during composition. A missing loan or missing installments list returns without calling onDone
 * or onError.
 */
private fun onSaveClick(pageVM: PayAllInstallmentPageVM, context: Context, onDone: () -> Unit, onError: (String) -> Unit) {
    val value = pageVM.uiState.value
    val loan = value.loan ?: return
    val installments = loan.installments ?: return
    val payDate = value.payDate
    var errors =""
    // Payment date is the only required field. When it is blank, the error becomes the date label
    // plus the specify-fields string, and the method returns before touching any installment.
    errors += if(payDate.isNullOrBlank()) (context.resources.getString(R.string.payment_date)+" ") else ""
    if ((errors.length > 0)  ) {
        errors = errors.replace(",$","")
        errors += " "+ context.resources.getString(R.string.specify_fields)
        onError(errors)
        return
    }
    // Installment numbers start at 1 but list indices start at 0. The half-open range therefore
    // covers installments firstNotPayedInstallment through toInstallment. For example,
    // firstNotPayed 3 and toInstallment 5 give indices 2, 3 and 4, which are installments 3, 4 and
    // 5.
    for(i in (value.firstNotPayedInstallment - 1)..<value.toInstallment) {
        val installment = installments[i]
        // Only installments whose paystatus is 0 are changed and sent to the view model. Any
        // others in the range are left as they are. The objects taken from the loan in ui state
        // are changed in place before updateInstallment receives them.
        if (installment.paystatus == 0) {
            installment.paystatus = 1
            installment.calculateAstrans = (if(value.calcAsTrans) 1 else 0 )
            // With no card selected the id is stored as -1. With no category selected it falls
            // back to Category.NOCATID.
            installment.payedCard_id = value.card?.id?.toInt() ?: -1
            installment.catID = value.category?.id?.toInt() ?: Category.NOCATID
            installment.desc = value.desc
            installment.payDate = value.payDate

            pageVM.updateInstallment(installment)
        }
    }
    // Called once after the loop, even when no installment in the range was unpaid.
    onDone()
}

/** Save icon of the floating button. */
@Composable
private fun fabIcon() {
    Icon(imageVector = Icons.Rounded.Done, contentDescription = "ذخیره")
}

/** Leading icon of each "until installment" entry; decorative. */
@Composable
private fun dropdownItemIcon() {
    Icon(imageVector = Icons.Outlined.InsertInvitation, contentDescription = null)
}
