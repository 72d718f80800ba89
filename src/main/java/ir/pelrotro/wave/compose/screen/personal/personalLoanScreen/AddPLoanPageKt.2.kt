package ir.pelrotro.wave.compose.screen.personal.personalLoanScreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.WaveTextField

@Composable
private fun AnimatedVisibilityScope.AddPLoanColumn(
    state: AddPLoanUiState,
    controller: NavController,
    vm: AddPLoanPageVM
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        CardsDropdownMenu(
            card = state.card,
            cardList = state.cardList,
            controller = controller
        ) { vm.updateCard(it) }
        CategorySelector(
            category = state.category,
            categoryLimit = if (state.isLent) 22 else 11,
            controller = controller
        ) { vm.setCategory(it) }
    }
}

@Composable
private fun ColumnScope.DateSection(state: AddPLoanUiState, vm: AddPLoanPageVM) {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The colon is appended to the localized label here, so translations of R.string.date must
        // not include one.
        Text(stringResource(R.string.date) + ":")
        Dates(
            startDate = state.startDate,
            returnDate = state.returnDate,
            onStartDateChange = vm::updateStartDate,
            onReturnDateChange = vm::updateReturnDate
        )
    }
}

@Composable
private fun ColumnScope.DescriptionSection(state: AddPLoanUiState, vm: AddPLoanPageVM) {
    val labelDescription = stringResource(R.string.description)
    WaveTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
        text = state.desc,
        onTextChange = vm::updateDesc,
        label = labelDescription,
        leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) }
    )
}
