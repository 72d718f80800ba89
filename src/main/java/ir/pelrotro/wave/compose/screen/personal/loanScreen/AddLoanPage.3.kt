package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveTextField

/**
 * Lays out the loan type field and, for a new loan only, the lender picker, all driven by the
 * given ui state.
 */
@Composable
fun ColumnScope.typeAndLenderColumn(
    state: AddLoanUiState,
    vm: AddLoanPageVM,
    controller: NavController,
) {
    Column(
        modifier = SentryModifier.sentryTag(Modifier, "Content")
            .then(Modifier
                .padding(12.dp)),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val panelState = state
        // Keyed on vm so the same lambda instance survives recompositions, letting WaveTextField
        // skip work when nothing else changed.
        val onTypeChange = remember(vm) { { value: String -> setLoanType(vm, value) } }
        val lblComposable: @Composable () -> Unit = { Text(text = stringResource(R.string.loan_type)) }
        WaveTextField(
            value = panelState.type,
            onValueChange = onTypeChange,
            modifier = SentryModifier.sentryTag(Modifier, "Content")
                .then(Modifier.fillMaxWidth()),
            lbl = androidx.compose.ui.res.stringResource(R.string.loan_type),
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            customLbl = lblComposable,
            singleLine = true
        )

        // The lender can only be chosen when a new loan is created
        if (panelState.editLoan == null) {
            LenderSelector(controller, vm, panelState)
        }
    }
}

private fun setLoanType(vm: AddLoanPageVM, it: String) {
    vm.updateType(it)
}

/**
 * Checkbox row deciding whether the loan is recorded as a transaction, followed by its extra
 * inputs.
 */
@Composable
fun ColumnScope.calcAsTransRow(
    state: AddLoanUiState,
    vm: AddLoanPageVM,
    controller: NavController,
) {
    Column(
        modifier = SentryModifier.sentryTag(Modifier, "Content")
            .then(Modifier
                .padding(12.dp)),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val panelState = state
        val checked = panelState.calcAsTrans

        Row(
            modifier = SentryModifier.sentryTag(Modifier, "Content")
                .then(Modifier.fillMaxWidth()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Remembered per vm so the checkbox receives a stable callback across recompositions.
            val onCheckedChange = remember(vm) { { checked: Boolean -> setCalcAsTrans(vm, checked) } }
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = SentryModifier.sentryTag(Modifier, "Content")
            )

            // Tapping the label toggles the checkbox as well
            val onToggle = remember(vm, checked) { { toggleCalcAsTrans(vm, checked) } }
            val clickMod = SentryModifier.sentryTag(Modifier, "Content")
                .then(Modifier
                    .weight(1f)
                    .then(Modifier.clickable(onClick = onToggle)))
            Text(
                text = androidx.compose.ui.res.stringResource(R.string.calculate_as_receipt),
                modifier = clickMod
            )
        }

        // The transaction-related fields only appear while calcAsTrans is true; unchecking hides
        // them with an animation but leaves their state in the view model.
        AnimatedVisibility(
            visible = checked,
            modifier = SentryModifier.sentryTag(Modifier, "Content")
        ) {
            animatedCalcContent(state, vm, controller, this)
        }
    }
}

private fun setCalcAsTrans(vm: AddLoanPageVM, z: Boolean) {
    vm.updateCalcAsTrans(z)
}

/**
 * Sends the negation of the passed value, so the caller must pass the currently shown checked
 * state.
 */
private fun toggleCalcAsTrans(vm: AddLoanPageVM, z: Boolean) {
    vm.updateCalcAsTrans(!z)
}
