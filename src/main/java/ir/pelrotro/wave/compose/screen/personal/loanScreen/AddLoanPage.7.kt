package ir.pelrotro.wave.compose.screen.personal.loanScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveTextField

// Radio group for the installment period type; the day count field shows only for the custom type.
@Composable
private fun InstallmentPeriod(
    vm: AddLoanPageVM = hiltViewModel(),
    state: AddLoanUiState = vm.uiState.collectAsState().value
) {
    // The type is compared as plain strings; the three literals used below must match what the
    // view model stores, or no option shows as checked.
    val type = state.installmentPeriodType

    Column (
        modifier = Modifier
            .sentryTag("InstallmentPeriod")
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.installment_period),
            modifier = Modifier.sentryTag("InstallmentPeriod"),
        )

        // selectableGroup marks the three buttons as one group for accessibility services.
        Row(
            modifier = Modifier
                .sentryTag("InstallmentPeriod")
                .selectableGroup()
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            WaveRadioButton(
                modifier = Modifier
                    .sentryTag("InstallmentPeriod")
                    .weight(1f),
                checked = type == "monthly",
                text = stringResource(R.string.every_month),
                onClick = remember(type, vm) {
                    {
                        // Clicking the already selected option makes no call, so the view model
                        // gets no redundant update for the same type.
                        if (type != "monthly") {
                            vm.updateInstallmentPeriodType("monthly")
                        }
                    }
                }
            )

            WaveRadioButton(
                modifier = Modifier
                    .sentryTag("InstallmentPeriod")
                    .weight(1f),
                checked = type == "weekly",
                text = stringResource(R.string.every_week),
                onClick = remember(type, vm) {
                    {
                        if (type != "weekly") {
                            vm.updateInstallmentPeriodType("weekly")
                        }
                    }
                }
            )

            WaveRadioButton(
                modifier = Modifier
                    .sentryTag("InstallmentPeriod")
                    .weight(1f),
                checked = type == "custom",
                text = stringResource(R.string.other),
                onClick = remember(type, vm) {
                    {
                        if (type != "custom") {
                            vm.updateInstallmentPeriodType("custom")
                        }
                    }
                }
            )

        }

        // The day count field is removed from view for monthly and weekly, but
        // state.installmentPeriodDays is not cleared here, so a value typed earlier is still held
        // in the state after switching away.
        AnimatedVisibility(
            visible = type == "custom",
            modifier = Modifier.sentryTag("InstallmentPeriod")
        ) {
            WaveTextField(
                value = state.installmentPeriodDays,
                onValueChange = remember(vm) {
                    {
                        // The length check runs on the raw input before legalInteger(), so typing
                        // a fifth character is ignored and the previous value stays;
                        // legalInteger() isn't shown, so only the raw length limit is certain
                        // here.
                        if (it.length <= 4) vm.updateInstallmentPeriodDays(it.legalInteger())
                    }
                },
                modifier = Modifier
                    .sentryTag("InstallmentPeriod")
                    .fillMaxWidth(),
                suffix = {
                    Text(
                        text = stringResource(R.string.days_),
                        fontFamily = fontFamily(),
                        fontWeight = FontWeight.Normal,
                        fontSize = 11.sp,
                    )
                },
                placeHolder = "",
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                isNumber = true,
                label = {
                    Text(text = stringResource(id = R.string.day_pattern))
                },
            )
        }
    }
}
