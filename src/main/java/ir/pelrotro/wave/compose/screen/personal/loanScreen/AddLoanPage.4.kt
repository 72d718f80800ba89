package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveTextField

/*
 * Received amount, card and category fields shown inside the animated section.
 */
@Composable
private fun AnimatedVisibilityScope.ReceiveContent(
	state: AddLoanUiState,
	vm: AddLoanPageVM,
	controller: NavController,
) {
	// The 12.dp spacing matches the outer Content column, keeping this nested group visually even
	// with the fields around it.
	Column(verticalArrangement = Arrangement.spacedBy(12.dp)){
		WavePriceTextField(
			amount = state.reciveAmount,
			onValueChange = {vm.updateReciveAmount(it)
			},
			modifier = Modifier.fillMaxWidth(),
			leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
			label = stringResource(R.string.received_amount2),
			singleLine = true,
			navController = controller)
		// The chosen card is only stored through updateCard; the menu shows whatever state.card
		// holds.
		CardsDropdownMenu(
			selectedCard = state.card,
			cards = state.cardList,
			navController = controller,
			onSelected = { card -> vm.updateCard(card) }
		)
		// The literal type 11 selects which category list the selector offers; changing it changes
		// the categories a received loan can be filed under.
		CategorySelector(
			category = state.category,
			type = 11,
			navController = controller,
			onSelect = {vm.setCategory(it)}
		)
	}
}

@Composable
private fun ColumnScope.Content(
	state: AddLoanUiState,
	vm: AddLoanPageVM,
	controller: NavController,
) = Column(
    modifier = Modifier.sentryTag("Content").padding(12.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
) {
    WavePriceTextField(
        amount = state.installmentAmount,
        onValueChange = { vm.updateInstallmentAmount(it) },
        modifier = Modifier.fillMaxWidth(),
        leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
        label = stringResource(R.string.installment_amount),
        singleLine = true,
        navController = controller,
    )
    // This note sits right under the installment field so the user sees it while typing the amount
    // it refers to.
    Text(
        text = stringResource(R.string.installment_amount_different_warning),
        modifier = Modifier.sentryTag("Content").padding(start = 16.dp, top = 4.dp, bottom = 16.dp),
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.bodySmall
    )
    // Non-digit characters are dropped before the count reaches the view model, so pasted text
    // such as "12 months" is stored as "12"; an empty or all-letter input becomes an empty string,
    // never a parse failure here.
    WaveTextField(
        value = state.installmentCount,
        onValueChange = { vm.updateInstallmentCount(it.filter { char -> char.isDigit() }) },
        modifier = Modifier.fillMaxWidth(),
        leadingIcon = { Icon(Icons.Default.List, contentDescription = null) },
        label = stringResource(R.string.installment_count),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        ),
        singleLine = true,
    )
    // The colon is appended in code rather than in the resource, so every translation of the date
    // label shares it.
    Text(
        text = "${stringResource(R.string.date)}:",
        modifier = Modifier.sentryTag("Content")
    )
    // Both dates live in the UI state and each change goes through the view model, so the two
    // pickers stay in step with the saved loan.
    Dates(
        reciveDate = state.reciveDate,
        firstPayDate = state.firstPayDate,
        onDateChange = {vm.updateReciveDate(it)},
        onFirstPayDateChange = {vm.updateFirstPayDate(it)})
}
